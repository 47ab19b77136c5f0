package com.lannedor.citybus.binding;

import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Holds the coordinator layout and two included bindings: toolbarInclude is a MapRoutesBinding and
 * bottomSheetInclude is a PlanDetailsBaseBinding. All three are fixed at construction.
 */
public abstract class MainLayoutBinding extends ViewDataBinding {
    public final CoordinatorLayout coordinatorLayout;

    public final PlanDetailsBaseBinding bottomSheetInclude;


    public final MapRoutesBinding toolbarInclude;



    protected MainLayoutBinding(Object bindingComponent, View root, int localFieldCount
            , CoordinatorLayout coordinatorLayout
            ,MapRoutesBinding toolbarInclude
            ,PlanDetailsBaseBinding bottomSheetInclude) {
        super(bindingComponent, root, localFieldCount);
        this.coordinatorLayout = coordinatorLayout;
        this.toolbarInclude = toolbarInclude;
        this.bottomSheetInclude = bottomSheetInclude;
    }

}
