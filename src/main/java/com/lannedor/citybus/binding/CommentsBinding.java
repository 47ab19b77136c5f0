/*
 * Binds one FeedbackReason to a row: the reason's name becomes the radio button text, and the row
 * is hidden when the reason or its id is null. setItem records the item and sets bit 0x1;
 * executeBindings applies the change when bit 0x1 or the full-rebind bit 0x2 is set. The comments
 * field is only located by id and receives no bound value.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;

public class CommentsBinding extends CommentsBaseBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Only the comments field is found by id, at slot 2; slots 0 and 1 are the root and the
        // radio button.
        sViewsWithIds.put(R.id.etComments, 2);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public CommentsBinding(DataBindingComponent bindingComponent, View root) {
        // Three slots: root, radio button and comments field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private CommentsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusBusRadioButton) bindings[1]
            , (com.lannedor.citybus.customUi.widget.CusBusEditText) bindings[2]
            );
        // Clears the marker tag the mapping used to find the radio button.
        this.radioButton.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the full-rebind bit; together with the item bit it forms mask 0x3 used in
                // executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setItem(@Nullable com.lannedor.citybus.profile.FeedbackReason Item) {
        this.mItem = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The same id setVariable dispatches on for the item.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        String itemName = null;
        Object itemId = null;
        boolean TempArrayitem000 = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannedor.citybus.profile.FeedbackReason item = mItem;
        int dataObjectIdVISIBLEGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                // Example: a null item leaves both name and id null, so the radio text is cleared
                // and the row becomes GONE; an item with a name but a null id also hides the row,
                // while any non-null id shows it.
                if (item != null) {
                    // read item.name
                    itemName = item.getName();
                    // read item.id
                    itemId = item.getId();
                }

                // read item.id == null
                TempArrayitem000 = (itemId) == (null);
            if((dirtyFlags & 0x3L) != 0) {
                if(TempArrayitem000) {
                        dirtyFlags |= 0x8L;
                }
                else {
                        dirtyFlags |= 0x4L;
                }
            }
        // read item.id == null ? View.GONE : View.VISIBLE
        dataObjectIdVISIBLEGONE = ((TempArrayitem000) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // Text and visibility are refreshed together because both come from the same item.
            TextViewBindingAdapter.setText(this.radioButton, itemName);
            this.mboundView0.setVisibility(dataObjectIdVISIBLEGONE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): null
        flag 2 (0x4L): item.id == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): item.id == null ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the only accepted variable; other ids return false without storing anything.
        if (6 == variableId) {
            setItem((com.lannedor.citybus.profile.FeedbackReason) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
