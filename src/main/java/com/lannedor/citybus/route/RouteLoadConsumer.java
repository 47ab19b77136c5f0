/*
 * Turns a successful GeoJSON route response into an ApiResult holding the list of routes and posts
 * it to the LiveData from RouteRepository. Each feature's properties object becomes a BusRoute,
 * and its stops are also kept as a JSON string. Routes without a name are dropped.
 */
package com.lannedor.citybus.route;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonResponse;
import com.google.gson.Gson;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

final class RouteLoadConsumer<T> implements Consumer<GeoJsonResponse<BusRoute, ArrayList<Double>>> {
    final MutableLiveData liveData;

    RouteLoadConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(GeoJsonResponse<BusRoute, ArrayList<Double>> response) {
        // A response with no data is reported as an error with a null throwable rather than as an
        // empty list.
        if (response.getData() == null) {
            ApiResult<List<BusRoute>> result = new ApiResult<List<BusRoute>>();
            result.fromError((Throwable)null);

            this.liveData.setValue(result);
            return;
        }

        ArrayList routes = new ArrayList();
        GeoJsonData data = response.getData();

        Iterable features = data.getFeatures();
        // Null features give a success result with an empty list.
        if (features != null) {
            Iterator iterator = features.iterator();

            while(iterator.hasNext()) {
                Object item= iterator.next();
                // The cast assumes every feature's properties are a BusRoute; a null properties
                // value is skipped by both checks below.
                BusRoute route = (BusRoute)((GeoJsonFeature)item).getProperties();

                // keep the stops as a JSON string for the map view
                if ((route != null ? route.getBusStops() : null) != null) {
                    String busstopGeometry=new Gson().toJson(route.getBusStops());
                    route.setBusStopsGeoJson(busstopGeometry);

                }

                // A route with a null name is left out, though its stops string may already have
                // been set.
                if ((route != null ? route.getRouteName() : null) != null) {
                    routes.add(route);
                }
            }
        }

        ApiResult<List<BusRoute>> result = new ApiResult<List<BusRoute>>();
        result.setSuccess((List<BusRoute>)routes);
        this.liveData.setValue(result);
    }
}
