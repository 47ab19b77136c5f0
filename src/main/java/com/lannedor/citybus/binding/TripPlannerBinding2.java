/*
 * Binds a trip-planner header layout by mapping its from, to and when rows, dividers and buttons
 * into an array and passing them to PlanDetailsBinding. No variables are declared: setVariable
 * rejects every id. executeBindings only clears the flag set by invalidateAll, so the texts and
 * buttons are driven through the parent's fields.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class TripPlannerBinding2 extends PlanDetailsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long dirtyFlags = -1L;

    static {
        // Each id gets a slot from 1 to 12; slot 0 is the RelativeLayout root.
        sViewsWithIds.put(R.id.llFrom, 1);
        sViewsWithIds.put(R.id.ctvFrom, 2);
        sViewsWithIds.put(R.id.divider1, 3);
        sViewsWithIds.put(R.id.llTo, 4);
        sViewsWithIds.put(R.id.ctvTo, 5);
        sViewsWithIds.put(R.id.ibInterChange, 6);
        sViewsWithIds.put(R.id.divider2, 7);
        sViewsWithIds.put(R.id.llTime, 8);
        sViewsWithIds.put(R.id.ctvWhenLabel, 9);
        sViewsWithIds.put(R.id.ctvWhen, 10);
        sViewsWithIds.put(R.id.divider3, 11);
        sViewsWithIds.put(R.id.ibNavigateToSearch, 12);
    }

    public TripPlannerBinding2(DataBindingComponent bindingComponent, View view) {
        // The 13 slots are the root plus the twelve id'd views, matching the highest index, 12,
        // cast below.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 13, sIncludes, sViewsWithIds));
    }

    private TripPlannerBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each array index is cast to the view type stored at that slot by the id map above, for
        // example 6 for ibInterChange and 12 for ibNavigateToSearch.
        super(bindingComponent, view, 0,
                (CusBusTextView) bindings[2],
                (CusBusTextView) bindings[5],
                (CusBusTextView) bindings[10],
                (CusBusTextView) bindings[9],
                (View) bindings[3],
                (View) bindings[7],
                (View) bindings[11],
                (AppCompatImageButton) bindings[6],
                (AppCompatImageButton) bindings[12],
                (RelativeLayout) bindings[0],
                (LinearLayout) bindings[1],
                (LinearLayout) bindings[8],
                (LinearLayout) bindings[4]);
        // Clears the root header's tag once mapping has used it.
        this.layoutHeader.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        // There is nothing to bind, so the pass just marks the binding clean.
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The value 1 only has to be nonzero so hasPendingBindings reports work until the next
            // pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The layout declares no variables, so every id is reported as unhandled.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
