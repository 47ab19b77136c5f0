/*
 * Holds one stop entry of a bus's trip: code, name, a Long arrivalTime, a location and a Boolean
 * isCovered, all bound to JSON keys. getArrivalDisplay turns isCovered and arrivalTime into
 * display text, using CommonUtils.shared.formatTime for the time. As a Parcelable, the class
 * writes the two strings first and then three presence-flagged values. The protected Parcel
 * constructor reads them in the same order, and LocationDetails handles its own nested fields.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "CanBeFinal"})
public final class BusStopsDetailsForBus implements Parcelable {

    @SerializedName("stopCode")
    private String stopCode;

    @SerializedName("stopName")
    private String stopName;

    @SerializedName("arrivalTime")
    private Long arrivalTime;

    @SerializedName("location")
    private LocationDetails location;

    @SerializedName("isCovered")
    private Boolean isCovered;

    public String getArrivalDisplay() {
        // There are three cases. A null isCovered gives an empty string, true gives "---", and
        // false passes arrivalTime, which may itself be null, to formatTime.
        return isCovered != null ? (isCovered ? "---" : CommonUtils.shared.formatTime(arrivalTime)) : "";
    }

    public BusStopsDetailsForBus() {
        // Every field starts null, so getArrivalDisplay on such an instance returns an empty
        // string.
        this(null, null, null, null, null);
    }

    public BusStopsDetailsForBus(String stopCode, String stopName, Long arrivalTime, LocationDetails location, Boolean isCovered) {
        this.stopCode = stopCode;
        this.stopName = stopName;
        this.arrivalTime = arrivalTime;
        this.location = location;
        this.isCovered = isCovered;
    }

    public String getStopCode() {
        return stopCode;
    }

    public String getStopName() {
        return stopName;
    }

    // Location is the only field with a setter here; the rest are set through the constructors.
    public void setLocation(LocationDetails location) {
        this.location = location;
    }

    // This returns the raw Boolean, which may be null.
    public Boolean getCovered() {
        return isCovered;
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
        if (!(o instanceof BusStopsDetailsForBus)) {
            return false;
        }
        BusStopsDetailsForBus other = (BusStopsDetailsForBus) o;
        // All five fields are compared null-safely, location through LocationDetails' equals.
        return Objects.equals(stopCode, other.stopCode) && Objects.equals(stopName, other.stopName)
                && Objects.equals(arrivalTime, other.arrivalTime) && Objects.equals(location, other.location)
                && Objects.equals(isCovered, other.isCovered);
    }

    @Override
    public int hashCode() {
        int result = stopCode != null ? stopCode.hashCode() : 0;
        result = result * 31 + (stopName != null ? stopName.hashCode() : 0);
        result = result * 31 + (arrivalTime != null ? arrivalTime.hashCode() : 0);
        result = result * 31 + (location != null ? location.hashCode() : 0);
        result = result * 31 + (isCovered != null ? isCovered.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // The strings go first, so the Parcel constructor reads them first.
        parcel.writeString(this.stopCode);
        parcel.writeString(this.stopName);
        // Nullable values are written as a presence flag followed by their value
        if (this.arrivalTime != null) {
            parcel.writeInt(1);
            parcel.writeLong(this.arrivalTime);
        } else {
            parcel.writeInt(0);
        }
        if (this.location != null) {
            parcel.writeInt(1);
            // The nested location's fields follow its flag inline and are consumed there by
            // LocationDetails.CREATOR.
            this.location.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        if (this.isCovered != null) {
            parcel.writeInt(1);
            // The flag 1 is followed by 1 for true or 0 for false. The flag 0 alone marks null.
            parcel.writeInt(this.isCovered ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
    }

    protected BusStopsDetailsForBus(@NotNull Parcel parcel) {
        this.stopCode = parcel.readString();
        this.stopName = parcel.readString();
        // Each flagged value reads its flag before its value, in the order arrivalTime, location,
        // isCovered, which mirrors writeToParcel.
        this.arrivalTime = parcel.readInt() != 0 ? parcel.readLong() : null;
        this.location = parcel.readInt() != 0 ? LocationDetails.CREATOR.createFromParcel(parcel) : null;
        this.isCovered = parcel.readInt() != 0 ? parcel.readInt() != 0 : null;
    }

    // Android reads this static CREATOR to rebuild instances and to size typed arrays.
    public static final Parcelable.Creator<BusStopsDetailsForBus> CREATOR = new Creator<BusStopsDetailsForBus>() {
        @NotNull
        @Override
        public BusStopsDetailsForBus createFromParcel(@NotNull Parcel parcel) {
            return new BusStopsDetailsForBus(parcel);
        }

        @NotNull
        @Override
        public BusStopsDetailsForBus[] newArray(int size) {
            return new BusStopsDetailsForBus[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "BusStopsDetailsForBus(stopCode=" + stopCode + ", stopName=" + stopName + ", arrivalTime="
                + arrivalTime + ", location=" + location + ", isCovered=" + isCovered + ")";
    }

}
