/*
 * Holds one bus route as Gson reads it from the route response, including its stops as a GeoJSON
 * data object and, once the loader fills it in, the same stops as a JSON string. Only the stops
 * string has a setter; Gson sets every other field, and the rest of the code reads them through
 * getters or through equals, hashCode and toString. getLocalizedDescription picks the Arabic or
 * English description from the app's stored language. Value equality covers all nine fields, so
 * two routes parsed from the same feature compare equal.
 */
package com.lannedor.citybus.route;

import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.GeoJsonData;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class BusRoute implements Serializable {
    @SerializedName("routeName")
    private String routeName;
    @SerializedName("routeLongNameAr")
    private String routeDescriptionAr;
    @SerializedName("routeLongName")
    private String routeDescriptionEn;
    @SerializedName("encodedLine")
    private String encodedLine;
    @SerializedName("routeColor")
    private String routeColor;
    @SerializedName("destinationStopName")
    private String destinationStopName;
    @SerializedName("sourceStopName")
    private String sourceStopName;
    @SerializedName("stopDetails")
    private GeoJsonData<BusStopForRoute, Double> busStops;
    /**
     * Also read from the response key, but RouteLoadConsumer overwrites it whenever busStops is
     * non-null.
     */
    @SerializedName("busStopsGeoJson")
    private String busStopsGeoJson;

    public GeoJsonData<BusStopForRoute, Double> getBusStops() {
        return busStops;
    }

    public String getRouteDescriptionAr() {
        return routeDescriptionAr;
    }

    public String getRouteDescriptionEn() {
        return routeDescriptionEn;
    }

    public String getRouteName() {
        return routeName;
    }

    public String getEncodedLine() {
        return encodedLine;
    }

    public String getBusStopsGeoJson() {
        return busStopsGeoJson;
    }

    /**
     * Changing this value changes both equals and hashCode, so set it before a route is put into a
     * hashed collection.
     */
    public void setBusStopsGeoJson(String busstopGeometry) {
        this.busStopsGeoJson = busstopGeometry;
    }

    /**
     * Returns the Arabic description only when the stored language is Arabic and that text is
     * non-empty; otherwise returns the English one, which may itself be null. For example, with
     * Arabic selected and an empty Arabic description, the English text comes back.
     */
    public String getLocalizedDescription() {
        //default to english
        String value = routeDescriptionEn;
        //check if the language is arabic and description is not empty
        if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.getValue() && !(routeDescriptionAr == null || routeDescriptionAr.isEmpty())) {
            value = routeDescriptionAr;
        }
        return value;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof BusRoute)) {
            return false;
        }

        BusRoute otherBusRoute = (BusRoute) other;
        // Intrinsics.areEqual treats two nulls as equal, so routes missing the same fields still
        // match.
        return (Intrinsics.areEqual(routeName, otherBusRoute.routeName)) &&
                (Intrinsics.areEqual(routeDescriptionAr, otherBusRoute.routeDescriptionAr)) &&
                (Intrinsics.areEqual(routeDescriptionEn, otherBusRoute.routeDescriptionEn)) &&
                (Intrinsics.areEqual(encodedLine, otherBusRoute.encodedLine)) &&
                (Intrinsics.areEqual(routeColor, otherBusRoute.routeColor)) &&
                (Intrinsics.areEqual(destinationStopName, otherBusRoute.destinationStopName)) &&
                (Intrinsics.areEqual(sourceStopName, otherBusRoute.sourceStopName)) &&
                (Intrinsics.areEqual(busStops, otherBusRoute.busStops)) &&
                (Intrinsics.areEqual(busStopsGeoJson, otherBusRoute.busStopsGeoJson));
    }

    @Override
    public int hashCode() {
        // Standard 31-based combination over the same nine fields as equals, with null counted as
        // 0; a route with every field null hashes to 0.
        int result = (routeName != null ? routeName.hashCode() : 0);
        result = 31 * result + (routeDescriptionAr != null ? routeDescriptionAr.hashCode() : 0);
        result = 31 * result + (routeDescriptionEn != null ? routeDescriptionEn.hashCode() : 0);
        result = 31 * result + (encodedLine != null ? encodedLine.hashCode() : 0);
        result = 31 * result + (routeColor != null ? routeColor.hashCode() : 0);
        result = 31 * result + (destinationStopName != null ? destinationStopName.hashCode() : 0);
        result = 31 * result + (sourceStopName != null ? sourceStopName.hashCode() : 0);
        result = 31 * result + (busStops != null ? busStops.hashCode() : 0);
        result = 31 * result + (busStopsGeoJson != null ? busStopsGeoJson.hashCode() : 0);
        return result;

    }

    @Override
    public String toString() {
        return "BusRoute(routeName=" + routeName + ", routeDescriptionAr=" + routeDescriptionAr + ", routeDescriptionEn="
                + routeDescriptionEn + ", encodedLine=" + encodedLine + ", routeColor=" + routeColor
                + ", destinationStopName=" + destinationStopName + ", sourceStopName=" + sourceStopName + ", busStops=" + busStops
                + ", busStopsGeoJson=" + busStopsGeoJson + ")";
    }
}
