/*
 * Maps the nearby-stops GeoJSON response to a list of BusStop objects, each carrying the point
 * location of its feature. The list is posted to the LiveData as a success ApiResult, and a
 * response without data is posted as an error instead.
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

final class NearbyStopsHandler<T> implements io.reactivex.functions.Consumer<GeoJsonResponse<BusStop, Double>> {

    final MutableLiveData liveData;

    NearbyStopsHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Accept nearby bus stops response. Returns list of [BusStop]
     */
    @Override
    public final void accept(GeoJsonResponse<BusStop, Double> response) {
        if (response.getData() != null) {

            ArrayList<GeoJsonFeature<BusStop, Double>> features = null;
            
            GeoJsonData<BusStop, Double> data = response.getData();
            if (data != null) {
                features = data.getFeatures();
            }
            // Capacity is the feature count, which is an upper bound because invalid features are
            // skipped.
            ArrayList<BusStop> busStops = new ArrayList(features != null ? features.size() : 0);

            // map to schemas API returns
            if (features != null) {
                for (GeoJsonFeature<BusStop, Double> feature : features) {
                    GeoJsonGeometry geometry = feature.getGeometry();

                    ArrayList<Double> coordinates = null;
                    if (geometry != null) {
                        coordinates = geometry.getCoordinates();
                    }
                    // A feature is kept only when it has non-null geometry, exactly two
                    // coordinates and properties. GeoJSON lists longitude first, so [55.27, 25.20]
                    // passes 25.20 and then 55.27 to LocationDetails.
                    if (coordinates != null && coordinates.size() == 2 && feature.getProperties() != null) {
                        // The properties object from the response is the one that gets updated and
                        // returned.
                        BusStop busStop = feature.getProperties();
                        busStop.setLocation(new LocationDetails(coordinates.get(1),
                                coordinates.get(0), 0, 4, null));
                        busStops.add(busStop);
                    }
                }
            }

            // response from stops geojson
            ApiResult result = new ApiResult();
            result.setSuccess(busStops);
            this.liveData.postValue(result);
        } else {
            // There is no Throwable for a response without data, so fromError is given null.
            ApiResult result = new ApiResult();
            result.fromError(null);
            this.liveData.postValue(result);
        }
    }
}
