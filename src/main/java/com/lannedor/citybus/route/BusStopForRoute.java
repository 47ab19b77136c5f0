/*
 * Holds one stop on a route, with its name and coordinates, as Gson reads it from the stop_name,
 * stop_lat and stop_lon keys. The no-argument constructor leaves all three null until Gson fills
 * them, and equality and hashing compare all three values.
 */
package com.lannedor.citybus.route;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BusStopForRoute {
    @SerializedName("stop_name")
    private String stopName;

    @SerializedName("stop_lat")
    private Double latitude;
    @SerializedName("stop_lon")
    private Double longitude;


    public BusStopForRoute(String stopName, Double latitude, Double longitude) {
        this.stopName = stopName;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    /**
     * Gives Gson a constructor to call; any key missing from the JSON stays null.
     */
    public BusStopForRoute() {
        this(null,null,null);
    }


    public Double getLatitude() {
        return this.latitude;
    }

    public Double getLongitude() {
        return this.longitude;
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof BusStopForRoute)) {
            return false;
        }

        BusStopForRoute otherBusStopForBusRoute = (BusStopForRoute) other;
        // Coordinates are compared through Double.equals, so 0.0 and -0.0 differ while two NaN
        // values are equal.
        return (Intrinsics.areEqual(stopName, otherBusStopForBusRoute.stopName) &&
                (Intrinsics.areEqual(latitude, otherBusStopForBusRoute.latitude))) &&
                (Intrinsics.areEqual(longitude, otherBusStopForBusRoute.longitude));

    }

    @Override
    public int hashCode() {
        int result = (stopName != null ? stopName.hashCode() : 0);
        result = 31 * result + (latitude != null ? latitude.hashCode() : 0);
        result = 31 * result + (longitude != null ? longitude.hashCode() : 0);
        return result;

    }

    @Override
    public String toString() {
        return "BusStopForBusRoute(stopName=" + stopName + ", latitude=" + latitude + ", longitude=" + longitude + ")";

    }
}
