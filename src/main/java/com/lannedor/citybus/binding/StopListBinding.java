package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.rides.RideDetails;

/**
 * Declares a stop list row with a content layout and four protected fields, two ItemClickListener
 * and two RideDetails, that subclasses fill. The constructor stores the content layout twice,
 * under rlContent and under rootLayout, so both names refer to the same view.
 */
public abstract class StopListBinding extends ViewDataBinding {

    protected ItemClickListener viewModel;

    protected RideDetails routeViewModel;
    public final RelativeLayout rlContent;

    // The names FollowRouteBinding binds the row by: its root, the ride and the row's listener.
    public final RelativeLayout rootLayout;
    protected RideDetails rideDetails;
    protected ItemClickListener listener;

    protected StopListBinding(Object bindingComponent, View root, int localFieldCount
            ,RelativeLayout rlContent
            , CusBusTextView tvTitle
            , LinearLayout llStops
            , RecyclerView rvStops) {
        super(bindingComponent, root, localFieldCount);
        this.rlContent = rlContent;
        this.rootLayout = rlContent;
    }
}
