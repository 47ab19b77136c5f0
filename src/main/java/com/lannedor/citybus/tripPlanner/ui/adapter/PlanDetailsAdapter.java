/*
 * Renders a trip plan as a list of legs, each a RouteDetails shown as either a walk row or a bus
 * row. getItemViewType reads each leg's bus type, and onCreateViewHolder uses it to choose the
 * walk or bus layout. onBindViewHolder then fills the row according to whether the leg is first,
 * last or in between. The first and last rows name the trip's origin and destination from
 * AppState.TripSelection through setLeaveAt and setArriveAt. Each bus row builds its own list of
 * stops and hosts a nested BusStopAdapter, with the expand and collapse listeners switching
 * between the summary and the stop list.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.PlanDetailBaseBinding;
import com.lannedor.citybus.binding.RouteDetailBinding;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteDetails;
import com.lannedor.citybus.trip.StopInfo;

import kotlin.collections.CollectionsKt;

import java.util.ArrayList;

public final class PlanDetailsAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Captured from the parent in onCreateViewHolder and used for the nested list's layout
     * manager.
     */
    private Context context;
    private ArrayList<RouteDetails> routeList;

    public PlanDetailsAdapter(
        ArrayList<RouteDetails> routeList,
        String tripStartTime,
        String tripEndTime
    ) {
        super();
        this.routeList = routeList;
    }

    public final class BusPlanHolder extends RecyclerView.ViewHolder {
        private final RouteDetailBinding binding;

        public BusPlanHolder(RouteDetailBinding bindingView) {
            super(bindingView.getRoot());
            binding = bindingView;
        }

        public final RouteDetailBinding getBinding() {
            return this.binding;
        }
    }

    public final class WalkPlanHolder extends RecyclerView.ViewHolder {
        private final PlanDetailBaseBinding binding;

        public WalkPlanHolder(PlanDetailBaseBinding bindingView) {
            super(bindingView.getRoot());
            binding = bindingView;
        }

        public final PlanDetailBaseBinding getBinding() {
            return this.binding;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        context = parent.getContext();
        RecyclerView.ViewHolder viewHolder;

        // Only the Walk type gets the walk layout. Every other value, including both decker types,
        // is inflated as a bus row.
        if (viewType == AppState.BusType.Walk.getValue()) {
            var binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_item_plan_details_walk, parent, false);

            viewHolder = new WalkPlanHolder((PlanDetailBaseBinding) binding);
        } else {
            var binding = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
                R.layout.adapter_item_plan_details_bus, parent, false);

            viewHolder = new BusPlanHolder((RouteDetailBinding) binding);
        }

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        var route = routeList.get(position);

        // The view type recorded on the holder decides which cast is valid, matching the choice
        // made in onCreateViewHolder.
        if (holder.getItemViewType() == AppState.BusType.Walk.getValue()) {
            var holderWalk = (WalkPlanHolder) holder;

            holderWalk.getBinding().setPlan(route);
            // Both ends are made visible before the position checks below hide some of them, so a
            // recycled walk row starts from a known state.
            setEndsVisibility(holderWalk.getBinding(), View.VISIBLE);

            // With a single leg, position 0 is also the last index, but this branch wins, so that
            // row shows only the leave-at end.
            if (position == 0) {
                holderWalk.getBinding().textPlanEndTitle.setVisibility(View.GONE);
                holderWalk.getBinding().endPlanIcon.setVisibility(View.GONE);
                holderWalk.getBinding().textPlanTimeEnd.setVisibility(View.GONE);
                holderWalk.getBinding().textPlanTimeStart.setText(
                    CommonUtils.shared.formatTime(route.getStartTime()));
                setLeaveAt(holderWalk.getBinding().textPlanStartTitle);
            } else if (position == CollectionsKt.getLastIndex(routeList)) {
                holderWalk.getBinding().textPlanStartTitle.setVisibility(View.GONE);
                holderWalk.getBinding().startPlanIcon.setVisibility(View.GONE);
                holderWalk.getBinding().textPlanTimeStart.setVisibility(View.GONE);
                holderWalk.getBinding().spacePadding.setVisibility(View.VISIBLE);
                holderWalk.getBinding().textPlanTimeEnd.setText(
                    CommonUtils.shared.formatTime(route.getEndTime()));
                setArriveAt(holderWalk.getBinding().textPlanEndTitle);
            } else {
                // A middle walk row hides both ends, leaving only its description in view.
                setEndsVisibility(holderWalk.getBinding(), View.GONE);
                holderWalk.getBinding().textPlanStartTitle.setText(route.getStartStationName());
            }

            // Subtitle choice: the last row gets the walk-to-destination text. An earlier row
            // whose directions line is null or empty gets the transfer text. Otherwise the
            // walk-to-bus-stop default stays.
            String subtitle = BaseApplication.appResources.getString(R.string.text_walk_to_bus_stop);

            if (CollectionsKt.getLastIndex(routeList) == position) {
                subtitle = BaseApplication.appResources.getString(R.string.text_walk_to_destination);
            } else {
                var directionsLine = route.getDirectionsLine();

                if (directionsLine == null || directionsLine.length() == 0) {
                    subtitle = BaseApplication.appResources.getString(R.string.text_transfer);
                }
            }

            holderWalk.getBinding().textPlanDescription.setText(subtitle);
        } else if (holder.getItemViewType() == AppState.BusType.SingleDecker.getValue() ||
            holder.getItemViewType() == AppState.BusType.DoubleDecker.getValue()) {
            var holderBus = (BusPlanHolder) holder;

            holderBus.getBinding().setRouteModel(route);

            // Bus rows show the leave-at label in textFare on the first leg and the arrive-at
            // label in textFirstStop on the last. Middle legs hide both layouts.
            if (position == 0) {
                holderBus.getBinding().layoutFooter.setVisibility(View.VISIBLE);
                holderBus.getBinding().layoutContent.setVisibility(View.GONE);
                setLeaveAt(holderBus.getBinding().textFare);
            } else if (position == CollectionsKt.getLastIndex(routeList)) {
                holderBus.getBinding().layoutFooter.setVisibility(View.GONE);
                holderBus.getBinding().layoutContent.setVisibility(View.VISIBLE);
                setArriveAt(holderBus.getBinding().textFirstStop);
            } else {
                holderBus.getBinding().layoutFooter.setVisibility(View.GONE);
                holderBus.getBinding().layoutContent.setVisibility(View.GONE);
            }

            // A one-leg trip is both first and last, so after the position-0 branch both layouts
            // are shown and both labels are written, overriding that branch.
            if (routeList.size() == 1) {
                holderBus.getBinding().layoutFooter.setVisibility(View.VISIBLE);
                holderBus.getBinding().layoutContent.setVisibility(View.VISIBLE);
                setLeaveAt(holderBus.getBinding().textFare);
                setArriveAt(holderBus.getBinding().textFirstStop);
            }

            // Every bind resets the row to its collapsed state and attaches fresh listeners, so a
            // recycled row never opens already expanded.
            holderBus.getBinding().groupHeader.setVisibility(View.VISIBLE);
            holderBus.getBinding().groupFooter.setVisibility(View.GONE);
            holderBus.getBinding().textRouteTitle.setOnClickListener(new ExpandTransitListener(
                holderBus));
            holderBus.getBinding().textRouteSubtitle.setOnClickListener(new CollapseTransitListener(
                holderBus));

            // The nested list runs boarding row, intermediate stops, then alighting row. For
            // example, a leg with 3 stops gives 5 items and a title made of the stops string
            // followed by (3).
            var stopItems = new ArrayList<StopInfo>();
            // The boarding and alighting rows carry no stop code.
            String nullCount = null;

            stopItems.add(new StopInfo(
                nullCount,
                route.getStartStationName(),
                route.getStartLocation(),
                route.getStartTime()));

            var busPlanStops = BaseApplication.appResources.getString(R.string.stops) + "(0)";
            var stops = route.getStops();

            // When the leg has no intermediate stops, the list holds only the boarding row and the
            // stop-count title is hidden, so its expand click cannot be reached.
            if (stops == null || stops.isEmpty()) {
                holderBus.getBinding().textRouteTitle.setVisibility(View.GONE);
            } else {
                stopItems.addAll(stops);
                stopItems.add(new StopInfo(
                    nullCount,
                    route.getEndStationName(),
                    route.getEndLocation(),
                    route.getEndTime()));
                busPlanStops = BaseApplication.appResources.getString(R.string.stops) + "(" + route.getStops().size() + ")";
                holderBus.getBinding().textRouteTitle.setText(busPlanStops);
                holderBus.getBinding().textRouteTitle.setVisibility(View.VISIBLE);
            }

            // A new layout manager and adapter are set on every bind, replacing whatever a
            // recycled row held. BusStopAdapter then styles the first item as header and the last
            // as footer.
            holderBus.getBinding().recyclerStops.setLayoutManager(new LinearLayoutManager(context));
            holderBus.getBinding().recyclerStops.setAdapter(new BusStopAdapter(stopItems));
        }
    }

    @Override
    public int getItemCount() {
        return routeList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A leg with no bus type is treated as SingleDecker, which sends it to the bus layout and
        // the bus branch of onBindViewHolder.
        var busType = routeList.get(position).getBusType();

        return (busType != null) ? busType : AppState.BusType.SingleDecker.getValue();
    }

    /**
     * Shows or hides both ends of a walk row: the start and end titles, icons and times.
     */
    private void setEndsVisibility(PlanDetailBaseBinding binding, int visibility) {
        binding.textPlanStartTitle.setVisibility(visibility);
        binding.startPlanIcon.setVisibility(visibility);
        binding.textPlanTimeStart.setVisibility(visibility);
        binding.textPlanEndTitle.setVisibility(visibility);
        binding.endPlanIcon.setVisibility(visibility);
        binding.textPlanTimeEnd.setVisibility(visibility);
    }

    /**
     * Writes the arrive-at string, a line break, then the destination's place name. If no
     * destination is selected or it has no name, only the label and line break remain.
     */
    private void setArriveAt(CusBusTextView text) {
        PlaceDetails destination = AppState.TripSelection.getDestination();
        String placeName = destination != null ? destination.getPlaceName() : null;
        var arriveAt = BaseApplication.appResources.getString(R.string.arrive_at) + "\n" + (placeName != null ? placeName : "");

        text.setText(arriveAt);
    }

    /**
     * Same shape as setArriveAt, but with the leave-at string and the selected origin.
     */
    private void setLeaveAt(CusBusTextView text) {
        PlaceDetails origin = AppState.TripSelection.getOrigin();
        String placeName = origin != null ? origin.getPlaceName() : null;
        var leaveAt = BaseApplication.appResources.getString(R.string.leave_at) + "\n" + (placeName != null ? placeName : "");

        text.setText(leaveAt);
    }
}
