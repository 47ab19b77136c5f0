/*
 * Declares the data binding for a location search screen, with a search field, a place list, a
 * recent-locations list and a choose-from-map section. Each view is held in a public final field,
 * so callers reach the views without lookups. The subclass constructor casts each view from its
 * bindings array and passes them here in parameter order.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * Holds the views of the location search layout. LocationSearchBindingImpl.executeBindings() reads
 * mShowRecentLocations, and a null value unboxes to false there.
 */
public abstract class LocationSearchBinding extends ViewDataBinding {
    public final CusBusEditText cetSearch;
    public final CusBusTextView ctvAdd;
    public final CusBusTextView ctvChooseFromMap;
    public final CusBusTextView ctvCurrentLocation;
    public final CusBusTextView ctvNoData;
    public final CusBusTextView ctvRecentLocationHead;
    public final ImageView ivBack;
    public final RelativeLayout rlChooseFromMapSection;
    public final RelativeLayout rlRecentLocationSection;
    public final RecyclerView rvPlaceSearch;
    public final RecyclerView rvRecentLocations;
    public final CusBusTextView tvLocationHeading;
    protected Boolean mShowRecentLocations;

    /**
     * Parameters are positional and several share the type CusBusTextView, so swapping two of them
     * in the subclass call wires the wrong views to these fields with no error. divider1, divider2
     * and ivCommonMarker are accepted but not stored.
     */
    protected LocationSearchBinding(Object obj, View view, int i, CusBusEditText cetSearch, CusBusTextView ctvAdd, CusBusTextView ctvChooseFromMap, CusBusTextView ctvCurrentLocation, CusBusTextView ctvNoData, CusBusTextView ctvRecentLocationHead, View divider1, View divider2, ImageView ivBack, AppCompatImageView ivCommonMarker, RelativeLayout rlChooseFromMapSection, RelativeLayout rlRecentLocationSection, RecyclerView rvPlaceSearch, RecyclerView rvRecentLocations, CusBusTextView tvLocationHeading) {
        super(obj, view, i);
        this.cetSearch = cetSearch;
        this.ctvAdd = ctvAdd;
        this.ctvChooseFromMap = ctvChooseFromMap;
        this.ctvCurrentLocation = ctvCurrentLocation;
        this.ctvNoData = ctvNoData;
        this.ctvRecentLocationHead = ctvRecentLocationHead;
        this.ivBack = ivBack;
        this.rlChooseFromMapSection = rlChooseFromMapSection;
        this.rlRecentLocationSection = rlRecentLocationSection;
        this.rvPlaceSearch = rvPlaceSearch;
        this.rvRecentLocations = rvRecentLocations;
        this.tvLocationHeading = tvLocationHeading;
    }
}
