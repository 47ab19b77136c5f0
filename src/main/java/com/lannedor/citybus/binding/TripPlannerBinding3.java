/*
 * Binds the trip planner screen: a coordinator layout that hosts two included layouts, a map
 * section and a trip-details bottom sheet, each with its own child binding. It has no variables of
 * its own. invalidateAll, hasPendingBindings and executeBindings each forward to both child
 * bindings, so a pending change in either child counts as pending here, and a rebind of this
 * binding also runs the children's bindings.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;

public class TripPlannerBinding3 extends MainLayoutBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The table covers 3 slots. The entry for slot 0 says the root contains the two named
        // layouts, to be bound into slots 1 and 2, so mapBindings creates a child binding for
        // each.
        sIncludes =
                new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0,
                new String[]{"include_trip_planner_map_section", "include_trip_planner_bottom_sheet_trip_details"},
                new int[]{1, 2},
                new int[]{R.layout.include_trip_planner_map_section, R.layout.include_trip_planner_bottom_sheet_trip_details});
        sViewsWithIds =
                null;
    }

    private long mDirtyFlags = -1L;

    public TripPlannerBinding3(DataBindingComponent bindingComponent,
                               View root) {
        this(bindingComponent, root,
                mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private TripPlannerBinding3(DataBindingComponent bindingComponent,
                                View root, Object[] bindings) {
        super(bindingComponent, root, 2
                , (CoordinatorLayout) bindings[0]
                , (MapRoutesBinding) bindings[2]
                , (PlanDetailsBaseBinding) bindings[1]
        );
        this.coordinatorLayout.setTag(null);
        // Registering each child as a contained binding makes this binding their parent, so the
        // children's rebinds are coordinated through it.
        setContainedBinding(this.bottomSheetInclude);
        setContainedBinding(this.mapSectionInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        // The children are invalidated as well, so a full rebind here also redraws both included
        // layouts.
        mapSectionInclude.invalidateAll();
        bottomSheetInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // The children are checked only when this binding has nothing pending itself, and the
        // first child with pending work ends the check.
        if (mapSectionInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomSheetInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // With no variables there is nothing to read from the flags. Clearing them and running
        // each child's pending bindings, map section first, is the whole pass.
        synchronized (this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(mapSectionInclude);
        executeBindingsOn(bottomSheetInclude);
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
