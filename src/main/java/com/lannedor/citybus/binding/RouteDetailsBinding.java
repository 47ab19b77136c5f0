/*
 * Declares the data binding for an expandable route or pass row, where a subclass keeps a
 * BusPassDetails value, an expanded flag and a click handler in the protected fields and redraws
 * from them. Only rootLayout and fareSection become public fields, and the three LinearLayouts
 * passed to the constructor are dropped.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.ticketing.BusPassDetails;

abstract public class RouteDetailsBinding extends ViewDataBinding {
    protected ItemClickListener mClickHandler;
    protected Boolean mIsExpanded;
    protected BusPassDetails mRouteDetails;
    public final CusBusTextView fareSection;
    public final RelativeLayout rootLayout;

    public abstract void setClickHandler(ItemClickListener clickHandler);
    public abstract void setIsExpanded(Boolean isExpanded);
    public abstract void setRouteDetails(com.lannedor.citybus.ticketing.BusPassDetails routeDetails);

    protected RouteDetailsBinding(Object obj, View view, int i, RelativeLayout rootLayout, LinearLayout llContent, LinearLayout llFareDetails, LinearLayout llRouteDetails, CusBusTextView fareSection) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.fareSection = fareSection;
    }
}
