/*
 * Binds a PlaceDetails item and an ItemClickListener to a category row. Setting the item marks bit
 * 0x1, and executeBindings then hides the whole row for a null item or shows the item's place name
 * in tvCategoryLabel. Setting the handler marks bit 0x2, which no view update reads, because the
 * handler is looked up only when the row is clicked. One PositionClickListener is built in the
 * constructor with this binding as its callback and is attached to the row on a full refresh.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ItemClickListener;

public class CategoryRowBinding extends CategoryItemBaseBinding implements com.lannedor.citybus.click.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivCategory, 2);
        sViewsWithIds.put(R.id.ctvName, 3);
    }

    // views
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView tvCategoryLabel;
    // listeners
    private final android.view.View.OnClickListener rowClickListener;
    // runtime
    private long mDirtyFlags = -1L;

    public CategoryRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    /**
     * Slot 0 is the row layout and slot 1 the label; slots 2 and 3 are the image and name views
     * registered in sViewsWithIds.
     */
    private CategoryRowBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[3], (android.widget.ImageView) bindings[2], (android.widget.LinearLayout) bindings[0]);
        this.layoutRoot.setTag(null);
        this.tvCategoryLabel = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[1];
        this.tvCategoryLabel.setTag(null);
        setRootTag(root);
        // listeners
        rowClickListener = new com.lannedor.citybus.click.PositionClickListener(this, 1);
        // Sets only bit 0x4, which both binding masks include, so the first pass attaches the
        // listener and applies the item state.
        invalidateAll();
    }

    @Override
    public void setItem(@Nullable com.lannedor.citybus.common.PlaceDetails Item) {
        this.mItem = Item;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * No mask in executeBindings tests bit 0x2, so a new handler causes no view writes; it takes
     * effect on the next click because onItemClicked reads the field at that time.
     */
    @Override
    public void setClickHandler(@Nullable com.lannedor.citybus.common.ItemClickListener ClickHandler) {
        this.mClickHandler = ClickHandler;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    // callback impls
    // The only callback of this layout is the row click, so the source id is not checked.
    @Override
    public final void onItemClicked(int viewId, @Nullable View view) {
        // The field is read once into a local, so the null check and the onClick call always use
        // the same handler.
        ItemClickListener clickHandler = this.mClickHandler;

        boolean clickHandlerNotNull = false;


        // is clickHandler != null
        clickHandlerNotNull = (clickHandler) != (null);
        if (clickHandlerNotNull) {


            clickHandler.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannedor.citybus.common.PlaceDetails item = this.mItem;


        boolean itemNull = false;
        int itemNullViewGONEViewVISIBLE = 0;
        java.lang.String itemName = null;

        // Mask 0x5 is the item bit or the full-refresh bit 0x4.
        if ((dirtyFlags & 0x5L) != 0) {


            itemNull = (item) == (null);
            if ((dirtyFlags & 0x5L) != 0) {
                if (itemNull) {
                    dirtyFlags |= 0x10L;
                } else {
                    dirtyFlags |= 0x8L;
                }
            }
            if (item != null) {
                // read item.getName()
                itemName = item.getPlaceName();
            }


            // Example: a null item gives GONE and a null label text; an item whose place name is
            // null stays VISIBLE and passes null to the label.
            itemNullViewGONEViewVISIBLE = (itemNull) ? (android.view.View.GONE) : (View.VISIBLE);
        }
        // The listener never changes after construction, so it is set only on a full refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            this.layoutRoot.setOnClickListener(rowClickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            this.layoutRoot.setVisibility(itemNullViewGONEViewVISIBLE);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvCategoryLabel, itemName);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): item
        flag 1 (0x2L): clickHandler
        flag 2 (0x4L): null
        flag 3 (0x8L): item == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): item == null ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids 6 and 27 match the ids notified by setItem and setClickHandler; any other id returns
        // false.
        if (6 == variableId) {
            setItem((com.lannedor.citybus.common.PlaceDetails) variable);
        } else if (27 == variableId) {
            setClickHandler((com.lannedor.citybus.common.ItemClickListener) variable);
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
