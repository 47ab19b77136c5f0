/*
 * Holds one leg of a planned trip as Gson reads it from JSON, with the SerializedName keys mapping
 * JSON fields onto differently named fields, such as directionsLine onto encodedLine. Most fields
 * are read-only through getters. Only busType and stops have setters, and
 * TripRepository.prepareRoutes uses them to fill derived values after parsing. The stopList
 * features carry raw stop data plus geometry, while stops holds the StopInfo list built from them.
 * Equality and hashing cover all thirteen fields, so two legs match only when every field,
 * including both lists, matches.
 */
package com.lannedor.citybus.trip;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class RouteDetails {
    @SerializedName("routeName")
    private String routeName;
    @SerializedName("startTime")
    private Long startTime;
    @SerializedName("endTime")
    private Long endTime;
    @SerializedName("startLocation")
    private LocationDetails startLocation;
    @SerializedName("endLocation")
    private LocationDetails endLocation;
    @SerializedName("startStationName")
    private String startStationName;
    @SerializedName("endStationName")
    private String endStationName;
    /**
     * The JSON key directionsLine lands here and is read back through getDirectionsLine, not
     * through a getter named after the field.
     */
    @SerializedName("directionsLine")
    private String encodedLine;
    @SerializedName("busType")
    private Integer busType;
    @SerializedName("color")
    private String color;
    @SerializedName("routeStatus")
    private Integer routeStatus;
    /**
     * This is not the parsed stopList: prepareRoutes rebuilds it from features and replaces
     * whatever the JSON key stops supplied.
     */
    @SerializedName("stops")
    private ArrayList<StopInfo> stops;
    /**
     * Each entry pairs a StopInfo properties object with a geometry whose coordinates
     * prepareRoutes reads as [longitude, latitude].
     */
    @SerializedName("stopList")
    private ArrayList<GeoJsonFeature<StopInfo, Double>> features;

    /**
     * Starts every field as null so that Gson or a caller can fill them, which means any getter
     * may return null.
     */
    public RouteDetails() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null);
    }

    public RouteDetails(String routeName, Long startTime, Long endTime, LocationDetails startLocation,
            LocationDetails endLocation, String startStationName, String endStationName, String encodedLine,
            Integer busType, String color, Integer routeStatus, ArrayList<StopInfo> stops,
            ArrayList<GeoJsonFeature<StopInfo, Double>> features) {
        this.routeName = routeName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.startLocation = startLocation;
        this.endLocation = endLocation;
        this.startStationName = startStationName;
        this.endStationName = endStationName;
        this.encodedLine = encodedLine;
        this.busType = busType;
        this.color = color;
        this.routeStatus = routeStatus;
        this.stops = stops;
        this.features = features;
    }

    public final Integer getBusType() {
        return busType;
    }

    public final String getColor() {
        return color;
    }

    public final String getDirectionsLine() {
        return encodedLine;
    }

    public final LocationDetails getEndLocation() {
        return endLocation;
    }

    public final String getEndStationName() {
        return endStationName;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // The instanceof check rejects null and other types, and because the class is final no
        // subclass can break symmetry.
        if (!(o instanceof RouteDetails)) {
            return false;
        }
        RouteDetails other = (RouteDetails) o;
        // Kotlin's null-safe areEqual treats two nulls as equal and a null as never equal to a
        // non-null value, and the lists compare element by element through ArrayList.equals.
        return Intrinsics.areEqual(routeName, other.routeName) && Intrinsics.areEqual(startTime, other.startTime)
                && Intrinsics.areEqual(endTime, other.endTime)
                && Intrinsics.areEqual(startLocation, other.startLocation)
                && Intrinsics.areEqual(endLocation, other.endLocation)
                && Intrinsics.areEqual(startStationName, other.startStationName)
                && Intrinsics.areEqual(endStationName, other.endStationName)
                && Intrinsics.areEqual(encodedLine, other.encodedLine) && Intrinsics.areEqual(busType, other.busType)
                && Intrinsics.areEqual(color, other.color) && Intrinsics.areEqual(routeStatus, other.routeStatus)
                && Intrinsics.areEqual(stops, other.stops) && Intrinsics.areEqual(features, other.features);
    }

    public final Long getEndTime() {
        return endTime;
    }

    /**
     * Returns the live list, not a copy, and prepareRoutes iterates it to build stops.
     */
    public final ArrayList<GeoJsonFeature<StopInfo, Double>> getFeatures() {
        return features;
    }

    public final String getRouteName() {
        return routeName;
    }

    @Override
    public int hashCode() {
        // Folds the same thirteen fields that equals compares, multiplying by 31 at each step,
        // with a null field adding 0. For example, routeName "A" (hash 65) and a null startTime
        // give 65*31 = 2015 after the second step. Int overflow simply wraps.
        int result = routeName != null ? routeName.hashCode() : 0;
        result = result * 31 + (startTime != null ? startTime.hashCode() : 0);
        result = result * 31 + (endTime != null ? endTime.hashCode() : 0);
        result = result * 31 + (startLocation != null ? startLocation.hashCode() : 0);
        result = result * 31 + (endLocation != null ? endLocation.hashCode() : 0);
        result = result * 31 + (startStationName != null ? startStationName.hashCode() : 0);
        result = result * 31 + (endStationName != null ? endStationName.hashCode() : 0);
        result = result * 31 + (encodedLine != null ? encodedLine.hashCode() : 0);
        result = result * 31 + (busType != null ? busType.hashCode() : 0);
        result = result * 31 + (color != null ? color.hashCode() : 0);
        result = result * 31 + (routeStatus != null ? routeStatus.hashCode() : 0);
        result = result * 31 + (stops != null ? stops.hashCode() : 0);
        result = result * 31 + (features != null ? features.hashCode() : 0);
        return result;
    }

    public final Integer getRouteStatus() {
        return routeStatus;
    }

    public final LocationDetails getStartLocation() {
        return startLocation;
    }

    public final String getStartStationName() {
        return startStationName;
    }

    // Names the bus-leg binding reads.
    public final String getFirstStopName() { return startStationName; }

    /**
     * Returns the same value as getEndStationName, because both read endStationName.
     */
    public final String getLastStopName() { return endStationName; }

    public final Long getStartTime() {
        return startTime;
    }

    public final ArrayList<StopInfo> getStops() {
        return stops;
    }

    /**
     * Overwrites the parsed busType. prepareRoutes calls it for legs whose routeName equals
     * TRANSIT, ignoring case.
     */
    public final void setBusType(Integer busType) {
        this.busType = busType;
    }

    /**
     * Stores the passed reference rather than copying it, so later changes to that list show
     * through getStops.
     */
    public final void setStops(ArrayList<StopInfo> stops) {
        this.stops = stops;
    }

    @Override
    public String toString() {
        return "TripPlanerRouteDetails(routeName=" + routeName + ", startTime=" + startTime + ", endTime=" + endTime
                + ", startLocation=" + startLocation + ", endLocation=" + endLocation + ", startStationName="
                + startStationName + ", endStationName=" + endStationName + ", encodedLine=" + encodedLine
                + ", busType=" + busType + ", color=" + color + ", routeStatus=" + routeStatus + ", stops=" + stops
                + ", features=" + features + ")";
    }
}
