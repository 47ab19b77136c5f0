/*
 * Holds the trip-planning screen's state and narrows and orders the trip lists it gets back.
 * fetchTrips and getLocations hand requests to their repositories and return their LiveData.
 * filterTrips then drops trips that break the walking, arrival and bus-type limits of a
 * FilterDetails, and sortByLessWalking stamps each trip's walking minutes and orders the trips by
 * them. getTripDuration and the sort compute walking time the same way, and onCleared clears the
 * trip repository when the view model is torn down.
 */
package com.lannedor.citybus.trip;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.AppState.BusFilter;
import com.lannedor.citybus.common.AppState.BusType;
import com.lannedor.citybus.common.locationsUtils.GeocodingResponse;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.location.DirectionsRepository;
import com.lannedor.citybus.model.FilterDetails;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;

import kotlin.collections.CollectionsKt;
import kotlin.comparisons.ComparisonsKt;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

public final class TripPlannerViewModel extends ViewModel {
    private Trip selectedTrip;
    private FilterDetails appliedFilter;
    public FilterDetails filterDetails;
    private ArrayList<Trip> tripResults;
    private TripRepository tripRepository = new TripRepository();
    private com.google.maps.android.data.geojson.GeoJsonLayer currentLocation;
    private String locationLabel;
    private ArrayList<Trip> trips = new ArrayList<>();
    private DirectionsRepository locationRepository = new DirectionsRepository();

    public final Trip getSelectedTrip() {
        return this.selectedTrip;
    }

    public final FilterDetails getAppliedFilter() {
        return this.appliedFilter;
    }

    /**
     * Throws UninitializedPropertyAccessException when filterDetails was never set, so
     * setFilterDetails must run before the first read.
     */
    public final FilterDetails getFilterDetails() {
        FilterDetails filterDetails = this.filterDetails;
        if (filterDetails != null) {
            return filterDetails;
        }
        Intrinsics.throwUninitializedPropertyAccessException("filterDetails");
        throw null;
    }

    public final ArrayList<Trip> getTripResults() {
        return this.tripResults;
    }

    /**
     * Returns a new list of the trips that pass every check, in their original order, or null when
     * trips is null; a null filterModel keeps every trip. The checks run as walking time, then
     * arrival, then bus type, and each runs only if the previous one passed.
     */
    public final ArrayList<Trip> filterTrips(ArrayList<Trip> trips, FilterDetails filterModel, Long referenceTime) {
        ArrayList filtered;
        if (trips != null) {
            ArrayList matching = new ArrayList();
            for (Object item : trips) {
                Trip trip = (Trip) item;
                boolean matches = true;
                if (filterModel != null) {
                    // Walking minutes above the selected limit reject the trip, while a trip
                    // exactly at the limit is kept: 10 minutes of walking passes a limit of 10.
                    if (getTripDuration(trip) > filterModel.getSelectedWalkLessThan()) {
                        matches = false;
                    }
                    if (matches) {
                        // A missing referenceTime becomes 0, so departures are then measured from
                        // 0 rather than from a current time. A trip with no non-walking leg always
                        // fails this check.
                        matches = hasLegWithin(filterModel.getSelectedBusArrivesIn(), trip,
                                referenceTime != null ? referenceTime.longValue() : 0L);
                        if (matches && filterModel.getBusType() != BusFilter.AllBus.getValue()) {
                            // Every non-walking leg has to use the selected bus type.
                            int size = trip.getRouteDetails() != null ? trip.getRouteDetails().size() : 0;
                            for (int i = 0; i < size; i++) {
                                RouteDetails routeDetails = trip.getRouteDetails() != null ? (RouteDetails) trip.getRouteDetails().get(i) : null;
                                Integer busType = routeDetails != null ? routeDetails.getBusType() : null;
                                int value = BusType.Walk.getValue();
                                // A leg whose bus type is null is not treated as walking, and at
                                // the next check it fails to match the selected type, which
                                // rejects the trip.
                                if (busType == null || busType.intValue() != value) {
                                    routeDetails = trip.getRouteDetails() != null ? (RouteDetails) trip.getRouteDetails().get(i) : null;
                                    busType = routeDetails != null ? routeDetails.getBusType() : null;
                                    if (busType == null || busType.intValue() != filterModel.getBusType()) {
                                        matches = false;
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
                if (matches) {
                    matching.add(item);
                }
            }
            filtered = matching;
        } else {
            filtered = null;
        }
        // Here filtered is either the new list or null, so it is returned unchanged.
        if (filtered instanceof ArrayList) {
            return filtered;
        }
        return null;
    }

    /**
     * Writes totalWalkTime onto every trip in the passed list, then returns a new list sorted by
     * that value in ascending order; the input list keeps its order, and trips with equal walk
     * time keep their relative order. Returns null for a null or empty list.
     */
    public final List<Trip> sortByLessWalking(ArrayList<Trip> trips) {
        if (!(trips == null || trips.isEmpty())) {
            int size = trips.size();
            for (int i = 0; i < size; i++) {
                ArrayList<RouteDetails> routeDetails = trips.get(i).getRouteDetails();
                // A trip without legs gets a walk time of 0, so it sorts ahead of any trip with
                // positive walking time.
                long walkTime = 0;
                if (!(routeDetails == null || routeDetails.isEmpty())) {
                    int legCount = routeDetails.size();
                    walkTime = 0;
                    for (int j = 0; j < legCount; j++) {
                        RouteDetails leg = routeDetails.get(j);
                        Intrinsics.checkNotNullExpressionValue(leg, "trip[j]");
                        Long endTime = leg.getEndTime();
                        Long startTime = leg.getStartTime();
                        Integer busType = leg.getBusType();
                        int value = BusType.Walk.getValue();
                        if (busType != null && busType.intValue() == value && endTime != null && startTime != null) {
                            long secondsPerMinute = 60;
                            // Each timestamp is divided by 60 on its own before subtracting, so a
                            // leg from 119 to 121 counts as 2 - 1 = 1 minute although only 2
                            // seconds pass. Legs missing either time add nothing.
                            walkTime += (endTime.longValue() / secondsPerMinute) - (startTime.longValue() / secondsPerMinute);
                        }
                    }
                }
                trips.get(i).setTotalWalkTime(walkTime);
            }
            return CollectionsKt.sortedWith(trips, new TripTimeComparator());
        }
        return null;
    }

    /**
     * Reads totalWalkTime, so it is only meaningful after sortByLessWalking has set that value.
     * Every element must be a Trip.
     */
    public static final class TripTimeComparator<T> implements Comparator<T> {
        public final int compare(T first, T second) {
            return ComparisonsKt.compareValues(((Trip) first).getTotalWalkTime(), ((Trip) second).getTotalWalkTime());
        }
    }

    /**
     * Both arguments must be non-null, and the repository's LiveData is returned directly for the
     * caller to observe.
     */
    public final LiveData<ApiResult<GeocodingResponse>> getLocations(String latlng, String countryCode) {
        Intrinsics.checkNotNullParameter(latlng, "latlng");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        return this.locationRepository.getDirections(latlng, countryCode);
    }

    public final com.google.maps.android.data.geojson.GeoJsonLayer getCurrentLocation() {
        return this.currentLocation;
    }

    public final String getLocationLabel() {
        return this.locationLabel;
    }

    /**
     * Rejects a null request, then returns the repository's LiveData for the trip search without
     * keeping it here.
     */
    public final MutableLiveData<ApiResult<ArrayList<Trip>>> fetchTrips(TripPlannerRequest requestBody) {
        Intrinsics.checkNotNullParameter(requestBody, "requestBody");
        return this.tripRepository.fetchTrips(requestBody);
    }

    public final ArrayList<Trip> getTrips() {
        return this.trips;
    }

    /** Total walking time of the trip in minutes. */
    public final long getTripDuration(Trip trip) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        long walkTime = 0;
        // Null or empty route details yield 0 minutes.
        boolean isEmpty = trip.getRouteDetails() != null ? trip.getRouteDetails().isEmpty() : true;
        if (!isEmpty) {
            int size = trip.getRouteDetails().size();
            for (int i = 0; i < size; i++) {
                Object leg = trip.getRouteDetails().get(i);
                Intrinsics.checkNotNullExpressionValue(leg, "trip.routeDetailsList!![a]");
                RouteDetails routeDetails = (RouteDetails) leg;
                Long endTime = routeDetails.getEndTime();
                Long startTime = routeDetails.getStartTime();
                Integer busType = routeDetails.getBusType();
                int value = BusType.Walk.getValue();
                if (busType != null && busType.intValue() == value && endTime != null && startTime != null) {
                    // Uses the same walk calculation as sortByLessWalking. Keep the two in step,
                    // or filtering and ordering will disagree.
                    walkTime += (endTime.longValue() / ((long) 60)) - (startTime.longValue() / ((long) 60));
                }
            }
        }
        return walkTime;
    }

    /**
     * Returns true as soon as one non-walking leg with a start time begins within maxMinutes of
     * referenceTime. The difference is taken in seconds and divided by 60, truncating toward zero,
     * so a leg starting 290 s after referenceTime gives 4 and passes a 4-minute limit. Legs that
     * already left give 0 or a negative value and also pass.
     */
    public final boolean hasLegWithin(long maxMinutes, Trip trip, long referenceTime) {
        Intrinsics.checkNotNullParameter(trip, "trip");
        int size = trip.getRouteDetails() != null ? trip.getRouteDetails().size() : 0;
        for (int i = 0; i < size; i++) {
            RouteDetails routeDetails = trip.getRouteDetails() != null ? (RouteDetails) trip.getRouteDetails().get(i) : null;
            if (routeDetails != null) {
                Integer busType = routeDetails.getBusType();
                int value = BusType.Walk.getValue();
                // Legs with a null bus type count as vehicle legs, and legs without a start time
                // are skipped.
                if ((busType == null || busType.intValue() != value) && routeDetails.getStartTime() != null) {
                    Long startTime = routeDetails.getStartTime();
                    Intrinsics.checkNotNull(startTime);
                    if (((startTime.longValue() - referenceTime) / ((long) 60)) <= maxMinutes) {
                        return true;
                    }
                }
            }
        }
        return false;
    }

    public final void setSelectedTrip(Trip trip) {
        this.selectedTrip = trip;
    }

    public final void setAppliedFilter(FilterDetails filterDetails) {
        this.appliedFilter = filterDetails;
    }

    public final void setFilterDetails(FilterDetails filterDetails) {
        // Null is refused here, which matches the getter's rule that the value must be set.
        Intrinsics.checkNotNullParameter(filterDetails, "<set-?>");
        this.filterDetails = filterDetails;
    }

    public final void setTripResults(ArrayList<Trip> tripResults) {
        this.tripResults = tripResults;
    }

    public final void setLocationLabel(String locationLabel) {
        this.locationLabel = locationLabel;
    }

    public final void setTrips(ArrayList<Trip> trips) {
        // The trips list cannot be replaced with null, so getTrips never returns null.
        Intrinsics.checkNotNullParameter(trips, "<set-?>");
        this.trips = trips;
    }

    @Override
    protected void onCleared() {
        // Clears the repository before the framework's own cleanup runs.
        tripRepository.clear();
        super.onCleared();
    }
}
