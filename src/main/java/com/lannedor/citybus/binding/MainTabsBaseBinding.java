/*
 * Base for the main tab screen binding. Its constructor receives the resolved views from
 * MainTabsBinding and stores the bottom navigation and the fragment container, the container under
 * the name tabFragmentContainer.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;

/**
 * Holds the tab container and the bottom navigation.
 */
public abstract class MainTabsBaseBinding extends ViewDataBinding {

    public final BottomNavigationView navigation;
    public final FrameLayout tabFragmentContainer;

    protected MainTabsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , LinearLayout rootLayout,
                                  BottomNavigationView navigation, FrameLayout fragmentContainer) {
        super(bindingComponent, root, localFieldCount);
        // The fragmentContainer parameter is the FrameLayout that MainTabsBinding takes from slot
        // 1.
        this.tabFragmentContainer = fragmentContainer;
        this.navigation = navigation;
    }

}
