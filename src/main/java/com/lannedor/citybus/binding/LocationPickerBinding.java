/*
 * Binds a location-picker layout that has no variables. The views in slots 1 to 5 go to the base
 * class and the root NestedScrollView is kept here, but no data is ever written to any of them.
 * setVariable rejects every id, and executeBindings only clears the dirty flags. The request made
 * by invalidateAll therefore only makes hasPendingBindings report true until the next pass runs.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class LocationPickerBinding extends ProfileListBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ctvCurrentLocation, 1);
        sViewsWithIds.put(R.id.divider1, 2);
        sViewsWithIds.put(R.id.ctvChooseFromMap, 3);
        sViewsWithIds.put(R.id.divider2, 4);
        sViewsWithIds.put(R.id.rvRecentLocations, 5);
    }
    private final NestedScrollView rootView;

    public LocationPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Six slots are used: the root in 0 and the five ids listed above in 1 to 5.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private LocationPickerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (CusBusTextView) bindings[3]
            , (CusBusTextView) bindings[1]
            , (android.view.View) bindings[2]
            , (android.view.View) bindings[4]
            , (RecyclerView) bindings[5]
            );
        this.rootView = (NestedScrollView) bindings[0];
        this.rootView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // With nothing to bind, the pass only clears the flags under the lock.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 is invalidate all, and the constructor's call replaces the
                // all-ones initial value with it.
                mDirtyFlags = 0x1L;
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

    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables, every id returns false and nothing is stored.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
