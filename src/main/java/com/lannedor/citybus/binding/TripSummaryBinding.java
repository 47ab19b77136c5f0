/*
 * Abstract binding base for a three-line summary. It keeps the primary, secondary and tertiary
 * text views and holds a BusRoute and an ActionListener that subclasses store through the two
 * abstract setters.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class TripSummaryBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvPrimary;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvSecondary;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvTertiary;
    // variables
    @Nullable
    protected com.lannedor.citybus.route.BusRoute routeInfo;
    @Nullable
    protected com.lannedor.citybus.common.ActionListener routeHandler;

    protected TripSummaryBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lannedor.citybus.customUi.widget.CusBusTextView tvPrimary, com.lannedor.citybus.customUi.widget.CusBusTextView tvSecondary, com.lannedor.citybus.customUi.widget.CusBusTextView tvTertiary) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPrimary = tvPrimary;
        this.tvSecondary = tvSecondary;
        this.tvTertiary = tvTertiary;
    }

    /**
     * Both setters accept null, as their annotations state.
     */
    public abstract void setRouteInfo(@Nullable com.lannedor.citybus.route.BusRoute RouteInfo);

    public abstract void setRouteHandler(@Nullable com.lannedor.citybus.common.ActionListener RouteHandler);


}
