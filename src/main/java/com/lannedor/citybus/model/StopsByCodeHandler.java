/*
 * Maps the stops-by-location GeoJSON response to BusStop objects located at their feature points
 * and posts them as a success ApiResult to the LiveData. A response whose data is null is posted
 * as an error. It pairs with StopsByCodeErrorHandler, which fills the same LiveData when the
 * request itself fails.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonGeometry;
import com.lannedor.citybus.common.model.GeoJsonResponse;

import java.util.ArrayList;
import java.util.Iterator;

final class StopsByCodeHandler<T> implements io.reactivex.functions.Consumer<GeoJsonResponse<BusStop, Double>> {

    final MutableLiveData liveData;

    StopsByCodeHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Accept bus stops by location response. Returns list of single bus stop items [BusStop].
     */
    @Override
    public final void accept(GeoJsonResponse<BusStop, Double> response) {
        if (response.getData() != null) {
            ArrayList<GeoJsonFeature<BusStop, Double>> features = null;
            GeoJsonData<BusStop, Double> data = response.getData();
            if (data != null) {
                features = data.getFeatures();
            }

            // Capacity equals the feature count, which is an upper bound because invalid features
            // are skipped.
            ArrayList<BusStop> busStops = new ArrayList(features != null ? features.size() : 0);
            if (features != null) {
                GeoJsonFeature feature;
                Iterator iter = features.iterator();

                while(iter.hasNext()) {
                    feature = (GeoJsonFeature)iter.next();
                    GeoJsonGeometry geometry = feature.getGeometry();

                    ArrayList<Double> coordinates = null;
                    if (geometry != null) {
                        coordinates = geometry.getCoordinates();
                    }
                    // A feature is kept only when it has properties and exactly two coordinates,
                    // so a three-value point that includes altitude is dropped.
                    if (coordinates != null && coordinates.size() == 2 && feature.getProperties() != null) {
                        BusStop busStop = (BusStop)feature.getProperties();
                        // GeoJSON lists longitude first, so index 1 goes first: [55.27, 25.20]
                        // gives 25.20, then 55.27.
                        busStop.setLocation(new LocationDetails(coordinates.get(1), coordinates.get(0), 0, 4, null));
                        busStops.add(busStop);
                    }
                }
            }

            // An empty list is still posted as a success.
            ApiResult result = new ApiResult();
            result.setSuccess(busStops);
            this.liveData.postValue(result);
        } else {
            // There is no Throwable here, so fromError is given null.
            ApiResult result = new ApiResult();
            result.fromError(null);
            this.liveData.postValue(result);
        }
    }
}
