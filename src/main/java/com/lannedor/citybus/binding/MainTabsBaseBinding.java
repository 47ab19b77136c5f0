package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the tab container and the bottom navigation. In MainTabsBinding the container field is the
 * root view itself, not a child of it.
 */
public abstract class MainTabsBaseBinding extends ViewDataBinding {

    public final BottomNavigationView navigation;
    public final LinearLayout tabFragmentContainer;

    protected MainTabsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout tabFragmentContainer,
                                  BottomNavigationView navigation, FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        this.tabFragmentContainer = tabFragmentContainer;
        this.navigation = navigation;
    }

}
