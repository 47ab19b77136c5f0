/*
 * Wraps the trips list found under the JSON key "trips" of a planner response and compares
 * instances by that list. The no-argument constructor goes through the masked one with bit 1 set,
 * which leaves trips null.
 */
package com.lannedor.citybus.trip.planner;

import com.lannedor.citybus.trip.Trip;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

import java.util.ArrayList;

public final class TripPlannerData {
    @SerializedName("trips")
    private final ArrayList<Trip> trips;

    public TripPlannerData() {
        this((ArrayList) null, 1, (DefaultConstructorMarker) null);
    }

    public TripPlannerData(ArrayList<Trip> trips) {
        this.trips = trips;
    }

    /**
     * Only bit 1 is read; when it is set, the given list is ignored and trips is null.
     */
    public TripPlannerData(ArrayList trips, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : trips);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripPlannerData) {
                if (Intrinsics.areEqual(this.trips, ((TripPlannerData) obj).trips)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final ArrayList<Trip> getTrips() {
        return this.trips;
    }

    /**
     * Uses the list's own hash, which depends on each Trip's hashCode, or 0 when trips is null.
     */
    public int hashCode() {
        ArrayList<Trip> trips = this.trips;
        if (trips != null) {
            return trips.hashCode();
        }
        return 0;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("Data(trips=");
        sb.append(this.trips);
        sb.append(")");
        return sb.toString();
    }
}
