/*
 * Parcelable, Gson-mapped value holding an optional latitude and longitude plus a language id.
 * Equality and hashing compare all three fields. The nested creator rebuilds an instance by
 * reading a parcel in the same order that writeToParcel writes it. The no-argument and
 * two-argument constructors go through the mask constructor, so the language id falls back to
 * CommonUtils.shared.getPreviousLanguage().
 */
package com.lannedor.citybus.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class LocationDetails implements Parcelable {
    @SerializedName("latitude")
    private Double latitude;
    @SerializedName("longitude")
    private Double longitude;
    @SerializedName("languageId")
    private int languageId;
    /**
     * Android uses this creator to rebuild instances from a Parcel; the field must keep this name
     * and be public static.
     */
    public static final Parcelable.Creator<LocationDetails> CREATOR =
            new LocationDetails.LocationDetailsCreator();

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public LocationDetails(Double latitude, Double longitude, int languageId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.languageId = languageId;
    }

    public LocationDetails(Double latitude, Double longitude) {
        // Mask 4 sets only the language bit, so the coordinates pass through and the 0 placeholder
        // becomes the previous language.
        this(latitude, longitude, 0, 4, null);
    }

    // Each bit set in mask replaces the matching argument with its default value
    public LocationDetails(Double latitude, Double longitude, int languageId, int mask, DefaultConstructorMarker marker) {
        // Example: mask 5 (1|4) nulls latitude, keeps longitude and takes the language from
        // getPreviousLanguage().
        this((mask & 1) != 0 ? null : latitude, (mask & 2) != 0 ? null : longitude, (mask & 4) != 0 ? CommonUtils.shared.getPreviousLanguage() : languageId);
    }

    public LocationDetails() {
        // Mask 7 = 1|2|4 replaces every argument, giving null coordinates and the previous
        // language.
        this(null, null, 0, 7, null);
    }

    @Override
    public String toString() {
        return "LocationDetails(latitude=" + this.latitude + ", longitude=" + this.longitude + ", languageId=" + this.languageId + ")";
    }

    @Override
    public int hashCode() {
        Double latitude = this.latitude;
        // A null coordinate hashes as 0, and the result is (lat*31 + lon)*31 + languageId; int
        // overflow simply wraps.
        int result = ((latitude != null ? latitude.hashCode() : 0) * 31
                + (this.longitude != null ? this.longitude.hashCode() : 0)) * 31;
        return result + this.languageId;
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof LocationDetails) {
                LocationDetails other = (LocationDetails)obj;
                if (Intrinsics.areEqual(this.latitude, other.latitude) && Intrinsics.areEqual(this.longitude, other.longitude) && this.languageId == other.languageId) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        Double value = this.latitude;
        // Each nullable Double is written as a 1/0 presence flag, with the value following only
        // when the flag is 1; createFromParcel must read in this exact order.
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value);
        } else {
            parcel.writeInt(0);
        }

        value = this.longitude;
        if (value != null) {
            parcel.writeInt(1);
            parcel.writeDouble(value);
        } else {
            parcel.writeInt(0);
        }

        parcel.writeInt(this.languageId);
    }

    public static final class LocationDetailsCreator implements Parcelable.Creator<LocationDetails> {
        @Override
        public final LocationDetails createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // Java evaluates arguments left to right, so each flag is read just before its double,
            // and a 0 flag skips reading a value.
            return new LocationDetails(in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readDouble() : null, in.readInt());
        }

        @Override
        public final LocationDetails[] newArray(int size) {
            return new LocationDetails[size];
        }
    }
}
