/*
 * Binds a row to a RouteBadge and a click listener: the row is hidden when the badge is null, and
 * a click on the row invokes the current listener. The constructor maps four views and creates one
 * click callback that reports back to onItemClicked; the first full rebind attaches it to the
 * root. Setters set bits 0x1 and 0x2, but only the badge bit changes what executeBindings does,
 * because the listener is looked up at click time.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;

public class TypeItemBinding extends TypeItemBaseBinding implements com.lannedor.citybus.click.PositionClickListener.ItemClickCallback {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 1 to 3 are located by id; slot 0 is the root LinearLayout that receives both the
        // click listener and the visibility.
        sViewsWithIds.put(R.id.ivType, 1);
        sViewsWithIds.put(R.id.ctvDescription, 2);
        sViewsWithIds.put(R.id.ivArrow, 3);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public TypeItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private TypeItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.lannedor.citybus.click.PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; it alone attaches the click listener, and together
                // with the type bit it forms mask 0x5.
                mDirtyFlags = 0x4L;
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
    public void setType(@Nullable com.lannedor.citybus.trip.RouteBadge Type) {
        this.mType = Type;
        synchronized(this) {
            // Bit 0x1 makes the next pass recompute the row's visibility.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.lannedor.citybus.common.ItemClickListener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Only records the change; executeBindings has no step for this bit because
            // onItemClicked reads mListener when the click happens.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    /**
     * sourceId and the view are ignored; every click routed here calls listener.onClick() if a
     * listener is set and does nothing otherwise.
     */
    @Override
    public final void onItemClicked(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener.onClick()
        com.lannedor.citybus.common.ItemClickListener listener = mListener;
        // listener != null
        boolean listenerJavaLangObjectNull = false;

        listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {

            listener.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        int dataObjectTypeNullViewGONEVISIBLE = 0;
        boolean TempTypeNullViewGONE = false;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.lannedor.citybus.trip.RouteBadge type = mType;

        // Example: setType(null) alone gives flags 0x1; 0x1 & 0x5 is nonzero, so the root becomes
        // GONE, while 0x1 & 0x4 is zero, so the click listener is not attached again.
        if ((dirtyFlags & 0x5L) != 0) {

                // read type == null
                TempTypeNullViewGONE = (type) == (null);
            if((dirtyFlags & 0x5L) != 0) {
                if(TempTypeNullViewGONE) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
        // read type == null ? View.GONE : View.VISIBLE
        dataObjectTypeNullViewGONEVISIBLE = ((TempTypeNullViewGONE) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Attached only on a full rebind; the same callback object then stays on the root.
            this.mboundView0.setOnClickListener(mCallback1);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            this.mboundView0.setVisibility(dataObjectTypeNullViewGONEVISIBLE);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): type
        flag 1 (0x2L): listener
        flag 2 (0x4L): null
        flag 3 (0x8L): type == null ? View.GONE : View.VISIBLE
        flag 4 (0x10L): type == null ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 goes to setType and 27 to setListener, the same ids those setters notify with; any
        // other id returns false.
        if (6 == variableId) {
            setType((com.lannedor.citybus.trip.RouteBadge) variable);
        } else if (27 == variableId) {
            setListener((com.lannedor.citybus.common.ItemClickListener) variable);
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
