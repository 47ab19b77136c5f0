/*
 * Parcelable, Gson-mapped record of a place: a required placeId plus an optional name, address,
 * coordinates, category, distance, id and favourite flag. PlaceDetailsDaoImpl also stores it as a
 * Room row, binding its getters to the columns of the PlaceDetails table. copy builds a new
 * instance from all nine values. copyWithDefaults takes the existing place's value for each field
 * whose mask bit is set. writeToParcel and the nested creator must agree on field order and on the
 * 1/0 presence flags used for nullable numbers and the boolean.
 */
package com.lannedor.citybus.common;

import android.os.Parcel;
import android.os.Parcelable;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceDetails implements Parcelable {
    /**
     * Required value: the main constructor and copy throw through checkNotNullParameter when
     * placeId is null.
     */
    @SerializedName("placeId")
    private String placeId;

    /**
     * The JSON key is locationName while the Room column is placeName, so renaming one does not
     * rename the other.
     */
    @SerializedName("locationName")
    private String placeName;

    /**
     * The JSON key is locationValue; in the database this value is stored in the address column.
     */
    @SerializedName("locationValue")
    private String address;

    @SerializedName("latitude")
    private Double latitude;

    @SerializedName("longitude")
    private Double longitude;

    @SerializedName("category")
    private Integer category;
    @SerializedName("distance")
    private Double distance;

    @SerializedName("id")
    private Integer id;

    /**
     * Three states: null means unknown and stays null through the parcel and the database,
     * separate from false.
     */
    @SerializedName("isFavourite")
    private Boolean isFavourite;

    public static final Parcelable.Creator<PlaceDetails> CREATOR =
            new PlaceDetails.PlaceDetailsCreator();

    public final String getPlaceId() {
        return this.placeId;
    }

    public final String getPlaceName() {
        return this.placeName;
    }

    /**
     * The setters change fields used by equals and hashCode, so don't mutate an instance while it
     * sits in a hash-based collection.
     */
    public final void setPlaceName(String placeName) {
        this.placeName = placeName;
    }

    public final String getAddress() {
        return this.address;
    }

    public final void setAddress(String address) {
        this.address = address;
    }

    public final Double getLatitude() {
        return this.latitude;
    }

    public final Double getLongitude() {
        return this.longitude;
    }

    public final Integer getCategory() {
        return this.category;
    }

    public final void setCategory(Integer category) {
        this.category = category;
    }

    public final Double getDistance() {
        return this.distance;
    }

    public final Integer getId() {
        return this.id;
    }

    public final void setId(Integer id) {
        this.id = id;
    }


    public final Boolean getIsFavourite() {
        return this.isFavourite;
    }

    public final void setIsFavourite(Boolean isFavourite) {
        this.isFavourite = isFavourite;
    }

    // Each bit set in mask keeps the current value of the matching field
    public static PlaceDetails copyWithDefaults(PlaceDetails place, String placeId, String placeName, String address, Double latitude,
                                                Double longitude, Integer category, Double distance, Integer id, Boolean isFavourite,
                                                int mask, Object marker) {
        // Example: mask 6 (2|4) keeps the existing placeName and address and takes every other
        // value from the arguments, nulls included.
        if ((mask & 1) != 0) {
            placeId = place.placeId;
        }

        if ((mask & 2) != 0) {
            placeName = place.placeName;
        }

        if ((mask & 4) != 0) {
            address = place.address;
        }

        if ((mask & 8) != 0) {
            latitude = place.latitude;
        }

        if ((mask & 16) != 0) {
            longitude = place.longitude;
        }

        if ((mask & 32) != 0) {
            category = place.category;
        }

        if ((mask & 64) != 0) {
            distance = place.distance;
        }

        if ((mask & 128) != 0) {
            id = place.id;
        }

        if ((mask & 256) != 0) {
            isFavourite = place.isFavourite;
        }

        // Delegates to copy, so a null placeId argument with bit 1 clear still throws.
        return place.copy(placeId, placeName, address, latitude, longitude, category, distance, id, isFavourite);
    }

    public final PlaceDetails copy(String placeId, String placeName,
                                   String address, Double latitude,
                                   Double longitude, Integer category,
                                   Double distance, Integer id, Boolean isFavourite) {
        // Returns a fresh instance each call; the receiver itself is left unchanged.
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        return new PlaceDetails(placeId, placeName, address, latitude,
                longitude, category, distance, id, isFavourite);
    }

    @Override
    public String toString() {
        return "PlaceDetails(placeId=" + this.placeId + ", placeName=" + this.placeName +
                ", address=" + this.address + ", latitude=" + this.latitude +
                ", longitude=" + this.longitude + ", category=" + this.category +
                ", distance=" + this.distance + ", id=" + this.id + ", isFavourite=" + this.isFavourite +
                ")";
    }

    @Override
    public int hashCode() {
        String text = this.placeId;
        // A 31-multiplier fold over all nine fields in declaration order, with null counted as 0;
        // it must cover the same fields that equals compares.
        int result = (text != null ? text.hashCode() : 0) * 31;
        text = this.placeName;
        int withPlaceName = (result + (text != null ? text.hashCode() : 0)) * 31;
        text = this.address;
        result = (withPlaceName + (text != null ? text.hashCode() : 0)) * 31;
        Double decimal = this.latitude;
        result = (result + (decimal != null ? decimal.hashCode() : 0)) * 31;
        decimal = this.longitude;
        result = (result + (decimal != null ? decimal.hashCode() : 0)) * 31;
        Integer number = this.category;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        decimal = this.distance;
        result = (result + (decimal != null ? decimal.hashCode() : 0)) * 31;
        number = this.id;
        result = (result + (number != null ? number.hashCode() : 0)) * 31;
        Boolean favourite = this.isFavourite;
        return result + (favourite != null ? favourite.hashCode() : 0);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof PlaceDetails) {
                PlaceDetails other = (PlaceDetails)obj;
                // areEqual uses equals on the boxed values, so NaN equals NaN and 0.0 differs from
                // -0.0.
                if (Intrinsics.areEqual(this.placeId, other.placeId) &&
                        Intrinsics.areEqual(this.placeName, other.placeName) &&
                        Intrinsics.areEqual(this.address, other.address) &&
                        Intrinsics.areEqual(this.latitude, other.latitude) &&
                        Intrinsics.areEqual(this.longitude, other.longitude) &&
                        Intrinsics.areEqual(this.category, other.category) &&
                        Intrinsics.areEqual(this.distance, other.distance) &&
                        Intrinsics.areEqual(this.id, other.id) &&
                        Intrinsics.areEqual(this.isFavourite, other.isFavourite))
                {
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
        // writeString accepts null, so the three strings need no presence flag, unlike the numbers
        // and the boolean below.
        parcel.writeString(this.placeId);
        parcel.writeString(this.placeName);
        parcel.writeString(this.address);
        Double decimal = this.latitude;
        if (decimal != null) {
            parcel.writeInt(1);
            parcel.writeDouble(decimal);
        } else {
            parcel.writeInt(0);
        }

        decimal = this.longitude;
        if (decimal != null) {
            parcel.writeInt(1);
            parcel.writeDouble(decimal);
        } else {
            parcel.writeInt(0);
        }

        Integer number = this.category;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number);
        } else {
            parcel.writeInt(0);
        }

        decimal = this.distance;
        if (decimal != null) {
            parcel.writeInt(1);
            parcel.writeDouble(decimal);
        } else {
            parcel.writeInt(0);
        }

        number = this.id;
        if (number != null) {
            parcel.writeInt(1);
            parcel.writeInt(number);
        } else {
            parcel.writeInt(0);
        }

        Boolean favourite = this.isFavourite;
        if (favourite != null) {
            parcel.writeInt(1);
            // After its presence flag the boolean is written as 1 or 0, giving three states in two
            // ints.
            parcel.writeInt(favourite ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }

    }

    public PlaceDetails(String placeId, String placeName, String address, Double latitude,
                        Double longitude, Integer category, Double distance, Integer id, Boolean isFavourite) {
        super();
        // placeId is the only argument checked; every other field may be null.
        Intrinsics.checkNotNullParameter(placeId, "placeId");
        this.placeId = placeId;
        this.placeName = placeName;
        this.address = address;
        this.latitude = latitude;
        this.longitude = longitude;
        this.category = category;
        this.distance = distance;
        this.id = id;
        this.isFavourite = isFavourite;
    }

    public PlaceDetails(String placeId, String placeName) {
        // Every field not passed in is set to null.
        this(placeId, placeName, null, null, null, null, null, null, null);
    }

    public PlaceDetails(String placeId, String placeName, String address, Double latitude, Double longitude) {
        this(placeId, placeName, address, latitude, longitude, null, null, null, null);
    }

    public PlaceDetails(String placeId, String placeName, String address, Double latitude, Double longitude, Integer category, Double distance) {
        this(placeId, placeName, address, latitude, longitude, category, distance, null, null);
    }

    // Each bit set in mask replaces the matching argument with null
    public PlaceDetails(String placeId, String placeName, String address, Double latitude,
                        Double longitude, Integer category, Double distance, Integer id, Boolean isFavourite,
                        int mask, DefaultConstructorMarker marker) {
        // Bit 1 is never tested, so placeId always passes through and is still null-checked.
        // Example: mask 384 (128|256) nulls id and isFavourite.
        this(placeId, (mask & 2) != 0 ? null : placeName, (mask & 4) != 0 ? null : address,
                (mask & 8) != 0 ? null : latitude, (mask & 16) != 0 ? null : longitude,
                (mask & 32) != 0 ? null : category, (mask & 64) != 0 ? null : distance,
                (mask & 128) != 0 ? null : id, (mask & 256) != 0 ? null : isFavourite);
    }

    public static final class PlaceDetailsCreator implements Parcelable.Creator<PlaceDetails> {

        @Override
        public final PlaceDetails createFromParcel(Parcel in) {
            Intrinsics.checkNotNullParameter(in, "in");
            // The reads follow writeToParcel order, with each presence flag read before its value.
            // A null placeId string here makes the constructor throw. For isFavourite, the second
            // readInt turns 1/0 back into true/false.
            return new PlaceDetails(in.readString(), in.readString(), in.readString(),
                    in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ?
                    in.readDouble() : null, in.readInt() != 0 ? in.readInt() : null,
                    in.readInt() != 0 ? in.readDouble() : null, in.readInt() != 0 ? in.readInt() :
                    null, in.readInt() != 0 ? in.readInt() != 0 : null);
        }

        @Override
        public final PlaceDetails[] newArray(int size) {
            return new PlaceDetails[size];
        }
    }
}
