package com.lannedor.citybus.model;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonResponse;

import java.util.ArrayList;

/**
 * Keeps from the stop-details response only the stops that u accepts against the codes given to
 * filterStops, in response order.
 */
final class StopsFilterHandler<T> implements f.a.n.c<GeoJsonResponse<NearByBusStopDetails, Double>> {

    final p liveData;
    /**
     * This is the same list object the repository put into the request. Changing it before the
     * response arrives changes the filter.
     */
    final ArrayList busStopCodes;

    StopsFilterHandler(ArrayList busStopCodes, p liveData) {
        this.busStopCodes = busStopCodes;
        this.liveData = liveData;
    }

    /**
     * Accept filtered stops response. Returns list of [NearByBusStopDetails] matching the requested stop codes
     */
    @Override
    public final void a(GeoJsonResponse<NearByBusStopDetails, Double> response) {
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
                    // Features without properties are dropped before their code is checked.
                    if (feature.getProperties() != null) {
                        NearByBusStopDetails stop = feature.getProperties();
                        if (h.s.j_2.u(this.busStopCodes, stop.getStopCode())) {
                            filteredStops.add(stop);
                        }
                    }
                }
            }

            ApiResult result = new ApiResult();
            result.setSuccess(filteredStops);
            this.liveData.h(result);
        } else {
            // Missing data gives an error with a null throwable. A response with no matching codes
            // is a success with an empty list.
            ApiResult result = new ApiResult();
            result.fromError(null);
            this.liveData.h(result);
        }
    }
}
