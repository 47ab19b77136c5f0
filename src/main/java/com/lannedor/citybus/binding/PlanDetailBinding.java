/*
 * Shows one plan step from a RouteDetails: the whole root is hidden when the plan is null, and
 * otherwise two time text views are filled from the plan's start and end times. setPlan and
 * invalidateAll each set a flag bit and request a rebind; executeBindings then clears the flags
 * under the lock, reads the plan once and writes the views through BindingAdaptersKt.setTimeRange
 * and setTimeText.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteDetails;

public class PlanDetailBinding extends PlanDetailBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 1 and 2 have no entry here; they are the two expression-bound views, passed to the
     * superclass as planTimeEnd and planTimeDetails and so stored as textPlanTimeEnd and
     * textPlanTimeDetail.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private long mDirtyFlags = -1L;
    static {
        sViewsWithIds.put(R.id.iconEndPlan, 6);
        sViewsWithIds.put(R.id.iconStartPlan, 4);
        sViewsWithIds.put(R.id.iconWalkPlan, 5);
        sViewsWithIds.put(R.id.spacePadding, 7);
        sViewsWithIds.put(R.id.textPlanEndTitle, 9);
        sViewsWithIds.put(R.id.textPlanDescription, 10);
        sViewsWithIds.put(R.id.textPlanStartTitle, 8);
        sViewsWithIds.put(R.id.textPlanTimeStart, 11);
        sViewsWithIds.put(R.id.verticalGuideLine, 3);
    }
    public PlanDetailBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 12, sIncludes, sViewsWithIds));
    }
    private PlanDetailBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (AppCompatImageView) bindings[6], (AppCompatImageView) bindings[4],
                (AppCompatImageView) bindings[5], (Space) bindings[7],
                (CusBusTextView) bindings[10], (CusBusTextView) bindings[9],
                (CusBusTextView) bindings[8], (CusBusTextView) bindings[1],
                (CusBusTextView) bindings[2], (CusBusTextView) bindings[11],
                (Guideline) bindings[3]);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        // Besides the root, these are the only views executeBindings writes, so only their layout
        // tags are cleared.
        this.textPlanTimeEnd.setTag(null);
        this.textPlanTimeDetail.setTag(null);
        setRootTag(view);
        invalidateAll();
    }
    @Override
    public void setPlan(RouteDetails plan) {
        this.plan = plan;
        synchronized (this) {
            mDirtyFlags |= 2;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        RouteDetails mPlan = this.plan;
        int visibility = 0;
        long startTime = 0L;
        long endTime = 0L;

        // bit 1: plan changed, bit 2: full rebind
        if ((dirtyFlags & 6) != 0) {
            boolean isExist = mPlan == null;
            if ((dirtyFlags & 6) != 0) {
                if (isExist) {
                    dirtyFlags |= 16;
                } else {
                    dirtyFlags |= 8;
                }
            }
            Long valStartTime = null, valEndTime = null;
            if(mPlan != null) {
                valStartTime = mPlan.getStartTime();
                valEndTime = mPlan.getEndTime();
            }
            // A null plan gives GONE with both times 0, as safeUnbox turns a null Long into 0; a
            // plan whose getters return null also binds 0 but keeps the root VISIBLE.
            visibility = isExist ? View.GONE : View.VISIBLE;
            startTime = safeUnbox(valStartTime);
            endTime = safeUnbox(valEndTime);
        }
        if ((dirtyFlags & 6) != 0) {
            this.mRoot.setVisibility(visibility);
            // textPlanTimeEnd gets the start-to-end range and textPlanTimeDetail only the end
            // time; both adapters run even for a null plan, with 0 values.
            BindingAdaptersKt.setTimeRange(this.textPlanTimeEnd, startTime, endTime);
            BindingAdaptersKt.setTimeText(this.textPlanTimeDetail, endTime);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // With 4 here and 2 from setPlan, a pass does work when either is set, since 4 & 6 and
            // 2 & 6 are both non-zero.
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the plan, the id setPlan notifies; TripPlanBinding uses the same id for its
        // routeModel.
        if (6 == variableId) {
            setPlan((RouteDetails) variable);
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
