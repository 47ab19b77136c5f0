/*
 * Holds one route's name, covered flag, color and directions line, with each field bound to a JSON
 * key through Gson's SerializedName. It also moves between Android components as a Parcelable.
 * writeToParcel and the protected Parcel constructor share one fixed field order, and CREATOR
 * calls that constructor to rebuild instances. equals and hashCode both cover all four fields, so
 * two instances with the same values match in hash-based collections.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import java.util.Objects;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "CanBeFinal"})
public final class BusRouteLinesForBus implements Parcelable {

    @SerializedName("routeName")
    private String routeName;

    @SerializedName("isCovered")
    private Boolean isCovered;

    @SerializedName("color")
    private String color;

    @SerializedName("directionsLine")
    private String directionsLine;


    public BusRouteLinesForBus() {
        // Every field starts as null, including the Boolean isCovered, so readers must expect
        // nulls until the fields are filled.
        this(null, null, null, null);
    }

    public BusRouteLinesForBus(String routeName, Boolean isCovered, String color, String directionsLine) {
        this.routeName = routeName;
        this.isCovered = isCovered;
        this.color = color;
        this.directionsLine = directionsLine;
    }

    public String getColor() {
        return color;
    }

    public String getDirectionsLine() {
        return directionsLine;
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
        if (!(o instanceof BusRouteLinesForBus)) {
            return false;
        }
        BusRouteLinesForBus other = (BusRouteLinesForBus) o;
        // Objects.equals treats two nulls as equal, so two default-constructed instances are
        // equal.
        return Objects.equals(routeName, other.routeName) && Objects.equals(isCovered, other.isCovered)
                && Objects.equals(color, other.color) && Objects.equals(directionsLine, other.directionsLine);
    }

    @Override
    public int hashCode() {
        // Each field is folded in with a multiplier of 31, and null adds 0, so an instance with
        // every field null hashes to 0.
        int result = routeName != null ? routeName.hashCode() : 0;
        result = result * 31 + (isCovered != null ? isCovered.hashCode() : 0);
        result = result * 31 + (color != null ? color.hashCode() : 0);
        result = result * 31 + (directionsLine != null ? directionsLine.hashCode() : 0);
        return result;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // The write order must match the reads in the Parcel constructor exactly, because a Parcel
        // is read back positionally.
        parcel.writeString(this.routeName);
        // A nullable Boolean is written as a presence flag followed by its value
        if (this.isCovered != null) {
            parcel.writeInt(1);
            parcel.writeInt(this.isCovered ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.color);
        parcel.writeString(this.directionsLine);
    }

    protected BusRouteLinesForBus(@NotNull Parcel parcel) {
        this.routeName = parcel.readString();
        // The flag int is read before the value int. Flag 1 followed by value 0 gives false, while
        // flag 0 gives null and consumes no second int.
        this.isCovered = parcel.readInt() != 0 ? parcel.readInt() != 0 : null;
        this.color = parcel.readString();
        this.directionsLine = parcel.readString();
    }

    // Android finds this static CREATOR field to rebuild instances from a Parcel and to size typed
    // arrays.
    public static final Parcelable.Creator<BusRouteLinesForBus> CREATOR = new Creator<BusRouteLinesForBus>() {
        @NotNull
        @Override
        public BusRouteLinesForBus createFromParcel(@NotNull Parcel parcel) {
            return new BusRouteLinesForBus(parcel);
        }

        @NotNull
        @Override
        public BusRouteLinesForBus[] newArray(int size) {
            return new BusRouteLinesForBus[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "BusRouteLinesForBus(routeName=" + routeName + ", isCovered=" + isCovered + ", color=" + color
                + ", directionsLine=" + directionsLine + ")";
    }

}
