/*
 * Extends SearchBinding2 with a second name for its stops list and a visibility flag for the
 * generated subclass; every view argument is forwarded unchanged to SearchBinding2.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTabLayout;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * The location-list screen that PlaceSearchBinding binds: SearchBinding2, with the list of routes
 * hidden while a search is active.
 */
public abstract class PlaceSearchTabsBaseBinding extends SearchBinding2 {
    /**
     * The same RecyclerView passed to the superclass as rvStops, so an adapter or scroll set
     * through either name acts on one view.
     */
    public final RecyclerView routesView;
    /**
     * Boxed and without a setter here, so it stays null until the subclass writes it.
     */
    protected Boolean visible;

    protected PlaceSearchTabsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CusBusEditText cetSearch, CusBusTextView ctvTitle, View rlDivider, FrameLayout fragmentContainer
            , ImageView ivBack, RelativeLayout rlHeader, RecyclerView rvStops, RecyclerView rvResults, CusBusTabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount, cetSearch, ctvTitle, rlDivider, fragmentContainer, ivBack, rlHeader,
                rvStops, rvResults, tabLayout);
        this.routesView = rvStops;
    }
}
