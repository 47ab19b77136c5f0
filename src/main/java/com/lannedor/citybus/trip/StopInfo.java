/*
 * Holds one stop of a route leg as parsed by Gson, with the JSON key scheduledTime stored as
 * utcTimeStamp. The location starts as whatever the JSON gave, and prepareRoutes overwrites it
 * from the feature geometry when that geometry has exactly two coordinates. formatScheduledTime
 * turns the timestamp into display text through CommonUtils.shared. Equality and hashing cover all
 * four fields.
 */
package com.lannedor.citybus.trip;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class StopInfo {
    @SerializedName("stopCode")
    private String stopCode;
    @SerializedName("stopName")
    private String stopName;
    @SerializedName("location")
    private LocationDetails location;
    @SerializedName("scheduledTime")
    private Long utcTimeStamp;

    public StopInfo() {
        this(null, null, null, null);
    }

    public StopInfo(String stopCode, String stopName, LocationDetails location, Long utcTimeStamp) {
        this.stopCode = stopCode;
        this.stopName = stopName;
        this.location = location;
        this.utcTimeStamp = utcTimeStamp;
    }

    /**
     * Passes utcTimeStamp, which may be null, straight to CommonUtils.shared.formatTime, so what a
     * null produces is decided by formatTime.
     */
    public final String formatScheduledTime() {
        return CommonUtils.shared.formatTime(utcTimeStamp);
    }

    public final String getStopName() {
        return stopName;
    }

    /**
     * This is the only mutator, and prepareRoutes passes it a new LocationDetails(latitude,
     * longitude).
     */
    public final void setLocation(LocationDetails location) {
        this.location = location;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof StopInfo)) {
            return false;
        }
        StopInfo other = (StopInfo) o;
        return Intrinsics.areEqual(stopCode, other.stopCode) && Intrinsics.areEqual(stopName, other.stopName)
                && Intrinsics.areEqual(location, other.location)
                && Intrinsics.areEqual(utcTimeStamp, other.utcTimeStamp);
    }

    @Override
    public int hashCode() {
        // Uses the same fold as the other models: each step multiplies by 31, and a null field
        // adds 0.
        int result = stopCode != null ? stopCode.hashCode() : 0;
        result = result * 31 + (stopName != null ? stopName.hashCode() : 0);
        result = result * 31 + (location != null ? location.hashCode() : 0);
        result = result * 31 + (utcTimeStamp != null ? utcTimeStamp.hashCode() : 0);
        return result;
    }

    @Override
    public String toString() {
        return "TripPlanerStopInfo(stopCode=" + stopCode + ", stopName=" + stopName + ", location=" + location
                + ", utcTimeStamp=" + utcTimeStamp + ")";
    }
}
