/*
 * Binds a ticket route row in which two texts show the ticket's icon text and price. The root
 * layout is hidden when there is no data, and the selected flag swaps the first text's start and
 * end padding. Setters store into the ItemBaseBinding fields, OR a bit into mDirtyFlags and
 * request a rebind; executeBindings snapshots and clears the flags, then updates only the views
 * tied to set bits. A single click listener on the root forwards to mCallback at click time.
 */
package com.lannedor.citybus.binding;

import android.content.res.Resources;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;

public class RouteItemBinding extends ItemBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 3);
    }
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView mboundView1;
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView mboundView2;
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Bits: 1 data, 2 selected, 4 callback, 8 full invalidation; bits 0x10 to 0x200 are only ORed
     * into the local copy in executeBindings.
     */
    private long mDirtyFlags = -1L;

    public RouteItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: root (0), the two texts (1 and 2) and llContent (3), which is the only one
        // located by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private RouteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.LinearLayout) bindings[3]
            );
        this.root.setTag(null);
        this.mboundView1 = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[2];
        this.mboundView2.setTag(null);
        setRootTag(root);
        // onItemClicked never checks source id 1, so it treats any id the same.
        mCallback3 = new com.lannedor.citybus.click.PositionClickListener(this, 1);
        invalidateAll();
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
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone covers every branch, because the masks 0x9, 0xa and 0x8 all contain
                // it.
                mDirtyFlags = 8L;
        }
        requestRebind();
    }

    @Override
    public void setData(@Nullable com.lannedor.citybus.ticketing.BusTicketsDetails data) {
        this.mData = data;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable Boolean selected) {
        this.mSelected = selected;
        synchronized(this) {
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }
    @Override
    public void setCallback(@Nullable com.lannedor.citybus.common.ItemClickListener callback) {
        this.mCallback = callback;
        synchronized(this) {
            // Bit 4 is in no mask: the callback is only read in onItemClicked, so no view changes.
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannedor.citybus.ticketing.BusTicketsDetails data = mData;
        int dataViewVisible = 0;
        java.lang.String dataIconText = null;
        java.lang.Boolean selected = mSelected;
        // dp_8 when selected, dp_16 otherwise
        float compactWhenSelected = 0f;
        // dp_16 when selected, dp_8 otherwise
        float wideWhenSelected = 0f;
        java.lang.String dataTicketPrice = null;

        // Runs for a data change or full invalidation. With null data both texts are set to null
        // and the root becomes GONE; otherwise getIconText and getTicketPrice fill the texts and
        // the root is VISIBLE.
        if ((dirtyFlags & 0x9L) != 0) {
            if(data != null) {
                // read data.iconText
                dataIconText = data.getIconText();
                // read data.ticketPrice
                dataTicketPrice = data.getTicketPrice();
            }

            // read (data) == (null)
            boolean dataNull = (data) == (null);
            if((dirtyFlags & 0x9L) != 0) {
                if(dataNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // read (data) == (null) ? View.GONE : View.VISIBLE
            dataViewVisible = ((dataNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for bit 2 or 8. For example, setSelected(true) sets bit 2, 2 & 0xa is nonzero, and
        // the first text gets dp_8 start and dp_16 end padding; a null or false selected gives the
        // reverse.
        if ((dirtyFlags & 0xaL) != 0) {
            // read ViewDataBinding.safeUnbox(selected)
            boolean androidxDatabindingViewDataBindingSafeUnboxSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0xaL) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxSelected) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }

            Resources resources = this.mboundView1.getResources();
            compactWhenSelected = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (resources.getDimension(R.dimen.dp_8)) : (resources.getDimension(R.dimen.dp_16)));
            wideWhenSelected = ((androidxDatabindingViewDataBindingSafeUnboxSelected) ? (this.mboundView1.getResources().getDimension(R.dimen.dp_16)) : (this.mboundView1.getResources().getDimension(R.dimen.dp_8)));
        }
        if ((dirtyFlags & 0x8L) != 0) {
            // The listener object never changes, so it is attached only on full invalidation.
            this.root.setOnClickListener(mCallback3);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            this.root.setVisibility(dataViewVisible);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, dataIconText);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dataTicketPrice);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // getDimension returns pixels as a float, which is passed straight to the padding
            // adapters.
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, compactWhenSelected);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, wideWhenSelected);
        }
    }

    /**
     * sourceId is ignored: every click calls mCallback.onClick() when a callback is set and is
     * dropped otherwise.
     */
    @Override
    public final void onItemClicked(int sourceId, @Nullable android.view.View view) {
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        com.lannedor.citybus.common.ItemClickListener callback = mCallback;

        callbackJavaLangObjectNull = (callback) != (null);
        if (callbackJavaLangObjectNull) {
            callback.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match the notifyPropertyChanged ids of setData, setSelected and setCallback; any
        // other id returns false.
        if (6 == variableId) {
            setData((com.lannedor.citybus.ticketing.BusTicketsDetails) variable);
        } else if (21 == variableId) {
            setSelected((Boolean) variable);
        } else if (27 == variableId) {
            setCallback((com.lannedor.citybus.common.ItemClickListener) variable);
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
