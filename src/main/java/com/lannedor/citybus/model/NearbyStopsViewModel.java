/*
 * Holds screen state and forwards data requests to a single BusStopRepository. The LiveData
 * getters, filterStops, loadStopCodes, getStopsByCodes and saveBusStop all delegate straight to
 * the repository, so any caching or paging happens there, and onCleared releases it. The other
 * members hold selected stops, map markers, GeoJSON layers, filter settings and search text, which
 * screens read and write; three filter holders must be assigned before their getters are called.
 * filterNearbyStops is the only logic kept here and filters arrival rows in memory.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.model.ApiResult;

import com.google.android.gms.maps.model.Marker;

import com.google.maps.android.data.geojson.GeoJsonLayer;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NearbyStopsViewModel extends ViewModel {
    /**
     * Starts empty and is never null. setBusStops stores the given list reference in its place.
     */
    private ArrayList<BusStop> busStops = new ArrayList<>();
    /**
     * One repository per ViewModel instance; every data request and the onCleared cleanup go
     * through it.
     */
    private BusStopRepository repository = new BusStopRepository();
    /**
     * Public and initially null. getFilterDetails throws while it is null, so it must be assigned
     * first; the same rule applies to the next two fields.
     */
    public FilterDetails filterDetails;
    public FilterDetails filterDetailsForFilterAcitivity;
    public FilterDetails editedFilterDetails;
    /**
     * Unlike the three public filter holders, this one may stay null, and its getter returns null
     * instead of throwing.
     */
    private FilterDetails selectedFilterDetails;
    private NearByBusStopDetails destinationStop;
    private ArrayList<String> routeCodes;
    /**
     * Starts as an empty string, and the setter rejects null, so readers never see null.
     */
    private String searchText = "";
    /**
     * Starts empty and is never null; setRouteList swaps the reference.
     */
    private ArrayList<BusStopsDetailsForBus> routeList = new ArrayList<>();
    private Marker stopMarker;
    private Marker mapMarker;
    private NearByBusDetails selectedNearbyStop;
    private NearByBusStopDetails selectedStop;
    private Double maxDistance;
    private NearByBusStopDetails originStop;
    private GeoJsonLayer userLocation;
    private GeoJsonLayer searchLocation;

    @NotNull
    public final LiveData<ApiResult<ArrayList<BusStop>>> getNearbyStopsLiveData() {
        // Backed by the repository's getStopsByLocation, while the repository's getNearbyStops
        // backs getStopsLiveData below.
        return this.repository.getStopsByLocation();
    }

    @NotNull
    public final LiveData<ApiResult<ArrayList<BusStop>>> getStopsLiveData() {
        return this.repository.getNearbyStops();
    }

    @NotNull
    public final LiveData<ApiResult<List<BusStop>>> getSavedStopsLiveData() {
        return this.repository.loadStoredStops();
    }

    @NotNull
    public final LiveData<ApiResult<NearByBusDetails>> filterStops(@Nullable String stopName, @Nullable Integer busType, @Nullable String routeName, @Nullable String routeCode, @Nullable String destination, @Nullable String origin, @Nullable String originStop, boolean isLoadNextPage) {
        // Passes every argument unchanged and in the same order; all filter values may be null,
        // and paging via isLoadNextPage is left to the repository.
        return this.repository.getBusDetails(stopName, busType, routeName, routeCode, destination, origin, originStop, isLoadNextPage);
    }

    @Nullable
    public final NearByBusDetails getSelectedNearbyStop() {
        return this.selectedNearbyStop;
    }

    public final void setSelectedNearbyStop(@Nullable NearByBusDetails busDetails) {
        this.selectedNearbyStop = busDetails;
    }

    @Nullable
    public final Marker getMapMarker() {
        return this.mapMarker;
    }

    public final void setMapMarker(@Nullable Marker marker) {
        this.mapMarker = marker;
    }

    @Nullable
    public final NearByBusStopDetails getSelectedStop() {
        return this.selectedStop;
    }

    public final void setSelectedStop(@Nullable NearByBusStopDetails busStopDetails) {
        this.selectedStop = busStopDetails;
    }

    @Nullable
    public final Double getMaxDistance() {
        return this.maxDistance;
    }

    public final void setMaxDistance(@Nullable Double distance) {
        this.maxDistance = distance;
    }

    @NotNull
    public final FilterDetails getEditedFilterDetails() {
        FilterDetails details = this.editedFilterDetails;
        if (details == null) {
            // Throws an uninitialized-property exception naming this field while it is null.
            Intrinsics.throwUninitializedPropertyAccessException("editedFilterDetails");
        }
        return details;
    }

    public final void setEditedFilterDetails(@NotNull FilterDetails details) {
        // Rejects null before assignment, labelling the parameter "<set-?>".
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.editedFilterDetails = details;
    }

    @Nullable
    public final FilterDetails getSelectedFilterDetails() {
        return this.selectedFilterDetails;
    }

    public final void setSelectedFilterDetails(@Nullable FilterDetails details) {
        this.selectedFilterDetails = details;
    }

    @NotNull
    public final FilterDetails getFilterDetails() {
        FilterDetails details = this.filterDetails;
        if (details == null) {
            // Same guard as the edited filter: reading before any assignment throws.
            Intrinsics.throwUninitializedPropertyAccessException("filterDetails");
        }
        return details;
    }

    public final void setFilterDetails(@NotNull FilterDetails details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.filterDetails = details;
    }

    @NotNull
    public final FilterDetails getFilterDetailsForFilterAcitivity() {
        FilterDetails details = this.filterDetailsForFilterAcitivity;
        if (details == null) {
            // Same guard: the getter throws until a value has been assigned.
            Intrinsics.throwUninitializedPropertyAccessException("filterDetailsForFilterAcitivity");
        }
        return details;
    }

    public final void setFilterDetailsForFilterAcitivity(@NotNull FilterDetails details) {
        Intrinsics.checkNotNullParameter(details, "<set-?>");
        this.filterDetailsForFilterAcitivity = details;
    }

    @Nullable
    public final NearByBusStopDetails getOriginStop() {
        return this.originStop;
    }

    public final void setOriginStop(@Nullable NearByBusStopDetails busStopDetails) {
        this.originStop = busStopDetails;
    }

    @Nullable
    public final GeoJsonLayer getUserLocation() {
        return this.userLocation;
    }

    public final void setUserLocation(@Nullable GeoJsonLayer location) {
        this.userLocation = location;
    }

    @NotNull
    public final ArrayList<BusStop> getBusStops() {
        return this.busStops;
    }

    public final void setBusStops(@NotNull ArrayList<BusStop> stops) {
        Intrinsics.checkNotNullParameter(stops, "<set-?>");
        this.busStops = stops;
    }

    @NotNull
    public final String getSearchText() {
        return this.searchText;
    }

    public final void setSearchText(@NotNull String text) {
        Intrinsics.checkNotNullParameter(text, "<set-?>");
        this.searchText = text;
    }

    // Keeps buses arriving within the selected time, of the selected bus type and on one of the given routes.
    @Nullable
    public final ArrayList<NearByBusDetails> filterNearbyStops(@Nullable ArrayList<NearByBusDetails> buses, @Nullable FilterDetails filter, @Nullable ArrayList<String> routeNames) {
        boolean z;
        // A null list yields null, and an empty list yields a new empty list.
        if (buses == null) {
            return null;
        }
        Collection filteredBuses = new ArrayList();
        for (Object next : (Iterable) buses) {
            NearByBusDetails nearByBusDetails = (NearByBusDetails) next;
            // Each bus starts as kept, and any failing check clears the flag. A null filter skips
            // both the time and the type checks.
            z = true;
            if (filter != null) {
                // Time check: a null expectedIn passes. For example, with getSelectedBusArrivesIn
                // of 10, a bus expected in 12 is dropped and one expected in exactly 10 is kept,
                // because only strictly greater fails.
                if (nearByBusDetails.getExpectedIn() != null && nearByBusDetails.getExpectedIn().doubleValue() > filter.getSelectedBusArrivesIn()) {
                    z = false;
                }
                // The type check runs only when the bus is still kept, has a type, and the filter
                // is not the AllBus value. For example, filter type 2 drops a bus of type 1 but
                // keeps a bus with no type.
                if (z && nearByBusDetails.getBusType() != null && filter.getBusType() != AppState.BusFilter.AllBus.getValue()) {
                    int intValue = nearByBusDetails.getBusType().intValue();
                    int busType = filter.getBusType();
                    if (intValue != busType) {
                        z = false;
                    }
                }
            }
            // Applies even without a filter. A null routeNames keeps every route, an empty list
            // drops every bus, and a bus with a null route name survives only if the list contains
            // null.
            if (routeNames != null && !CollectionsKt.contains(routeNames, nearByBusDetails.getRouteName())) {
                z = false;
            }
            if (z) {
                filteredBuses.add(next);
            }
        }
        // The result is a new list in input order; the input list itself is not modified.
        if (filteredBuses instanceof ArrayList) {
            return (ArrayList) filteredBuses;
        }
        return null;
    }

    @Nullable
    public final ArrayList<String> getRouteCodes() {
        return this.routeCodes;
    }

    public final void setRouteCodes(@Nullable ArrayList<String> codes) {
        this.routeCodes = codes;
    }

    public final void saveBusStop(@NotNull BusStop busStop) {
        Intrinsics.checkNotNullParameter(busStop, "busStop");
        this.repository.saveBusStop(busStop);
    }

    @NotNull
    public final LiveData<ApiResult<ArrayList<String>>> loadStopCodes(@NotNull String busStopCode, @Nullable String stopCode) {
        // Forwards to the repository's getArrivals; busStopCode must be non-null, while stopCode
        // may be null.
        Intrinsics.checkNotNullParameter(busStopCode, "busStopCode");
        return this.repository.getArrivals(busStopCode, stopCode);
    }

    @NotNull
    public final LiveData<ApiResult<ArrayList<NearByBusStopDetails>>> getStopsByCodes(@NotNull ArrayList<String> busStopCodes, boolean isRefresh) {
        Intrinsics.checkNotNullParameter(busStopCodes, "busStopCodes");
        // Forwards the codes and the isRefresh flag to the repository's filterStops.
        return this.repository.filterStops(busStopCodes, isRefresh);
    }

    @Nullable
    public final NearByBusStopDetails getDestinationStop() {
        return this.destinationStop;
    }

    public final void setDestinationStop(@Nullable NearByBusStopDetails busStopDetails) {
        this.destinationStop = busStopDetails;
    }

    @Nullable
    public final GeoJsonLayer getSearchLocation() {
        return this.searchLocation;
    }

    public final void setSearchLocation(@Nullable GeoJsonLayer location) {
        this.searchLocation = location;
    }

    @NotNull
    public final ArrayList<BusStopsDetailsForBus> getRouteList() {
        return this.routeList;
    }

    public final void setRouteList(@NotNull ArrayList<BusStopsDetailsForBus> routes) {
        Intrinsics.checkNotNullParameter(routes, "<set-?>");
        this.routeList = routes;
    }

    @Nullable
    public final Marker getStopMarker() {
        return this.stopMarker;
    }

    public final void setStopMarker(@Nullable Marker marker) {
        this.stopMarker = marker;
    }

    @Override
    protected void onCleared() {
        // The repository is cleared before the superclass hook, and this ViewModel is not used
        // after onCleared.
        this.repository.clear();
        super.onCleared();
    }
}
