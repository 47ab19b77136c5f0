package com.lannedor.citybus.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the coordinator layout and two included bindings: bottomSheetInclude is a MapRoutesBinding and
 * mapSectionInclude is a PlanDetailsBaseBinding. All three are fixed at construction.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final PlanDetailsBaseBinding mapSectionInclude;


    public final MapRoutesBinding bottomSheetInclude;



    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinatorLayout
            ,MapRoutesBinding toolbarInclude
            ,PlanDetailsBaseBinding bottomSheetInclude) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.bottomSheetInclude = toolbarInclude;
        this.mapSectionInclude = bottomSheetInclude;
    }

}
