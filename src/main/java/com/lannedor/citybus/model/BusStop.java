/*
 * Holds one stop's id, code, type, two name fields and location, all bound to JSON keys. It also
 * holds two flags, isRecent and isGroupTitle, which carry no SerializedName annotation. It is
 * Parcelable: writeToParcel and the protected Parcel constructor walk the same field order, with
 * presence flags before stopId and location, and they hand the nested location to LocationDetails'
 * own writeToParcel and CREATOR. equals and hashCode include both flags, so the same stop with a
 * different isRecent value counts as a different object.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

public final class BusStop implements Parcelable {

    @SerializedName("stopId")
    private Integer stopId;

    @SerializedName("stopCode")
    private String stopCode;

    @SerializedName("stopType")
    private String stopType;

    @SerializedName("stopName")
    private String stopName;

    @SerializedName("stopNameAr")
    private String stopNameAr;

    @SerializedName("location")
    private LocationDetails location;

    /**
     * This flag is mutable through setRecent and feeds equals and hashCode. Changing it while the
     * object sits in a HashSet or a HashMap key leaves the object under its old hash.
     */
    private boolean isRecent;

    /**
     * This flag is final and has no setter, so only a constructor or the Parcel constructor can
     * set it.
     */
    private final boolean isGroupTitle;

    public BusStop() {
        // Gives null for every reference field and false for both flags.
        this(null, null, null, null, null, null, false, false);
    }

    public BusStop(Integer stopId, String stopCode, String stopType, String stopName, String stopNameAr, LocationDetails location, boolean isRecent, boolean isGroupTitle) {
        this.stopId = stopId;
        this.stopCode = stopCode;
        this.stopType = stopType;
        this.stopName = stopName;
        this.stopNameAr = stopNameAr;
        this.location = location;
        this.isRecent = isRecent;
        this.isGroupTitle = isGroupTitle;
    }

    // Each bit set in mask replaces the matching argument with its default value (null or false).
    public BusStop(Integer stopId, String stopCode, String stopType, String stopName, String stopNameAr, LocationDetails location, boolean isRecent, boolean isGroupTitle, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The bits map in argument order: 1 stopId, 2 stopCode, 4 stopType, 8 stopName, 16
        // stopNameAr, 32 location, 64 isRecent, 128 isGroupTitle. For example, mask 96 (32 + 64)
        // forces location to null and isRecent to false while keeping the other arguments.
        this((mask & 1) != 0 ? null : stopId, (mask & 2) != 0 ? null : stopCode, (mask & 4) != 0 ? null : stopType, (mask & 8) != 0 ? null : stopName,
                (mask & 16) != 0 ? null : stopNameAr, (mask & 32) != 0 ? null : location, (mask & 64) == 0 && isRecent, (mask & 128) == 0 && isGroupTitle);
    }

    public Integer getStopId() {
        return stopId;
    }

    public void setStopId(Integer stopId) {
        this.stopId = stopId;
    }

    public String getStopCode() {
        return stopCode;
    }

    public void setStopCode(String stopCode) {
        this.stopCode = stopCode;
    }

    public String getStopType() {
        return stopType;
    }

    public void setStopType(String stopType) {
        this.stopType = stopType;
    }

    public String getStopName() {
        return stopName;
    }

    public void setStopName(String stopName) {
        this.stopName = stopName;
    }

    public String getStopNameAr() {
        return stopNameAr;
    }

    public void setStopNameAr(String stopNameAr) {
        this.stopNameAr = stopNameAr;
    }

    public LocationDetails getLocation() {
        return location;
    }

    public void setLocation(LocationDetails location) {
        this.location = location;
    }

    public boolean isRecent() {
        return isRecent;
    }

    /**
     * This changes the result of equals and hashCode for this instance.
     */
    public void setRecent(boolean recent) {
        isRecent = recent;
    }

    public boolean isGroupTitle() {
        return isGroupTitle;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        if (!(o instanceof BusStop)) {
            return false;
        }
        BusStop other = (BusStop) o;
        // Location is compared through LocationDetails' equals, and the two primitive flags are
        // compared with ==.
        return Objects.equals(stopId, other.stopId) && Objects.equals(stopCode, other.stopCode)
                && Objects.equals(stopType, other.stopType) && Objects.equals(stopName, other.stopName)
                && Objects.equals(stopNameAr, other.stopNameAr) && Objects.equals(location, other.location)
                && isRecent == other.isRecent && isGroupTitle == other.isGroupTitle;
    }

    @Override
    public int hashCode() {
        int result = stopId != null ? stopId.hashCode() : 0;
        result = result * 31 + (stopCode != null ? stopCode.hashCode() : 0);
        result = result * 31 + (stopType != null ? stopType.hashCode() : 0);
        result = result * 31 + (stopName != null ? stopName.hashCode() : 0);
        result = result * 31 + (stopNameAr != null ? stopNameAr.hashCode() : 0);
        result = result * 31 + (location != null ? location.hashCode() : 0);
        // Each boolean adds 1 or 0 before the next multiplication by 31.
        result = result * 31 + (isRecent ? 1 : 0);
        result = result * 31 + (isGroupTitle ? 1 : 0);
        return result;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // Nullable values are written as a presence flag followed by their value
        if (this.stopId != null) {
            parcel.writeInt(1);
            // The null check above keeps the auto-unboxing of stopId from failing.
            parcel.writeInt(this.stopId);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.stopCode);
        parcel.writeString(this.stopType);
        parcel.writeString(this.stopName);
        parcel.writeString(this.stopNameAr);
        if (this.location != null) {
            parcel.writeInt(1);
            // The location's own fields are written inline right after its flag, so the reader
            // must consume them at this point in the sequence.
            this.location.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        // Booleans are stored as ints, 1 for true and 0 for false, which the constructor reverses
        // with != 0.
        parcel.writeInt(this.isRecent ? 1 : 0);
        parcel.writeInt(this.isGroupTitle ? 1 : 0);
    }

    protected BusStop(@NotNull Parcel parcel) {
        // The presence flag is read first. The id is read only when the flag is nonzero, so a null
        // id takes just one int.
        this.stopId = parcel.readInt() != 0 ? parcel.readInt() : null;
        this.stopCode = parcel.readString();
        this.stopType = parcel.readString();
        this.stopName = parcel.readString();
        this.stopNameAr = parcel.readString();
        // Only when the flag is nonzero does LocationDetails.CREATOR consume the nested location
        // fields. Because reads are positional, these lines must keep the order used by
        // writeToParcel.
        this.location = parcel.readInt() != 0 ? LocationDetails.CREATOR.createFromParcel(parcel) : null;
        this.isRecent = parcel.readInt() != 0;
        this.isGroupTitle = parcel.readInt() != 0;
    }

    /**
     * Android reads this static CREATOR to rebuild BusStop objects and to size typed arrays.
     */
    public static final Parcelable.Creator<BusStop> CREATOR = new Creator<BusStop>() {
        @NotNull
        @Override
        public BusStop createFromParcel(@NotNull Parcel parcel) {
            return new BusStop(parcel);
        }

        @NotNull
        @Override
        public BusStop[] newArray(int size) {
            return new BusStop[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "BusStop(stopId=" + stopId + ", stopCode=" + stopCode + ", stopType=" + stopType + ", stopName="
                + stopName + ", stopNameAr=" + stopNameAr + ", location=" + location + ", isRecent=" + isRecent
                + ", isGroupTitle=" + isGroupTitle + ")";
    }
}
