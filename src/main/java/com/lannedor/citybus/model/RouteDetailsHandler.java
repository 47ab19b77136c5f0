/*
 * Turns the live bus details response into one NearByBusDetails and posts it as a success
 * ApiResult, or posts an error when the response has no data. The response data holds four GeoJSON
 * collections that are read independently: the bus live location, the stop list, the route paths
 * and the directions line. Only the first feature of the bus location and of the directions line
 * is used, while every usable stop and path feature is collected. The whole response is also kept
 * as a JSON string alongside the parsed parts.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.lannedor.citybus.common.model.GeoJsonGeometry;
import com.lannedor.citybus.common.model.GeoJsonResponseForBusFullDetails;
import com.lannedor.citybus.common.model.NearByBusFullDetailsJsonResponse;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

final class RouteDetailsHandler<T> implements io.reactivex.functions.Consumer<GeoJsonResponseForBusFullDetails> {

    final MutableLiveData liveData;

    RouteDetailsHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Accept nearby bus details. Returns single bus details item.
     */
    @Override
    public final void accept(GeoJsonResponseForBusFullDetails response) {
        // Data is read once here to choose between success and error; the later getData calls
        // repeat this read for each part.
        NearByBusFullDetailsJsonResponse geoJsonData = response.getData();

        Gson gson;
        NearByBusDetails busDetails;
        // A null data object is the only error case; a missing inner collection just leaves its
        // part null or empty.
        if (geoJsonData != null) {
            // This default location has null coordinates and is kept when there is no bus feature
            // or its point is not a two-number pair.
            LocationDetails busLocation = new LocationDetails(null, null, 0, 7, null);
            GeoJsonData<LiveBusDetails, Double> busLiveDetails = null;

            NearByBusFullDetailsJsonResponse busLocationFullDetails = response.getData();
            if (busLocationFullDetails != null) {
                busLiveDetails = busLocationFullDetails.getBusLiveLocation();
            }

            Collection<GeoJsonFeature<LiveBusDetails, Double>> busDetailsCollection = null;
            if (busLiveDetails != null) {
                busDetailsCollection = busLiveDetails.getFeatures();
            }

            String tripId = null;
            String busStatus = null;
            Integer routeStatus = null;

            // get bus details
            if (busDetailsCollection != null && !busDetailsCollection.isEmpty()) {
                NearByBusFullDetailsJsonResponse fullDetails = response.getData();
                GeoJsonFeature<LiveBusDetails, Double> busItem = null;
                // get main feature
                if (fullDetails != null) {
                    GeoJsonData<LiveBusDetails, Double> livePositions = fullDetails.getBusLiveLocation();
                    if (livePositions != null) {
                        ArrayList<GeoJsonFeature<LiveBusDetails, Double>> itemFeatures = livePositions.getFeatures();
                        if (itemFeatures != null) {
                            // Only the first bus feature counts, and any extra features are
                            // ignored; firstOrNull returns null for an empty list.
                            busItem = kotlin.collections.CollectionsKt.firstOrNull(itemFeatures);
                        }
                    }
                }

                if (busItem != null) {
                    GeoJsonGeometry geometry = busItem.getGeometry();

                    ArrayList<Double> coordinates = null;
                    if (geometry != null) {
                        coordinates = geometry.getCoordinates();
                    }
                    // GeoJSON order is longitude then latitude, so index 1 is passed first:
                    // [55.27, 25.20] gives 25.20, then 55.27.
                    if (coordinates != null && coordinates.size() == 2) {
                        busLocation = new LocationDetails(coordinates.get(1), coordinates.get(0), 0, 4, null);
                    }

                    // Trip id, bus status and route status all come from the first feature's
                    // properties, and each is read only when properties exist.
                    if (busItem.getProperties() != null) {
                        tripId = busItem.getProperties().getTripId();
                    }

                    if (busItem.getProperties() != null) {
                        busStatus = busItem.getProperties().getBusStatus();
                    }

                    if (busItem.getProperties() != null) {
                        routeStatus = busItem.getProperties().getRouteStatus();
                    }
                }
            }

            // Stop features come from the stop list collection of the data.
            ArrayList<GeoJsonFeature<BusStopsDetailsForBus, Double>> stopFeatureList = null;
            if (response != null) {
                NearByBusFullDetailsJsonResponse stopsFullDetails = response.getData();
                if (stopsFullDetails != null) {
                    GeoJsonData<BusStopsDetailsForBus, Double> stopListData = stopsFullDetails.getStopList();
                    if (stopListData != null) {
                        stopFeatureList = stopListData.getFeatures();
                    }
                }
            }

            // Sized to the feature count; features that lack properties or a two-number point are
            // skipped, so the list may end up shorter.
            ArrayList<BusStopsDetailsForBus> stops = new ArrayList(stopFeatureList != null ? stopFeatureList.size() : 0);
            
            if (stopFeatureList != null) {
                GeoJsonFeature feature;
                Iterator iter = stopFeatureList.iterator();
                while(iter.hasNext()) {
                    feature = (GeoJsonFeature)iter.next();
                    GeoJsonGeometry geometry = feature.getGeometry();
                    ArrayList<Double> coordinates = null;
                    if (geometry != null) {
                        coordinates = geometry.getCoordinates();
                    }
                    if (coordinates != null && coordinates.size() == 2 && feature.getProperties() != null) {
                        // Each kept stop is the response's own properties object, given a location
                        // from its swapped coordinate pair.
                        BusStopsDetailsForBus stopDetails = (BusStopsDetailsForBus)feature.getProperties();
                        stopDetails.setLocation(new LocationDetails(coordinates.get(1), coordinates.get(0), 0, 4, null));
                        stops.add(stopDetails);
                    }
                }
            }

            ArrayList<GeoJsonFeature<BusRouteLinesForBus, ArrayList<Double>>> routeFeatures = null;
            if (response != null) {
                NearByBusFullDetailsJsonResponse pathDetails = response.getData();
                if (pathDetails != null) {
                    GeoJsonData<BusRouteLinesForBus, ArrayList<Double>> routeData = pathDetails.getPaths();
                    if (routeData != null) {
                        routeFeatures = routeData.getFeatures();
                    }
                }
            }

            // Path features are kept by their properties alone. Their geometry holds lists of
            // numbers and is not read here, so only a path with null properties is dropped.
            ArrayList<BusRouteLinesForBus> routeLines = new ArrayList(routeFeatures != null ? routeFeatures.size() : 0);

            if (routeFeatures != null) {
                GeoJsonFeature feature;
                Iterator iter = routeFeatures.iterator();
                while(iter.hasNext()) {
                    feature = (GeoJsonFeature)iter.next();
                    BusRouteLinesForBus routeDetails = (BusRouteLinesForBus)feature.getProperties();
                    if (routeDetails != null) {
                        routeLines.add(routeDetails);
                    }
                }
            }

            // The directions line supplies the details set as userLiveDetails, taken from its
            // first feature only.
            Collection<GeoJsonFeature<NearByLiveDetails, ArrayList<Double>>> mainFeatures = null;
            NearByBusFullDetailsJsonResponse directions = response.getData();
            if (directions != null) {
                GeoJsonData<NearByLiveDetails, ArrayList<Double>> directionsLine = directions.getDirectionsLine();
                if (directionsLine != null) {
                    mainFeatures = directionsLine.getFeatures();
                }
            }

            NearByLiveDetails userDetails = null;
            // With no directions features, userDetails stays null.
            if (mainFeatures != null && !mainFeatures.isEmpty()) {
                NearByBusFullDetailsJsonResponse data = response.getData();
                GeoJsonFeature<NearByLiveDetails, ArrayList<Double>> userDetailsFeature = null;
                if (data != null) {
                    GeoJsonData<NearByLiveDetails, ArrayList<Double>> allDirections = data.getDirectionsLine();
                    if (allDirections != null) {
                        ArrayList<GeoJsonFeature<NearByLiveDetails, ArrayList<Double>>> itemFeatures = allDirections.getFeatures();
                        if (itemFeatures != null) {
                            userDetailsFeature = kotlin.collections.CollectionsKt.firstOrNull(itemFeatures);
                        }
                    }
                }

                if (userDetailsFeature != null) {
                    userDetails = userDetailsFeature.getProperties();
                }
            }

            // set details
            busDetails = new NearByBusDetails(null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, null, null, null, null, null,
                    null, null, 2097151, null);
            // Every part is built first and then set on an otherwise default NearByBusDetails, so
            // fields not set here keep the constructor's values.
            busDetails.setBusLiveLocation(busLocation);
            busDetails.setTripId(tripId);
            busDetails.setBusStatus(busStatus);
            busDetails.setRouteStatus(routeStatus);
            busDetails.setBusStops(stops);
            busDetails.setRouteLines(routeLines);
            gson = new Gson();
            // The full response is serialized back to JSON with Gson and stored as a string next
            // to the parsed parts, so fields not copied above remain available in it.
            busDetails.setGeoJsonFullDetailsStr(gson.toJson(response));
            busDetails.setUserLiveDetails(userDetails);
            // Progress between stops and expected arrival are copied straight from the data; each
            // becomes null only when getData returns null.
            NearByBusFullDetailsJsonResponse percentageLocation = response.getData();
            busDetails.setPercentageCoveredBtwStops(
                    percentageLocation != null ? percentageLocation.getPercentageCoveredBtwStops() : null);
            NearByBusFullDetailsJsonResponse expectedIn = response.getData();
            busDetails.setExpectedIn(expectedIn != null ? expectedIn.getExpectedIn() : null);
            // Success is posted even when every part is empty, as long as data was present.
            ApiResult result = new ApiResult();
            result.setSuccess(busDetails);
            this.liveData.postValue(result);
        } else {
            // There is no Throwable for a response without data, so fromError is given null.
            ApiResult result = new ApiResult();
            result.fromError(null);
            this.liveData.postValue(result);
        }
    }
}
