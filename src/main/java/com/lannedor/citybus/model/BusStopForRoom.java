/*
 * Holds a stop's id, code, type, two name fields and a nullable Long time, all bound to JSON keys
 * and all mutable through setters. As a Parcelable, it writes stopId and time behind presence
 * flags with the four strings between them. The protected Parcel constructor reads them back in
 * that same order, and CREATOR calls that constructor. equals and hashCode cover all six fields,
 * time included.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

public final class BusStopForRoom implements Parcelable {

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

    @SerializedName("time")
    private Long time;

    public BusStopForRoom() {
        // Leaves all six fields null.
        this(null, null, null, null, null, null);
    }

    public BusStopForRoom(Integer stopId, String stopCode, String stopType, String stopName, String stopNameAr, Long time) {
        this.stopId = stopId;
        this.stopCode = stopCode;
        this.stopType = stopType;
        this.stopName = stopName;
        this.stopNameAr = stopNameAr;
        this.time = time;
    }

    // Each bit set in mask replaces the matching argument with its default value, null.
    public BusStopForRoom(Integer stopId, String stopCode, String stopType, String stopName, String stopNameAr, Long time, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // The bits map in argument order: 1 stopId, 2 stopCode, 4 stopType, 8 stopName, 16
        // stopNameAr, 32 time. For example, mask 33 (1 + 32) nulls stopId and time and keeps the
        // four strings.
        this((mask & 1) != 0 ? null : stopId, (mask & 2) != 0 ? null : stopCode, (mask & 4) != 0 ? null : stopType,
                (mask & 8) != 0 ? null : stopName, (mask & 16) != 0 ? null : stopNameAr, (mask & 32) != 0 ? null : time);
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

    public Long getTime() {
        return time;
    }

    /**
     * Because time takes part in equals and hashCode, two records for the same stop with different
     * times are unequal, and setting time changes the hash.
     */
    public void setTime(Long time) {
        this.time = time;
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
        if (!(o instanceof BusStopForRoom)) {
            return false;
        }
        BusStopForRoom other = (BusStopForRoom) o;
        // Every field, time included, is compared null-safely, so matching stop data with a
        // different time still yields false.
        return Objects.equals(stopId, other.stopId) && Objects.equals(stopCode, other.stopCode)
                && Objects.equals(stopType, other.stopType) && Objects.equals(stopName, other.stopName)
                && Objects.equals(stopNameAr, other.stopNameAr) && Objects.equals(time, other.time);
    }

    @Override
    public int hashCode() {
        // Nulls add 0 and each step multiplies by 31, so an all-null instance hashes to 0.
        int result = stopId != null ? stopId.hashCode() : 0;
        result = result * 31 + (stopCode != null ? stopCode.hashCode() : 0);
        result = result * 31 + (stopType != null ? stopType.hashCode() : 0);
        result = result * 31 + (stopName != null ? stopName.hashCode() : 0);
        result = result * 31 + (stopNameAr != null ? stopNameAr.hashCode() : 0);
        result = result * 31 + (time != null ? time.hashCode() : 0);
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
        if (this.time != null) {
            parcel.writeInt(1);
            // The time is stored with writeLong, so the reader must use readLong at the same
            // position, not readInt.
            parcel.writeLong(this.time);
        } else {
            parcel.writeInt(0);
        }
    }

    protected BusStopForRoom(@NotNull Parcel parcel) {
        // The flag comes first. A flag of 0 leaves stopId null without reading a value.
        this.stopId = parcel.readInt() != 0 ? parcel.readInt() : null;
        this.stopCode = parcel.readString();
        this.stopType = parcel.readString();
        this.stopName = parcel.readString();
        this.stopNameAr = parcel.readString();
        // The time is read last, matching its last place in writeToParcel.
        this.time = parcel.readInt() != 0 ? parcel.readLong() : null;
    }

    /**
     * Android reads this static CREATOR to rebuild instances and to size typed arrays.
     */
    public static final Parcelable.Creator<BusStopForRoom> CREATOR = new Creator<BusStopForRoom>() {
        @NotNull
        @Override
        public BusStopForRoom createFromParcel(@NotNull Parcel parcel) {
            return new BusStopForRoom(parcel);
        }

        @NotNull
        @Override
        public BusStopForRoom[] newArray(int size) {
            return new BusStopForRoom[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "BusStopForRoom(stopId=" + stopId + ", stopCode=" + stopCode + ", stopType=" + stopType
                + ", stopName=" + stopName + ", stopNameAr=" + stopNameAr + ", time=" + time + ")";
    }

}
