/*
 * Binds the RouteDetails viewModel held by HeaderBaseBinding to a ride type row: the row is
 * visible when the viewModel is set and GONE when it is null. The constructor maps four views and
 * passes the description text and the two images to HeaderBaseBinding. executeBindings tests mask
 * 3, which is the viewModel bit 0x1 or the full-refresh bit 0x2.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.rides.RouteDetails;

public class RideTypeItemBinding extends HeaderBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.ivType, 1);
        sViewsWithIds.put(R.id.ctvDescription, 2);
        sViewsWithIds.put(R.id.ivArrow, 3);
    }

    // views
    @NonNull
    private final LinearLayout rootLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public RideTypeItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private RideTypeItemBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Argument order: description from slot 2, arrow from slot 3, type icon from slot 1.
        super(bindingComponent, root, 0, (CusBusTextView) bindings[2],
                (AppCompatImageView) bindings[3], (AppCompatImageView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelNullFlag = false;
        int viewModelNullViewGONEViewVISIBLE = 0;
        RouteDetails viewModel = this.viewModel;


        // Mask 3 covers bits 0x1 and 0x2; the int literal is widened to long for the test.
        if ((dirtyFlags & 3) != 0) {


            viewModelNullFlag = (viewModel) == (null);
            if ((dirtyFlags & 3) != 0) {
                if (viewModelNullFlag) {
                    dirtyFlags |= 8;
                } else {
                    dirtyFlags |= 4;
                }
            }


            // Example: a null viewModel gives GONE, which removes the row's space; any non-null
            // value gives VISIBLE.
            viewModelNullViewGONEViewVISIBLE = (viewModelNullFlag) ? (android.view.View.GONE) : (View.VISIBLE);
        }
        if ((dirtyFlags & 3) != 0) {

            this.rootLayout.setVisibility(viewModelNullViewGONEViewVISIBLE);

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
            // Assigning 2 on its own satisfies mask 3, so the next pass reapplies visibility.
            mDirtyFlags = 2;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): null
        flag 2 (0x4L): viewModel == null ? View.GONE : View.VISIBLE
        flag 3 (0x8L): viewModel == null ? View.GONE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every id is rejected here, the viewModel's included.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
