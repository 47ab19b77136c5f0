package com.lannedor.citybus.model;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.PythonBusStopCodes;
import com.lannedor.citybus.common.model.PythonLiveBusDetailsRequest;
import com.lannedor.citybus.common.model.PythonRoutesSearchInput;

import java.util.ArrayList;
import java.util.List;

/**
 * Performs all operations related to bus stops:
 * - get bus stops
 * - get bus stop arrivals
 * - filter bus stops
 */
public final class BusStopRepository {

    // manages disposables to dispose when done
    private final io.reactivex.disposables.CompositeDisposable disposables;

    /**
     * One repository keeps every request subscription it starts in disposables until clear() is
     * called.
     */
    public BusStopRepository() {
        // init disposables
        disposables = new io.reactivex.disposables.CompositeDisposable();
    }

    /**
     * Get nearby bus stops (depending on last location)
     *
     * @return nearby bus stops
     */
    public final LiveData<ApiResult<ArrayList<BusStop>>> getNearbyStops() {
        // get LiveData object
        MutableLiveData<ApiResult<ArrayList<BusStop>>> liveData = new MutableLiveData<>();
        ApiResult<ArrayList<BusStop>> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        // Observers get a loading result before any request is made, so a caller subscribing at
        // once sees loading first.
        liveData.setValue(systemResponse);

        // get nearby stops
        if (ApiClient.getLastCoordinates() != null) {
            // The response and any failure both write into the same liveData that is returned
            // below.
            io.reactivex.disposables.Disposable disposable = ApiClient.getPyService().getBusStops().subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new NearbyStopsHandler<>(liveData), new NearbyStopsErrorHandler<>(liveData));
            this.disposables.add(disposable);
        }

        return liveData;
    }

    /**
     * Get full details of a single bus on a single route
     *
     * @param routeName bus route name
     * @param busStopId bus stop ID
     */
    public final LiveData<ApiResult<NearByBusDetails>> getBusDetails(String routeName, Integer busStopId,
                                                                     String destinationName, String tripId,
                                                                     String stopCode, String vehicleRefId,
                                                                     String geofence, boolean languageId) {
        // get LiveData object
        MutableLiveData<ApiResult<NearByBusDetails>> liveData = new MutableLiveData<>();
        ApiResult<NearByBusDetails> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        liveData.setValue(systemResponse);

        // get route full details
        PythonLiveBusDetailsRequest request = new PythonLiveBusDetailsRequest(
                routeName, busStopId, destinationName, tripId != null ? tripId : "",
                stopCode != null ? stopCode : "", vehicleRefId != null ? vehicleRefId : "",
                geofence != null ? geofence : "", languageId, CommonUtils.shared.getPreviousLanguage());
        io.reactivex.disposables.Disposable disposable = ApiClient.getPyService().getRouteDetails(
                request).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new RouteDetailsHandler<>(liveData), new RouteDetailsErrorHandler<>(liveData));
        this.disposables.add(disposable);

        return liveData;
    }

    /**
     * Get stops by location
     */
    public final LiveData<ApiResult<ArrayList<BusStop>>> getStopsByLocation() {
        // get LiveData object
        MutableLiveData<ApiResult<ArrayList<BusStop>>> liveData = new MutableLiveData<>();
        ApiResult<ArrayList<BusStop>> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        liveData.setValue(systemResponse);

        // get nearby stops
        LocationDetails location = ApiClient.getLastCoordinates();
        if (location != null) {
            io.reactivex.disposables.Disposable disposable = ApiClient.getPyService().getStopsByLocation(location).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new StopsByCodeHandler<>(liveData), new StopsByCodeErrorHandler<>(liveData));
            this.disposables.add(disposable);
        }

        return liveData;
    }

    /**
     * Filter bus stops call for certain bus stop numbers
     *
     * @param busStopCodes list of bus stop numbers, MANDATORY
     * @return list of found items
     */
    public final LiveData<ApiResult<ArrayList<NearByBusStopDetails>>> filterStops(ArrayList<String> busStopCodes,
                                                                                  boolean addGoogleDirections) {
        // get LiveData object
        MutableLiveData<ApiResult<ArrayList<NearByBusStopDetails>>> liveData = new MutableLiveData<>();
        ApiResult<ArrayList<NearByBusStopDetails>> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        liveData.setValue(systemResponse);

        // With no last coordinates no request is made, and the result stays at loading.
        LocationDetails location = ApiClient.getLastCoordinates();
        if (location != null) {
            // busStopCodes goes into the request and is also handed to StopsFilterHandler, which
            // checks each returned stop against it.
            PythonBusStopCodes busStopsCodes = new PythonBusStopCodes(busStopCodes,
                    String.valueOf(location.getLatitude()), String.valueOf(location.getLongitude()),
                    addGoogleDirections, CommonUtils.shared.getPreviousLanguage());
            io.reactivex.disposables.Disposable disposable = ApiClient.getPyService().getStopDetails(busStopsCodes).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .subscribe(new StopsFilterHandler<>(busStopCodes, liveData), new StopsFilterErrorHandler<>(liveData));
            this.disposables.add(disposable);
        }

        return liveData;
    }

    /**
     * Get list of arrivals for bus stop number
     *
     * @param busStopCode bus stop number, MANDATORY
     * @return arrivals list
     */
    public final LiveData<ApiResult<ArrayList<String>>> getArrivals(String busStopCode, String googleArrivalTime) {
        // get LiveData object
        MutableLiveData<ApiResult<ArrayList<String>>> liveData = new MutableLiveData<>();
        ApiResult<ArrayList<String>> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        liveData.setValue(systemResponse);

        // get bus stop code arrivals
        PythonRoutesSearchInput searchInput = new PythonRoutesSearchInput(busStopCode, googleArrivalTime, CommonUtils.shared.getPreviousLanguage());
        io.reactivex.disposables.Disposable disposable = ApiClient.getPyService().search(searchInput).subscribeOn(io.reactivex.schedulers.Schedulers.io())
                .subscribe(new ArrivalsHandler<>(liveData), new ArrivalsErrorHandler<>(liveData));
        this.disposables.add(disposable);

        return liveData;
    }

    /**
     * Load recent bus stops from database storage
     */
    public final MutableLiveData<ApiResult<List<BusStop>>> loadStoredStops() {
        // get LiveData object
        MutableLiveData<ApiResult<List<BusStop>>> liveData = new MutableLiveData<>();
        ApiResult<List<BusStop>> systemResponse = new ApiResult<>();
        systemResponse.setLoading();
        liveData.setValue(systemResponse);

        // Each call reads the database on a new thread, so the caller is not blocked. The result
        // is written from that thread.
        LoadStoredStopsThread thread = new LoadStoredStopsThread(liveData);
        thread.start();

        return liveData;
    }

    /**
     * Threads started by loadStoredStops and saveBusStop are not held in disposables and are not
     * touched here.
     */
    public final void clear() {
        disposables.clear();
    }

    /**
     * Store bus stop to database
     */
    public final void saveBusStop(BusStop busStop) {
        // check if stop is valid
        CharSequence stopName = busStop.getStopName();
        // Stops with a null or empty name or code are never saved. LoadStoredStopsThread drops the
        // same cases when reading, so both checks should stay in step. busStop itself must not be
        // null.
        if (stopName != null && stopName.length() != 0) {
            CharSequence stopCode = busStop.getStopCode();
            if (stopCode != null && stopCode.length() != 0) {
                // Each save gets its own thread, and concurrent saves are not ordered against each
                // other.
                SaveBusStopThread thread = new SaveBusStopThread(busStop);
                thread.start();
            }
        }
    }
}
