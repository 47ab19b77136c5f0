/*
 * Models one planned trip parsed by Gson: a GeoJSON-style features list whose properties are
 * RouteDetails legs, plus trip-wide times, duration and walk time. prepareRoutes replaces
 * routeDetailsList with the legs taken from features that have both a start and an end time, so
 * call getRouteDetails only after that step. describe builds a one-line label from the start time,
 * the end time and the id. Equality and hashing span all eight fields.
 */
package com.lannedor.citybus.trip;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.GeoJsonFeature;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

import java.util.ArrayList;

public final class Trip {
    @SerializedName("tripId")
    private String tripId;
    @SerializedName("type")
    private String type;
    /**
     * This is the source of the legs. prepareRoutes walks it in order, so the leg order in
     * getRouteDetails follows this list.
     */
    @SerializedName("features")
    private ArrayList<GeoJsonFeature<RouteDetails, ArrayList<Double>>> features;
    @SerializedName("routeStartTime")
    private Long startTime;
    @SerializedName("routeEndTime")
    private Long endTime;
    /**
     * Holds the JSON key routeDuration, which is read through getDuration.
     */
    @SerializedName("routeDuration")
    private Double tripDuration;
    @SerializedName("routeDetailsList")
    private ArrayList<RouteDetails> routeDetailsList;
    @SerializedName("totalWalkTime")
    private Long totalWalkTime;

    /**
     * Leaves all eight fields null, so getters may return null until Gson or the setters fill
     * them.
     */
    public Trip() {
        this(null, null, null, null, null, null, null, null);
    }

    public Trip(String tripId, String type, ArrayList<GeoJsonFeature<RouteDetails, ArrayList<Double>>> features,
            Long startTime, Long endTime, Double tripDuration, ArrayList<RouteDetails> routeDetailsList,
            Long totalWalkTime) {
        this.tripId = tripId;
        this.type = type;
        this.features = features;
        this.startTime = startTime;
        this.endTime = endTime;
        this.tripDuration = tripDuration;
        this.routeDetailsList = routeDetailsList;
        this.totalWalkTime = totalWalkTime;
    }

    public final Long getEndTime() {
        return endTime;
    }

    public final ArrayList<GeoJsonFeature<RouteDetails, ArrayList<Double>>> getFeatures() {
        return features;
    }

    public final ArrayList<RouteDetails> getRouteDetails() {
        return routeDetailsList;
    }

    public final Long getStartTime() {
        return startTime;
    }

    /**
     * Formats the trip as "start - end (tripId)", leaving out the id when it is blank.
     */
    public final String describe() {
        // Kotlin's isBlank covers empty and whitespace-only ids, so an id of "  " adds nothing,
        // while an id of "T1" yields " (T1)".
        String id = (tripId == null || StringsKt.isBlank(tripId)) ? "" : " (" + tripId + ")";
        String start = CommonUtils.shared.formatTime(startTime);
        String end = CommonUtils.shared.formatTime(endTime);
        // wrapLtr receives the joined text. For example, a start of "08:00", an end of "08:40" and
        // the id T1 give "08:00 - 08:40 (T1)" before wrapping.
        return CommonUtils.shared.wrapLtr(start + " - " + end + id);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof Trip)) {
            return false;
        }
        Trip other = (Trip) o;
        // routeDetailsList is part of the comparison, so a trip can compare differently before and
        // after prepareRoutes rewrites that list.
        return Intrinsics.areEqual(tripId, other.tripId) && Intrinsics.areEqual(type, other.type)
                && Intrinsics.areEqual(features, other.features) && Intrinsics.areEqual(startTime, other.startTime)
                && Intrinsics.areEqual(endTime, other.endTime) && Intrinsics.areEqual(tripDuration, other.tripDuration)
                && Intrinsics.areEqual(routeDetailsList, other.routeDetailsList)
                && Intrinsics.areEqual(totalWalkTime, other.totalWalkTime);
    }

    public final Long getTotalWalkTime() {
        return totalWalkTime;
    }

    public final Double getDuration() {
        return tripDuration;
    }

    /**
     * Replaces the reference, and prepareRoutes passes a fresh list for each trip. Because equals
     * and hashCode include this field, changing it while the trip sits in a hash-based collection
     * breaks lookups there.
     */
    public final void setRouteDetailsList(ArrayList<RouteDetails> routeDetailsList) {
        this.routeDetailsList = routeDetailsList;
    }

    @Override
    public int hashCode() {
        int result = tripId != null ? tripId.hashCode() : 0;
        result = result * 31 + (type != null ? type.hashCode() : 0);
        result = result * 31 + (features != null ? features.hashCode() : 0);
        result = result * 31 + (startTime != null ? startTime.hashCode() : 0);
        result = result * 31 + (endTime != null ? endTime.hashCode() : 0);
        result = result * 31 + (tripDuration != null ? tripDuration.hashCode() : 0);
        result = result * 31 + (routeDetailsList != null ? routeDetailsList.hashCode() : 0);
        result = result * 31 + (totalWalkTime != null ? totalWalkTime.hashCode() : 0);
        return result;
    }

    public final void setTotalWalkTime(Long totalWalkTime) {
        this.totalWalkTime = totalWalkTime;
    }

    @Override
    public String toString() {
        return "Trip(tripId=" + tripId + ", type=" + type + ", features=" + features + ", startTime=" + startTime
                + ", endTime=" + endTime + ", tripDuration=" + tripDuration + ", routeDetailsList=" + routeDetailsList
                + ", totalWalkTime=" + totalWalkTime + ")";
    }
}
