/*
 * Keeps from the stop details response only the stops whose code is in the list sent with the
 * request, and posts them as a success ApiResult. A response with null data becomes an error
 * ApiResult instead.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonResponse;

import java.util.ArrayList;

final class StopsFilterHandler<T> implements io.reactivex.functions.Consumer<GeoJsonResponse<NearByBusStopDetails, Double>> {

    final MutableLiveData liveData;
    /**
     * This is the same list the repository sent in the request, and it is used here as the filter.
     */
    final ArrayList busStopCodes;

    StopsFilterHandler(ArrayList busStopCodes, MutableLiveData liveData) {
        this.busStopCodes = busStopCodes;
        this.liveData = liveData;
    }

    /**
     * Accept filtered stops response. Returns list of [NearByBusStopDetails] matching the requested stop codes
     */
    @Override
    public final void accept(GeoJsonResponse<NearByBusStopDetails, Double> response) {
        GeoJsonData<NearByBusStopDetails, Double> data = response.getData();

        if (data != null) {
            ArrayList<GeoJsonFeature<NearByBusStopDetails, Double>> allFeatures = null;
            GeoJsonData<NearByBusStopDetails, Double> featuresData = response.getData();
            if (featuresData != null) {
                allFeatures = featuresData.getFeatures();
            }
            // filtered stops
            ArrayList<NearByBusStopDetails> filteredStops = new ArrayList(allFeatures != null ? allFeatures.size() : 0);

            if (allFeatures != null) {
                for (GeoJsonFeature<NearByBusStopDetails, Double> feature : allFeatures) {
                    // Features without properties are skipped.
                    if (feature.getProperties() != null) {
                        NearByBusStopDetails stop = feature.getProperties();
                        // Matching uses equals on each code, so codes must match exactly. A stop
                        // returned twice is added twice, and the order follows the response, not
                        // the requested list.
                        if (kotlin.collections.CollectionsKt.contains(this.busStopCodes, stop.getStopCode())) {
                            filteredStops.add(stop);
                        }
                    }
                }
            }

            // An empty match list is still posted as a success.
            ApiResult result = new ApiResult();
            result.setSuccess(filteredStops);
            this.liveData.postValue(result);
        } else {
            // There is no Throwable here, so fromError is given null.
            ApiResult result = new ApiResult();
            result.fromError(null);
            this.liveData.postValue(result);
        }
    }
}
