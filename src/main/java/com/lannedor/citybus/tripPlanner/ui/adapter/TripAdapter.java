/*
 * Binds a list of Trip items into rows inflated from adapter_item_trip, each row holding a
 * horizontal nested list of route badges and a ride-status label. On each bind the row receives
 * the Trip as its view model, a new nested adapter is built from the trip's route details, and the
 * label styling is chosen from the first non-walking leg that carries a status. Taps on the row
 * and changes in the nested list are both reported to the shared listener as onItemChanged(0,
 * rowPosition). The label ends up hidden in every status branch; the branches change only its
 * text, background, colour and padding.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.AbstractRoutesBinding;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.trip.RouteBadge;
import com.lannedor.citybus.trip.RouteDetails;
import com.lannedor.citybus.trip.Trip;

import java.util.ArrayList;
import java.util.List;

public final class TripAdapter  extends RecyclerView.Adapter<TripAdapter.ViewHolder> {

    private Context context;
    /**
     * Held by reference rather than copied, so getItemCount always reports the current size of the
     * caller's list.
     */
    private List<Trip> trips;
    private ItemClickListener listener;

    public TripAdapter(Context ctx, List<Trip> tripList, ItemClickListener listener) {
        this.context = ctx;
        this.trips = tripList;
        this.listener = listener;
    }

    public final ItemClickListener getListener() {
        return listener;
    }

    @Override
    public void onBindViewHolder(final ViewHolder holder, int i) {
        int position = i;
        Trip item = trips.get(position);
        holder.getBinding().setViewModel (item);
        ArrayList<RouteBadge> routeBadgeList = new ArrayList<>();
        ArrayList<RouteDetails> routeDetailsList = item.getRouteDetails();
        if (routeDetailsList != null) {
            for ( RouteDetails route : routeDetailsList) {
                RouteBadge badge = new RouteBadge(route.getBusType(), route.getRouteName(), route.getColor());
                CharSequence directionsLine = route.getDirectionsLine();
                // A badge is kept only when its route has a non-empty directions line; for
                // example, three routes where one has "" produce two badges.
                boolean shouldAdd = !(directionsLine == null || directionsLine.length() == 0);
                if (shouldAdd) {
                    routeBadgeList.add(badge);
                }
            }
            // The nested list's own positions are ignored, and the outer row's current adapter
            // position is forwarded instead.
            TripRouteAdapter routeAdapter = new TripRouteAdapter(context, routeBadgeList, new ItemClickListener() {
                @Override
                public void onItemChanged(int oldPosition, int newPosition) {
                    holder.getAdapterPosition();
                    if (listener != null) {
                        listener.onItemChanged(0, holder.getAdapterPosition());
                    }
                }

                @Override
                public void onClick() {
                }
            });
            holder.getBinding().routesList.setHasFixedSize(false);
            RecyclerView recyclerView = holder.getBinding().routesList;
            // Orientation 0 is LinearLayoutManager.HORIZONTAL, so the badges scroll sideways
            // inside the row.
            recyclerView.setLayoutManager(new LinearLayoutManager(context, 0, false));
            RecyclerView recyclerView1 = holder.getBinding().routesList;
            recyclerView1.setAdapter(routeAdapter);
        } else {
            // Clearing the adapter stops a recycled row from showing the badges of the trip it
            // last displayed.
            holder.getBinding().routesList.setAdapter(null);
        }
        // With no route details the count is 0, status stays null, and the final default branch
        // runs.
        int routeCount = routeDetailsList != null ? routeDetailsList.size() : 0;
        Integer status = null;
        // The first non-walking leg that has a status decides the ride status badge
        for (int index = 0; index < routeCount; ++index) {
            RouteDetails routeDetails;
            routeDetails = routeDetailsList.get(index);
            if (routeDetails != null) {
                Integer busType = routeDetails.getBusType();
                int walkValue = AppState.BusType.Walk.getValue();
                // A walking leg is skipped even if it has a status, and a null bus type is not
                // treated as walking; for example, the legs [Walk/Live, Bus/no status,
                // Bus/Expected] give Expected.
                if (busType != null && busType == walkValue) {
                    continue;
                }
                if (routeDetails.getRouteStatus() != null) {
                    status = routeDetails.getRouteStatus();
                    break;
                }
            }
        }
        int liveValue = AppState.ArrivalStatus.Live.getValue();
        // The null check must come first, because comparing a null Integer with an int would unbox
        // it and throw.
        if (status != null && status == liveValue) {
            TextView rideStatusTextView = holder.getBinding().rideStatusText;
            rideStatusTextView.setText(context.getString(R.string.live));
            holder.getBinding().rideStatusText.setBackgroundResource(R.drawable.background_bus_ride_status_live);
            TextView rideStatusTextView1 = holder.getBinding().rideStatusText;
            rideStatusTextView1.setVisibility(View.GONE);
            holder.getBinding().rideStatusText.setTextColor(
                    ContextCompat.getColor(context, R.color.colorWhite)
            );
            holder.getBinding().rideStatusText.setPadding(12, 16, 12, 3);
        } else {
            int expectedValue = AppState.ArrivalStatus.Expected.getValue();
            // Expected uses smaller padding (8,4,8,4) than the Live and Delayed styles
            // (12,16,12,3).
            if (status != null && status == expectedValue) {
                TextView rideStatusTextView = holder.getBinding().rideStatusText;
                rideStatusTextView.setVisibility(View.GONE);
                TextView rideStatusTextView2 = holder.getBinding().rideStatusText;
                rideStatusTextView2.setText(context.getString(R.string.expected));
                holder.getBinding().rideStatusText.setBackgroundResource(R.drawable.background_bus_ride_status_expected);
                holder.getBinding().rideStatusText.setTextColor(
                        ContextCompat.getColor(context, R.color.colorWhite)
                );
                holder.getBinding().rideStatusText.setPadding(8, 4, 8, 4);
            } else {
                int expectedValue1 = AppState.ArrivalStatus.Delayed.getValue();
                // Delayed shows the same "live" text as Live but with the red background, applied
                // through setLiveRideColor.
                if (status != null && status == expectedValue1) {
                    TextView rideStatusTextView = holder.getBinding().rideStatusText;
                    rideStatusTextView.setText(context.getString(R.string.live));
                    TextView rideStatusTextView1 = holder.getBinding().rideStatusText;
                    rideStatusTextView1.setVisibility(View.GONE);
                    setLiveRideColor(holder.getBinding().rideStatusText, R.drawable.background_bus_ride_status_live_red,
                            holder);
                } else {
                    // Only this branch sets the route name and detail colours and gives the label
                    // a transparent background.
                    holder.getBinding().routeDetailText.setTextColor(
                            ContextCompat.getColor(context, R.color.common_title_color)
                    );
                    holder.getBinding().routeNameText.setTextColor(
                            ContextCompat.getColor(context, R.color.common_title_color)
                    );
                    TextView rideStatusTextView = holder.getBinding().rideStatusText;
                    rideStatusTextView.setVisibility(View.GONE);
                    holder.getBinding().rideStatusText.setBackgroundColor(
                            ContextCompat.getColor(context, R.color.transparent)
                    );
                }
            }
        }
    }

    /**
     * The background goes to the TextView passed in, while the colour and padding always go to the
     * holder's rideStatusText, so callers pass that same view.
     */
    private final void setLiveRideColor(TextView textView, int drawable, ViewHolder holder) {
        textView.setBackgroundResource(drawable);
        holder.getBinding().rideStatusText.setTextColor(ContextCompat.getColor(context, R.color.colorWhite));
        holder.getBinding().rideStatusText.setPadding(12, 16, 12, 3);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is not attached to parent here because RecyclerView attaches it itself; the
        // cast below requires the layout's generated binding to be an AbstractRoutesBinding.
        ViewDataBinding binding = DataBindingUtil.inflate(
                LayoutInflater.from(parent.getContext()), R.layout.adapter_item_trip, parent, false);
        AbstractRoutesBinding abstractBinding = (AbstractRoutesBinding) binding;
        return new ViewHolder(abstractBinding);
    }

    @Override
    public int getItemCount() {
        // The trips list must be non-null, or this call throws.
        return trips.size();
    }

    /**
     * Inner, not static, so its click callback can reach the adapter's listener.
     */
    public final  class ViewHolder extends RecyclerView.ViewHolder {
        private final AbstractRoutesBinding binding;

        public ViewHolder(AbstractRoutesBinding bindingView) {
            super(bindingView.getRoot());
            this.binding = bindingView;
            // The callback is installed once, when the holder is created, and reads the adapter
            // position only at click time, so the position stays correct after items move; it can
            // be RecyclerView.NO_POSITION during a pending update, and that value is passed on
            // unchanged.
            this.binding.setCallback(new ItemClickListener() {

                @Override
                public void onItemChanged(int oldPosition, int newPosition) {
                }

                @Override
                public void onClick() {
                    getAdapterPosition();
                    if (listener != null) {
                        listener.onItemChanged(0, ViewHolder.this.getAdapterPosition());
                    }

                }

            });
        }

        public final AbstractRoutesBinding getBinding() {
            return this.binding;
        }
    }
}
