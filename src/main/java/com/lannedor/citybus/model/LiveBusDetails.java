/*
 * Holds the live state of one bus trip, filled from JSON through Gson's field-name mapping and
 * passed between Android components as a Parcelable. writeToParcel and
 * LiveBusDetailsCreator.createFromParcel are a matched pair: the creator reads values back in
 * exactly the order they were written, so any change to one must be mirrored in the other. equals
 * and hashCode cover the same five fields, so two instances with equal field values behave as the
 * same key in hash-based collections.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * Every field is nullable and starts as null. Nothing here checks for a missing JSON key, so
 * callers must null-check each getter's result.
 */
public final class LiveBusDetails implements Parcelable {

    @SerializedName("tripId")
    private String tripId;

    @SerializedName("routeName")
    private String routeName;

    /**
     * Boxed so that an absent value stays null instead of becoming 0. Because of this it needs a
     * presence flag when parceled.
     */
    @SerializedName("vehicleRefId")
    private Integer vehicleRefId;

    @SerializedName("busStatus")
    private String busStatus;

    @SerializedName("routeStatus")
    private Integer routeStatus;

    /**
     * The mask 31 is binary 11111, which sets all five bits, so every field ends up null.
     */
    public LiveBusDetails() {
        this(null, null, null, null, null, 31, null);
    }

    public LiveBusDetails(String tripId, String routeName, Integer vehicleRefId, String busStatus, Integer routeStatus) {
        this.tripId = tripId;
        this.routeName = routeName;
        this.vehicleRefId = vehicleRefId;
        this.busStatus = busStatus;
        this.routeStatus = routeStatus;
    }

    /**
     * Each mask bit replaces one argument with null, in parameter order: 1 for tripId, 2 for
     * routeName, 4 for vehicleRefId, 8 for busStatus and 16 for routeStatus. The marker argument
     * is never read.
     */
    public /* synthetic */ LiveBusDetails(String tripId, String routeName, Integer vehicleRefId, String busStatus, Integer routeStatus, int mask,
                                          DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : tripId, (mask & 2) != 0 ? null : routeName, (mask & 4) != 0 ? null : vehicleRefId, (mask & 8) != 0 ? null : busStatus, (mask & 16) != 0 ? null : routeStatus);
    }

    public final String getBusStatus() {
        return this.busStatus;
    }

    public final Integer getRouteStatus() {
        return this.routeStatus;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public static final Creator<LiveBusDetails> CREATOR = new LiveBusDetailsCreator();

    public int describeContents() {
        return 0;
    }

    public boolean equals(Object obj) {
        // Intrinsics.areEqual treats two nulls as equal, so two all-null instances compare equal.
        return this == obj || ((obj instanceof LiveBusDetails) && Intrinsics.areEqual(this.tripId, ((LiveBusDetails) obj).tripId) && Intrinsics.areEqual(this.routeName, ((LiveBusDetails) obj).routeName) && Intrinsics.areEqual(this.vehicleRefId, ((LiveBusDetails) obj).vehicleRefId) && Intrinsics.areEqual(this.busStatus, ((LiveBusDetails) obj).busStatus) && Intrinsics.areEqual(this.routeStatus, ((LiveBusDetails) obj).routeStatus));
    }

    /**
     * Uses the 31-multiplier polynomial in field order, with null counting as 0. For example, only
     * tripId "a" (hash 97) gives 97·31⁴ = 89581537, and an all-null instance hashes to 0.
     */
    public int hashCode() {
        String tripId = this.tripId;
        int routeStatusHash = 0;
        int tripIdHash = (tripId != null ? tripId.hashCode() : 0) * 31;
        String routeName = this.routeName;
        int routeNameHash = (tripIdHash + (routeName != null ? routeName.hashCode() : 0)) * 31;
        Integer vehicleRefId = this.vehicleRefId;
        int vehicleRefIdHash = (routeNameHash + (vehicleRefId != null ? vehicleRefId.hashCode() : 0)) * 31;
        String busStatus = this.busStatus;
        int busStatusHash = (vehicleRefIdHash + (busStatus != null ? busStatus.hashCode() : 0)) * 31;
        Integer routeStatus = this.routeStatus;
        if (routeStatus != null) {
            routeStatusHash = routeStatus.hashCode();
        }
        return busStatusHash + routeStatusHash;
    }

    public String toString() {
        return "LiveBusDetails(tripId=" + this.tripId + ", routeName=" + this.routeName + ", vehicleRefId=" + this.vehicleRefId + ", busStatus=" + this.busStatus + ", routeStatus=" + this.routeStatus + ")";
    }

    /**
     * The layout is tripId, routeName, a flag plus vehicleRefId, busStatus, then a flag plus
     * routeStatus. writeString carries null on its own, so the strings need no flag.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.tripId);
        parcel.writeString(this.routeName);
        Integer vehicleRefId = this.vehicleRefId;
        // Writes 1 and then the value when present, or a lone 0 when null. This lets the reader
        // tell null apart from a real 0.
        if (vehicleRefId != null) {
            parcel.writeInt(1);
            parcel.writeInt(vehicleRefId);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.busStatus);
        Integer routeStatus = this.routeStatus;
        if (routeStatus != null) {
            parcel.writeInt(1);
            parcel.writeInt(routeStatus);
            return;
        }
        parcel.writeInt(0);
    }

    public static final class LiveBusDetailsCreator implements Creator<LiveBusDetails> {
        @Override
        public final LiveBusDetails createFromParcel(Parcel in) {
            Integer vehicleRefId;
            Integer routeStatus;
            Intrinsics.checkNotNullParameter(in, "in");
            String tripId = in.readString();
            String routeName = in.readString();
            if (in.readInt() != 0) {
                vehicleRefId = in.readInt();
            } else {
                vehicleRefId = null;
            }
            String busStatus = in.readString();
            if (in.readInt() != 0) {
                routeStatus = in.readInt();
            } else {
                routeStatus = null;
            }
            return new LiveBusDetails(tripId, routeName, vehicleRefId, busStatus, routeStatus);
        }

        @Override
        public final LiveBusDetails[] newArray(int size) {
            return new LiveBusDetails[size];
        }
    }
}
