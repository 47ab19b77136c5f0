/*
 * Holds one nearby bus stop record, filled from JSON through its Gson field names and passed
 * between Android components as a Parcelable. writeToParcel writes the fields in a fixed order,
 * and NearByBusStopDetailsCreator rebuilds an instance by reading that same order back, so the two
 * must change together. Nullable numbers and nested objects are written behind a 1/0 presence
 * flag, while strings rely on Parcel's own null handling. equals, hashCode and copy cover all
 * eleven fields. The mask-taking constructor and copy$default choose, per argument bit, between
 * the passed value and either null or the existing value.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NearByBusStopDetails implements Parcelable {

    @SerializedName("stopCode")
    @Nullable
    private String stopCode;

    @SerializedName("stopShortName")
    @Nullable
    private String stopShortName;

    @SerializedName("stopNameEn")
    @Nullable
    private String stopNameEn;

    @SerializedName("stopNameAr")
    @Nullable
    private String stopNameAr;

    /**
     * Boxed so a missing value can stay null; writeToParcel keeps that null distinct from 0.0 by
     * writing a presence flag.
     */
    @SerializedName("etaToStop")
    @Nullable
    private Double etaToStop;

    @SerializedName("distance")
    @Nullable
    private Double distance;

    /**
     * Nested per-bus records, parcelled as a flag, then a count, then each element's own
     * writeToParcel output.
     */
    @SerializedName("stopInfo")
    @Nullable
    private ArrayList<NearByBusDetails> stopInfo;

    @SerializedName("location")
    @Nullable
    private LocationDetails location;

    @SerializedName("directionsLine")
    @Nullable
    private String directionsLine;

    @SerializedName("midPoint")
    @Nullable
    private LocationDetails midPoint;

    @SerializedName("bearing")
    @Nullable
    private Double bearing;

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<NearByBusStopDetails> CREATOR = new NearByBusStopDetailsCreator();

    /**
     * Calls the mask constructor with 2047, which sets all eleven bits, so every field starts
     * null; Gson can use this no-argument constructor before filling the fields.
     */
    public NearByBusStopDetails() {
        this(null, null, null,null, null, null, null, null, null, null, null, 2047, null);
    }

    /**
     * Zero means no file descriptors are written into the parcel.
     */
    public int describeContents() {
        return 0;
    }

    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        // Strings need no flag because writeString records null itself and readString returns it.
        parcel.writeString(this.stopCode);
        parcel.writeString(this.stopShortName);
        parcel.writeString(this.stopNameEn);
        parcel.writeString(this.stopNameAr);
        // Each nullable Double is written as int 1 followed by the double, or as int 0 alone; the
        // creator reads a double only after a non-zero flag.
        Double number = this.etaToStop;
        if (number != null) {
            parcel.writeInt( 1);
            parcel.writeDouble(number);
        } else {
            parcel.writeInt( 0);
        }

        number = this.distance;
        if (number != null) {
            parcel.writeInt( 1);
            parcel.writeDouble(number);
        } else {
            parcel.writeInt( 0);
        }

        // Example: a two-element list writes 1, 2, then both element records; an empty list writes
        // 1, 0 and comes back as an empty list; null writes only 0 and comes back null.
        Collection items = this.stopInfo;
        Iterator iterator;
        if (items != null) {
            parcel.writeInt( 1);
            parcel.writeInt(items.size());
            iterator = items.iterator();

            while(iterator.hasNext()) {
                // Elements are written inline with no per-element flag, so a null element throws
                // NullPointerException here.
                NearByBusDetails item = (NearByBusDetails)iterator.next();
                item.writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt( 0);
        }

        // The nested LocationDetails writes its own fields directly after the 1 flag, and the
        // creator hands the parcel to LocationDetails.CREATOR at that point.
        LocationDetails point = this.location;
        if (point != null) {
            parcel.writeInt( 1);
            point.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt( 0);
        }

        // directionsLine sits between location and midPoint in the stream, and the creator reads
        // it in exactly that position.
        parcel.writeString(this.directionsLine);
        point = this.midPoint;
        if (point != null) {
            parcel.writeInt( 1);
            point.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt( 0);
        }

        // bearing is written last, and the creator reads it last, inside the constructor call.
        Double bearingValue = this.bearing;
        if (bearingValue != null) {
            parcel.writeInt( 1);
            parcel.writeDouble(bearingValue);
        } else {
            parcel.writeInt( 0);
        }

    }

    /**
     * Stores every reference as given, including the stopInfo list, so later changes the caller
     * makes to that list show through this object.
     */
    public NearByBusStopDetails(@Nullable String stopCode, @Nullable String stopShortName, @Nullable String stopNameEn, @Nullable String stopNameAr, @Nullable Double etaToStop, @Nullable Double distance, @Nullable ArrayList<NearByBusDetails> stopInfo, @Nullable LocationDetails location, @Nullable String directionsLine, @Nullable LocationDetails midPoint, @Nullable Double bearing) {
        this.stopCode = stopCode;
        this.stopShortName = stopShortName;
        this.stopNameEn = stopNameEn;
        this.stopNameAr = stopNameAr;
        this.etaToStop = etaToStop;
        this.distance = distance;
        this.stopInfo = stopInfo;
        this.location = location;
        this.directionsLine = directionsLine;
        this.midPoint = midPoint;
        this.bearing = bearing;
    }

    // Copies the given instance, keeping its own value for every argument whose bit is set in the mask.
    public static NearByBusStopDetails copy$default(NearByBusStopDetails nearByBusStopDetails, String stopCode, String stopShortName, String stopNameEn, String stopNameAr, Double etaToStop, Double distance, ArrayList stopInfo, LocationDetails location, String directionsLine, LocationDetails midPoint, Double bearing, int mask, Object marker) {
        // Bits run from 1 for stopCode up to 1024 for bearing. Example: mask 2046 keeps every
        // field except stopCode, which takes the passed argument. The marker argument is ignored.
        return nearByBusStopDetails.copy((mask & 1) != 0 ? nearByBusStopDetails.stopCode : stopCode, (mask & 2) != 0 ? nearByBusStopDetails.stopShortName : stopShortName, (mask & 4) != 0 ? nearByBusStopDetails.stopNameEn : stopNameEn, (mask & 8) != 0 ? nearByBusStopDetails.stopNameAr : stopNameAr, (mask & 16) != 0 ? nearByBusStopDetails.etaToStop : etaToStop, (mask & 32) != 0 ? nearByBusStopDetails.distance : distance, (mask & 64) != 0 ? nearByBusStopDetails.stopInfo : stopInfo, (mask & 128) != 0 ? nearByBusStopDetails.location : location, (mask & 256) != 0 ? nearByBusStopDetails.directionsLine : directionsLine, (mask & 512) != 0 ? nearByBusStopDetails.midPoint : midPoint, (mask & 1024) != 0 ? nearByBusStopDetails.bearing : bearing);
    }

    @NotNull
    public final NearByBusStopDetails copy() {
        // Mask 2047 sets all eleven bits, so every value comes from this instance; the new object
        // shares the same list and LocationDetails references.
        return copy$default(this, null, null, null, null, null, null, null, null, null, null, null, 2047, null);
    }

    @NotNull
    public final NearByBusStopDetails copy(@Nullable String stopCode, @Nullable String stopShortName, @Nullable String stopNameEn, @Nullable String stopNameAr, @Nullable Double etaToStop, @Nullable Double distance, @Nullable ArrayList<NearByBusDetails> stopInfo, @Nullable LocationDetails location, @Nullable String directionsLine, @Nullable LocationDetails midPoint, @Nullable Double bearing) {
        return new NearByBusStopDetails(stopCode, stopShortName, stopNameEn, stopNameAr, etaToStop, distance, stopInfo, location, directionsLine, midPoint, bearing);
    }

    @Nullable
    public final String getStopCode() {
        return this.stopCode;
    }

    public final void setStopCode(@Nullable String stopCode) {
        this.stopCode = stopCode;
    }

    @Nullable
    public final String getStopNameEn() {
        return this.stopNameEn;
    }

    public final void setStopNameEn(@Nullable String stopName) {
        this.stopNameEn = stopName;
    }

    @Nullable
    public final String getStopNameAr() {
        return this.stopNameAr;
    }

    public final void setStopNameAr(@Nullable String stopNameAr) {
        this.stopNameAr = stopNameAr;
    }

    @Nullable
    public final Double getEtaToStop() {
        return this.etaToStop;
    }

    public final void setEtaToStop(@Nullable Double etaToStop) {
        this.etaToStop = etaToStop;
    }

    /**
     * Returns the stored list itself, so adding to it changes this object's equals and hashCode
     * results.
     */
    @Nullable
    public final ArrayList<NearByBusDetails> getStopInfo() {
        return this.stopInfo;
    }

    public final void setStopInfo(@Nullable ArrayList<NearByBusDetails> stopInfo) {
        this.stopInfo = stopInfo;
    }

    @Nullable
    public final LocationDetails getLocation() {
        return this.location;
    }

    public final void setLocation(@Nullable LocationDetails location) {
        this.location = location;
    }

    @Nullable
    public final String getDirectionsLine() {
        return this.directionsLine;
    }

    public final void setDirectionsLine(@Nullable String directionsLine) {
        this.directionsLine = directionsLine;
    }

    @Nullable
    public final LocationDetails getMidPoint() {
        return this.midPoint;
    }

    public final void setMidPoint(@Nullable LocationDetails midPoint) {
        this.midPoint = midPoint;
    }

    /**
     * Compares all eleven fields with null-safe equality. The Double fields use Double.equals, so
     * NaN equals NaN and 0.0 differs from -0.0. stopInfo is compared element by element through
     * ArrayList.equals.
     */
    public boolean equals(@Nullable Object p) {
        if (this != p) {
            if (p instanceof NearByBusStopDetails) {
                NearByBusStopDetails other = (NearByBusStopDetails)p;
                if (Intrinsics.areEqual(this.stopCode, other.stopCode) && Intrinsics.areEqual(this.stopShortName, other.stopShortName) && Intrinsics.areEqual(this.stopNameEn, other.stopNameEn) && Intrinsics.areEqual(this.stopNameAr, other.stopNameAr) && Intrinsics.areEqual(this.etaToStop, other.etaToStop) && Intrinsics.areEqual(this.distance, other.distance) && Intrinsics.areEqual(this.stopInfo, other.stopInfo) && Intrinsics.areEqual(this.location, other.location) && Intrinsics.areEqual(this.directionsLine, other.directionsLine) && Intrinsics.areEqual(this.midPoint, other.midPoint) && Intrinsics.areEqual(this.bearing, other.bearing)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields in declaration order as result = (result + fieldHash) * 31, using 0 for
     * null and letting int overflow wrap; an instance whose fields are all null hashes to 0. It
     * uses the same fields as equals, so equal instances hash alike.
     */
    public int hashCode() {
        String text = this.stopCode;
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.stopShortName;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.stopNameEn;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.stopNameAr;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        Double number = this.etaToStop;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.distance;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        ArrayList list = this.stopInfo;
        result = (result + (list != null ? list.hashCode() : 0)) * 31;
        LocationDetails point = this.location;
        result = (result + (point != null ? point.hashCode() : 0)) * 31;
        text = this.directionsLine;
        result = (result + (text != null ? text.hashCode() : 0)) * 31;
        point = this.midPoint;
        result = (result + (point != null ? point.hashCode() : 0)) * 31;
        Double bearingValue = this.bearing;
        int hash = result + (bearingValue != null ? bearingValue.hashCode() : 0);
        return hash;
    }

    @NotNull
    public String toString() {
        return "NearByBusStopDetails(stopCode=" + this.stopCode + ", stopShortName=" + this.stopShortName + ", stopName=" + this.stopNameEn + ", stopNameAr=" + this.stopNameAr + ", etaToStop=" + this.etaToStop + ", distance=" + this.distance + ", stopInfo=" + this.stopInfo + ", location=" + this.location + ", directionsLine=" + this.directionsLine + ", midPoint=" + this.midPoint + ", bearing=" + this.bearing + ")";
    }

    // Passes null for every argument whose bit is set in the mask.
    public NearByBusStopDetails(String stopCode, String stopShortName, String stopNameEn, String stopNameAr, Double etaToStop, Double distance, ArrayList stopInfo, LocationDetails location, String directionsLine, LocationDetails midPoint, Double bearing, int mask, DefaultConstructorMarker marker) {
        // Example: mask 3 nulls stopCode and stopShortName and passes the other nine arguments
        // through unchanged.
        this((mask & 1) != 0 ? null : stopCode, (mask & 2) != 0 ? null : stopShortName, (mask & 4) != 0 ? null : stopNameEn, (mask & 8) != 0 ? null : stopNameAr, (mask & 16) != 0 ? null : etaToStop, (mask & 32) != 0 ? null : distance, (mask & 64) != 0 ? null : stopInfo, (mask & 128) != 0 ? null : location, (mask & 256) != 0 ? null : directionsLine, (mask & 512) != 0 ? null : midPoint, (mask & 1024) != 0 ? null : bearing);
    }
}
