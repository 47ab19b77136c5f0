/*
 * Binds a bottom sheet plan layout that has no variables. It maps nine views once, passes them to
 * MapRoutesBinding and never writes to them again. executeBindings only clears the dirty bits, so
 * the one effect of invalidateAll is that hasPendingBindings reports true until the next pass.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;

public class PlanBottomSheetBinding extends MapRoutesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 1 to 8 are id-only views; slot 0 is the root LinearLayout, whose tag is cleared in
        // the constructor.
        sViewsWithIds.put(R.id.layoutBottomSheetHandlePlan, 1);
        sViewsWithIds.put(R.id.nsvPlanInfo, 2);
        sViewsWithIds.put(R.id.recyclerPlanInfo, 3);
        sViewsWithIds.put(R.id.gestureOverlayView, 4);
        sViewsWithIds.put(R.id.ctvRideStatus, 5);
        sViewsWithIds.put(R.id.textTimeDuration, 6);
        sViewsWithIds.put(R.id.recyclerPlanDetailsList, 7);
        sViewsWithIds.put(R.id.card_header_shadow, 8);
    }

    // runtime
    private long mDirtyFlags = -1L;

    public PlanBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }

    private PlanBottomSheetBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (android.widget.LinearLayout) bindings[0], (android.view.View) bindings[8], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5], (android.gesture.GestureOverlayView) bindings[4], (android.widget.LinearLayout) bindings[1], (android.widget.RelativeLayout) bindings[2], (androidx.recyclerview.widget.RecyclerView) bindings[7], (androidx.recyclerview.widget.RecyclerView) bindings[3], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[6]);
        this.llRoot.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Nothing is bound, so a pass only resets mDirtyFlags under the lock.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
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
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout declares no variable ids, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
