/*
 * Binds the location search layout. The constructor fetches 17 views, passes most of them to
 * LocationSearchBinding and keeps the root and an inner RelativeLayout itself. In this class the
 * only bound value is mShowRecentLocations, which executeBindings() turns into the visibility of
 * that inner layout, and invalidateAll() sets the flag that makes the pass run.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class LocationSearchBindingImpl extends LocationSearchBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags = -1L;
    private final RelativeLayout mboundView0;
    private final RelativeLayout mboundView1;

    static {
        // Slots 2 to 16 are found by these ids, and slots 0 and 1 are the root and the inner
        // RelativeLayout that the constructor reads directly.
        sViewsWithIds.put(R.id.rlChooseFromMapSection, 2);
        sViewsWithIds.put(R.id.ivCommonMarker, 3);
        sViewsWithIds.put(R.id.tvLocationHeading, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.ctvAdd, 6);
        sViewsWithIds.put(R.id.cetSearch, 7);
        sViewsWithIds.put(R.id.ctvNoData, 8);
        sViewsWithIds.put(R.id.rvPlaceSearch, 9);
        sViewsWithIds.put(R.id.rlRecentLocationSection, 10);
        sViewsWithIds.put(R.id.ctvCurrentLocation, 11);
        sViewsWithIds.put(R.id.divider1, 12);
        sViewsWithIds.put(R.id.ctvChooseFromMap, 13);
        sViewsWithIds.put(R.id.divider2, 14);
        sViewsWithIds.put(R.id.ctvRecentLocationHead, 15);
        sViewsWithIds.put(R.id.rvRecentLocations, 16);
    }

    public LocationSearchBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 17, sIncludes, sViewsWithIds));
    }

    private LocationSearchBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // Each index must match the slot given in the static map, for example bindings[7] is
        // cetSearch and bindings[16] is rvRecentLocations. A cast throws ClassCastException if a
        // slot holds another view type.
        super(dataBindingComponent, view, 0, (CusBusEditText) bindings[7], (CusBusTextView) bindings[6], (CusBusTextView) bindings[13], (CusBusTextView) bindings[11], (CusBusTextView) bindings[8], (CusBusTextView) bindings[15], (View) bindings[12], (View) bindings[14], (ImageView) bindings[5], (AppCompatImageView) bindings[3], (RelativeLayout) bindings[2], (RelativeLayout) bindings[10], (RecyclerView) bindings[9], (RecyclerView) bindings[16], (CusBusTextView) bindings[4]);
        RelativeLayout rootView = (RelativeLayout) bindings[0];
        this.mboundView0 = rootView;
        rootView.setTag(null);
        RelativeLayout boundView1 = (RelativeLayout) bindings[1];
        this.mboundView1 = boundView1;
        boundView1.setTag(null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 2 requests a full rebind. The mask 3 in executeBindings() covers this bit and bit 1.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copies and clears the flags under the lock, so bits set during the pass survive for the
        // next one.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Boolean showRecentLocations = this.mShowRecentLocations;
        int visibility = 0;
        long maskedFlags = dirtyFlags & 3;
        if (maskedFlags != 0) {
            // A false value leaves visibility at 0 (VISIBLE), while true gives 4 (INVISIBLE),
            // which hides the inner layout but keeps its space in the parent.
            boolean value = ViewDataBinding.safeUnbox(showRecentLocations);
            if (maskedFlags != 0) {
                dirtyFlags |= value ? 8 : 4;
            }
            if (value) {
                visibility = 4;
            }
        }
        if ((dirtyFlags & 3) != 0) {
            this.mboundView1.setVisibility(visibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
