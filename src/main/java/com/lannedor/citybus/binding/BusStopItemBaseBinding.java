/*
 * Declares the views of one bus stop list row and the stop it shows, and leaves the binding logic
 * to a subclass such as BusStopItemBinding. The protected constructor receives views that are
 * already resolved and keeps them in final fields. The stop itself enters only through the
 * abstract setStop, and getStop reads it back.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.BusStopsDetailsForBus;

public abstract class BusStopItemBaseBinding extends ViewDataBinding {

    /**
     * BusStopItemBinding writes this in setStop and reads it in executeBindings, so it is null
     * until the first setStop, and getStop then returns null.
     */
    protected BusStopsDetailsForBus stopInfo;
    public final CusBusTextView tvStopName;


    public final CusBusTextView tvArrivalTime;

    public final ImageView ivBusLocation;

    public final LinearLayout llArrival;

    public final View viewCurrentStop;

    public final View viewDivider;

    public final View viewDividerBusCovered;

    public final View viewDividerForLastItem;

    public final View viewDividerGap;

    /**
     * The ViewDataBinding super call has to come first. Each view argument is then stored exactly
     * as given, with no null checks.
     */
    protected BusStopItemBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CusBusTextView tvStopName
            , CusBusTextView tvArrivalTime
            , ImageView ivBusLocation
            , LinearLayout llArrival
            , ConstraintLayout rlContent
            , View viewCurrentStop
            , View viewDivider
            , View viewDividerBusCovered
            , View viewDividerForLastItem
            , View viewDividerGap) {
        super(bindingComponent, root, localFieldCount);
        this.tvStopName = tvStopName;
        this.tvArrivalTime = tvArrivalTime;
        this.ivBusLocation = ivBusLocation;
        this.llArrival = llArrival;
        this.viewCurrentStop = viewCurrentStop;
        this.viewDivider = viewDivider;
        this.viewDividerBusCovered = viewDividerBusCovered;
        this.viewDividerForLastItem = viewDividerForLastItem;
        this.viewDividerGap = viewDividerGap;
    }

    public abstract void setStop(BusStopsDetailsForBus stopInfo);

    public BusStopsDetailsForBus getStop() {
        return stopInfo;
    }

}
