/*
 * Models the planner reply as a numeric Status and a Data block whose TripPlannerData holds the
 * trips, matched to the JSON keys "Status" and "Data". Both fields are final and may be null. The
 * no-argument constructor leaves both null through mask 3.
 */
package com.lannedor.citybus.trip.planner;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripPlannerResponse {
    @SerializedName("Data")
    private final TripPlannerData data;
    @SerializedName("Status")
    private final Integer status;

    public TripPlannerResponse() {
        this((Integer) null, (TripPlannerData) null, 3, (DefaultConstructorMarker) null);
    }

    public TripPlannerResponse(Integer status, TripPlannerData data) {
        this.status = status;
        this.data = data;
    }

    /**
     * Bit 1 nulls status and bit 2 nulls data; other bits and the marker are ignored.
     */
    public TripPlannerResponse(Integer status, TripPlannerData data, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : status, (mask & 2) != 0 ? null : data);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripPlannerResponse) {
                TripPlannerResponse other = (TripPlannerResponse) obj;
                // Nested equality goes through TripPlannerData.equals, so two replies with the
                // same status and equal trip lists match even when they are different objects.
                if (!Intrinsics.areEqual(this.status, other.status) || !Intrinsics.areEqual(this.data, other.data)) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    public final TripPlannerData getData() {
        return this.data;
    }

    /**
     * The hash is the status hash times 31 plus the data hash, with nulls counting 0, so status 1
     * with null data gives 31.
     */
    public int hashCode() {
        int statusHash;
        Integer status = this.status;
        int dataHash = 0;
        if (status != null) {
            statusHash = status.hashCode();
        } else {
            statusHash = 0;
        }
        int result = statusHash * 31;
        TripPlannerData data = this.data;
        if (data != null) {
            dataHash = data.hashCode();
        }
        return result + dataHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TripPlannerModel(status=");
        sb.append(this.status);
        sb.append(", data=");
        sb.append(this.data);
        sb.append(")");
        return sb.toString();
    }
}
