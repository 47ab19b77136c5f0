/*
 * Holds the live-update values for a nearby stop: a directions string, a mid point, bearing, ETA
 * and distance. They are filled from JSON through Gson names and passed between Android components
 * as a Parcelable. writeToParcel writes directionsLine first, then flagged midPoint, bearing,
 * etaToStop and distance. NearByLiveDetailsCreator reads them back in that order. In this code
 * only the constructors assign the fields, since there are no setters.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public final class NearByLiveDetails implements Parcelable {

    @SerializedName("directionsLine")
    @Nullable
    private String directionsLine;

    @SerializedName("midPoint")
    @Nullable
    private LocationDetails midPoint;

    @SerializedName("bearing")
    @Nullable
    private Double bearing;

    @SerializedName("etaToStop")
    @Nullable
    private Double etaToStop;

    @SerializedName("distance")
    @Nullable
    private Double distance;

    /**
     * Android finds this static field by name when unparcelling, so it must stay public, static
     * and named CREATOR.
     */
    public static final Parcelable.Creator<NearByLiveDetails> CREATOR = new NearByLiveDetailsCreator();

    public NearByLiveDetails() {
        // Mask 31 sets all five bits, so every field starts null.
        this((String)null, (LocationDetails)null, (Double)null, (Double)null, (Double)null, 31, (DefaultConstructorMarker)null);
    }

    public int describeContents() {
        return 0;
    }

    /**
     * The field order here is the contract with NearByLiveDetailsCreator, and both sides must be
     * edited together.
     */
    public void writeToParcel(@NotNull Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.directionsLine);
        LocationDetails point = this.midPoint;
        if (point != null) {
            parcel.writeInt( 1);
            point.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt( 0);
        }

        // Each Double is written as int 1 plus the value, or as int 0 alone, so null survives the
        // round trip instead of turning into 0.0.
        Double number = this.bearing;
        if (number != null) {
            parcel.writeInt( 1);
            parcel.writeDouble(number);
        } else {
            parcel.writeInt( 0);
        }

        number = this.etaToStop;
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

    }

    public NearByLiveDetails(@Nullable String directionsLine, @Nullable LocationDetails midPoint, @Nullable Double bearing, @Nullable Double etaToStop, @Nullable Double distance) {
        this.directionsLine = directionsLine;
        this.midPoint = midPoint;
        this.bearing = bearing;
        this.etaToStop = etaToStop;
        this.distance = distance;
    }

    // Passes null for every argument whose bit is set in the mask.
    public NearByLiveDetails(String directionsLine, LocationDetails midPoint, Double bearing, Double etaToStop, Double distance, int mask, DefaultConstructorMarker marker) {
        // Bits run from 1 for directionsLine up to 16 for distance. Example: mask 4 nulls only
        // bearing.
        this((mask & 1) != 0 ? null : directionsLine, (mask & 2) != 0 ? null : midPoint, (mask & 4) != 0 ? null : bearing, (mask & 8) != 0 ? null : etaToStop, (mask & 16) != 0 ? null : distance);
    }

    @Nullable
    public final String getDirectionsLine() {
        return this.directionsLine;
    }

    @Nullable
    public final LocationDetails getMidPoint() {
        return this.midPoint;
    }

    @Nullable
    public final Double getBearing() {
        return this.bearing;
    }

    @Nullable
    public final Double getEtaToStop() {
        return this.etaToStop;
    }

    /**
     * Compares all five fields with null-safe equality, and Double.equals treats NaN as equal to
     * NaN and 0.0 as different from -0.0.
     */
    public boolean equals(@Nullable Object p) {
        if (this != p) {
            if (p instanceof NearByLiveDetails) {
                NearByLiveDetails other = (NearByLiveDetails)p;
                if (Intrinsics.areEqual(this.directionsLine, other.directionsLine) && Intrinsics.areEqual(this.midPoint, other.midPoint) && Intrinsics.areEqual(this.bearing, other.bearing) && Intrinsics.areEqual(this.etaToStop, other.etaToStop) && Intrinsics.areEqual(this.distance, other.distance)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    /**
     * Folds the fields as result = (result + fieldHash) * 31, with 0 for null. Example: with only
     * directionsLine set to "A" (hash 65), the result is 65 × 31^4 = 60028865; all-null gives 0.
     */
    public int hashCode() {
        String text = this.directionsLine;
        int result = (text != null ? text.hashCode() : 0) * 31;
        LocationDetails point = this.midPoint;
        result = (result + (point != null ? point.hashCode() : 0)) * 31;
        Double number = this.bearing;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.etaToStop;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        number = this.distance;
        int hash = result + (number != null ? number.hashCode() : 0);
        return hash;
    }

    @NotNull
    public String toString() {
        return "NearByLiveDetails(directionsLine=" + this.directionsLine + ", midPoint=" + this.midPoint + ", bearing=" + this.bearing + ", etaToStop=" + this.etaToStop + ", distance=" + this.distance + ")";
    }
}
