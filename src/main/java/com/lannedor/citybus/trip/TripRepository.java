/*
 * Requests trip plans from the planTrip endpoint and exposes the outcome as LiveData holding an
 * ApiResult that moves from loading to success or error. fetchTrips subscribes on the io
 * scheduler, delivers on the main thread, runs prepareRoutes on the parsed trips, and keeps each
 * subscription in a shared CompositeDisposable until it ends. clear disposes every subscription
 * still held, so those LiveData objects receive no further result. prepareRoutes fills each trip's
 * route list and each leg's stops from the GeoJSON features.
 */
package com.lannedor.citybus.trip;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonGeometry;
import com.lannedor.citybus.trip.planner.TripPlannerData;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;
import com.lannedor.citybus.trip.planner.TripPlannerResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import kotlin.text.StringsKt;

import java.util.ArrayList;

/**
 *  this class would be the data source for the Trips
 */
public final class TripRepository {

    /**
     * Shared by all fetches. Each entry removes itself in doFinally, and clear disposes whatever
     * is left.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Fetch trips for the given request
     */
    public final MutableLiveData<ApiResult<ArrayList<Trip>>> fetchTrips(TripPlannerRequest requestBody) {
        // A new LiveData is created for each call and already holds a loading result when
        // returned. Because setValue is used here, fetchTrips must be called on the main thread.
        MutableLiveData<ApiResult<ArrayList<Trip>>> liveData = new MutableLiveData<>();
        ApiResult<ArrayList<Trip>> loading = new ApiResult<>();
        loading.setLoading();
        liveData.setValue(loading);

        // The doFinally lambda needs the Disposable, which exists only after subscribe returns, so
        // an array slot carries it in and is filled right after subscribe.
        final Disposable[] holder = new Disposable[1];
        Disposable disposable = ApiClient.getPyService().planTrip(requestBody)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(EmptyAction.INSTANCE)
                .doFinally(() -> {
                    if (holder[0] != null) {
                        disposables.delete(holder[0]);
                    }
                })
                .subscribe((TripPlannerResponse response) -> {
                    // A response without data yields a null list, which prepareRoutes returns
                    // untouched and setSuccess receives as is.
                    TripPlannerData data = response.getData();
                    ArrayList<Trip> trips = data != null ? data.getTrips() : null;
                    ApiResult<ArrayList<Trip>> result = new ApiResult<>();
                    // Runs on the main thread because of observeOn and mutates the parsed trips in
                    // place before they are published, so its return value is not needed.
                    prepareRoutes(trips);
                    result.setSuccess(trips);
                    liveData.setValue(result);
                }, new ErrorConsumer<>(liveData));

        holder[0] = disposable;
        disposables.add(disposable);
        return liveData;
    }

    /**
     * Dispose all in-flight requests
     */
    public final void clear() {
        disposables.clear();
    }

    /**
     * Prepare the trips
     */
    public final ArrayList<Trip> prepareRoutes(ArrayList<Trip> trips) {
        // Null input is returned as null. A trip with null features ends up with an empty route
        // list, because a fresh list replaces any parsed routeDetailsList.
        if (trips != null) {
            for (Trip trip : trips) {
                ArrayList<RouteDetails> routeDetailsList = new ArrayList<>();
                ArrayList<GeoJsonFeature<RouteDetails, ArrayList<Double>>> features = trip.getFeatures();
                if (features != null) {
                    for (GeoJsonFeature<RouteDetails, ArrayList<Double>> feature : features) {
                        RouteDetails routeDetails = feature.getProperties();

                        // Kotlin equals with ignoreCase set to true also matches transit or
                        // Transit, and a null route name never matches.
                        if (StringsKt.equals(routeDetails != null ? routeDetails.getRouteName() : null, "TRANSIT", true)
                                && routeDetails != null) {
                            routeDetails.setBusType(AppState.BusType.Walk.getValue());
                        }

                        ArrayList<GeoJsonFeature<StopInfo, Double>> stopItems =
                                routeDetails != null ? routeDetails.getFeatures() : null;

                        ArrayList<StopInfo> stops = new ArrayList<>();
                        if (stopItems != null) {
                            for (GeoJsonFeature<StopInfo, Double> stopFeature : stopItems) {
                                StopInfo stop = stopFeature.getProperties();
                                GeoJsonGeometry geometry = stopFeature.getGeometry();
                                ArrayList<?> coordinates = geometry != null ? geometry.getCoordinates() : null;
                                // Only a geometry with exactly two coordinates sets a location.
                                // For example, [13.4, 52.5] becomes latitude 52.5 and longitude
                                // 13.4, while a stop with coordinates of any other length keeps
                                // its parsed location.
                                if ((coordinates != null ? coordinates.size() : 0) == 2) {
                                    // Coordinates are given as [longitude, latitude]
                                    double longitude =
                                            ((Number) stopFeature.getGeometry().getCoordinates().get(0)).doubleValue();
                                    double latitude =
                                            ((Number) stopFeature.getGeometry().getCoordinates().get(1)).doubleValue();

                                    // If there are any geometries, add the location to the stop details
                                    if (stop != null) {
                                        stop.setLocation(new LocationDetails(latitude, longitude));
                                    }
                                }

                                // Stops without properties are dropped, so stops can be shorter
                                // than stopList.
                                if (stop != null) {
                                    stops.add(stop);
                                }
                            }
                        }
                        // Runs even when stopList is missing, which leaves an empty list instead
                        // of the parsed stops.
                        if (routeDetails != null) {
                            routeDetails.setStops(stops);
                        }

                        // Add the route if its start and end times are not null
                        if (routeDetails != null && routeDetails.getStartTime() != null
                                && routeDetails.getEndTime() != null) {
                            routeDetailsList.add(routeDetails);
                        }
                    }
                }
                // A leg missing a start or end time still gets its stops and bus type set, but it
                // stays out of this list.
                trip.setRouteDetailsList(routeDetailsList);
            }
        }
        return trips;
    }
}
