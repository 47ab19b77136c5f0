/*
 * Shows a list of BusRoute items in a RecyclerView, binding each row to its route and a click
 * handler through TripSummaryBinding. setRoutes swaps the whole list and refreshes every row.
 * Clicking a row's map action passes the row position and that route's stops JSON to the callback
 * given at construction. The action is then disabled for one second after each click.
 */
package com.lannedor.citybus.route.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.TripSummaryBinding;
import com.lannedor.citybus.common.ActionListener;
import com.lannedor.citybus.route.BusRoute;

import kotlin.Unit;
import kotlin.jvm.functions.Function2;

import java.util.List;

/**
 * Adapter class for Routes list.
 *
 */
public final class RoutesAdapter extends RecyclerView.Adapter<RoutesAdapter.RouteViewHolder> {
    private List<BusRoute> routes;
    /**
     * Called with the adapter position and the route's busStopsGeoJson string; it is not called
     * when that string is null.
     */
    private Function2<? super Integer, ? super String, Unit> onMapClickListener;


    public RoutesAdapter(List<BusRoute> routesList, Context activity, Function2<? super Integer, ? super String, Unit> onFaresViewMapClickListener) {
        this.routes = routesList;
        this.onMapClickListener=onFaresViewMapClickListener;
    }

    public final Function2<Integer,String,Unit> getOnMapClickListener() {
        return (Function2<Integer,String,Unit>) this.onMapClickListener;
    }

    public final List<BusRoute> getRoutes() {
        return this.routes;
    }

    @Override
    public void onBindViewHolder(RoutesAdapter.RouteViewHolder holder, int position) {
        // Binding is skipped when the position lies beyond the current list, so the row keeps
        // whatever route it showed before.
        if(routes.size()>position)
        holder.getBinding().setRouteInfo(this.routes.get(position));
    }

    @Override
    public RoutesAdapter.RouteViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The adapter_item_routes layout must produce a TripSummaryBinding, otherwise the cast
        // below fails.
        ViewDataBinding binding = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.adapter_item_routes, parent, false);
        TripSummaryBinding bindingView = (TripSummaryBinding)binding;
        return new RoutesAdapter.RouteViewHolder(bindingView);
    }

    public final void setRoutes(List<BusRoute>routesList) {
        this.routes = routesList;
       // notifyDataSetChanged redraws every row, since no per-item difference is computed.
       notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return this.routes.size();
    }




    /**
     * ViewHolder class for Route item.
     *
     */
    public final class RouteViewHolder extends RecyclerView.ViewHolder {
        private final TripSummaryBinding binding;

        public final TripSummaryBinding getBinding() {
            return this.binding;
        }

        public RouteViewHolder(TripSummaryBinding bindingView) {
            super(bindingView.getRoot());
            this.binding = bindingView;
            // The handler looks up the route by getAdapterPosition at click time, so it follows
            // the current list even after setRoutes.
            bindingView.setRouteHandler(new ActionListener() {
                @Override
                public void onComplete() {
                    // disable the map button for a second to avoid repeated clicks
                    TextView mapView = RouteViewHolder.this.getBinding().tvSecondary;
                    mapView.setEnabled(false);
                    String buslineGeometry=RoutesAdapter.this.getRoutes().get(RouteViewHolder.this.getAdapterPosition()).getBusStopsGeoJson();
                    if(buslineGeometry!=null)
                        RoutesAdapter.this.getOnMapClickListener().invoke(RouteViewHolder.this.getAdapterPosition(),buslineGeometry);
                    (new Handler()).postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            TextView mapView = RouteViewHolder.this.getBinding().tvSecondary;
                            mapView.setEnabled(true);
                        }
                    }, 1000L);
                }
            });
        }
    }
}
