/*
 * Holds seven int filter settings: a minimum, maximum and selected value for bus arrival, the same
 * three for walking, and a bus type. Setters exist only for the two selected values and busType,
 * so the four bounds stay fixed after construction. All fields are primitives, so there is no null
 * handling, and the parcel layout is simply seven ints in declaration order. copy produces a
 * separate instance, and equals and hashCode compare every field.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;
import com.google.gson.annotations.SerializedName;
import org.jetbrains.annotations.NotNull;

@SuppressWarnings({"unused", "CanBeFinal"})
public final class FilterDetails implements Parcelable {

    @SerializedName("maxBusArrivesIn")
    private int maxBusArrivesIn;

    @SerializedName("selectedBusArrivesIn")
    private int selectedBusArrivesIn;

    @SerializedName("busType")
    private int busType;

    @SerializedName("minBusArrivesIn")
    private int minBusArrivesIn;

    @SerializedName("maxWalkLessThan")
    private int maxWalkLessThan;

    @SerializedName("selectedWalkLessThan")
    private int selectedWalkLessThan;

    @SerializedName("minWalkLessThan")
    private int minWalkLessThan;

    // The values are stored exactly as given; nothing here checks that a selected value lies
    // between its minimum and maximum.
    public FilterDetails(int maxBusArrivesIn, int selectedBusArrivesIn, int busType, int minBusArrivesIn, int maxWalkLessThan, int selectedWalkLessThan, int minWalkLessThan) {
        this.maxBusArrivesIn = maxBusArrivesIn;
        this.selectedBusArrivesIn = selectedBusArrivesIn;
        this.busType = busType;
        this.minBusArrivesIn = minBusArrivesIn;
        this.maxWalkLessThan = maxWalkLessThan;
        this.selectedWalkLessThan = selectedWalkLessThan;
        this.minWalkLessThan = minWalkLessThan;
    }

    // This builds a new instance from the seven arguments and ignores this object's fields. For
    // example, copy(30, 10, 0, 0, 20, 5, 0) gives a filter whose arrival selection is 10.
    public FilterDetails copy(int maxBusArrivesIn, int selectedBusArrivesIn, int busType, int minBusArrivesIn, int maxWalkLessThan, int selectedWalkLessThan, int minWalkLessThan) {
        return new FilterDetails(maxBusArrivesIn, selectedBusArrivesIn, busType, minBusArrivesIn, maxWalkLessThan, selectedWalkLessThan, minWalkLessThan);
    }

    public FilterDetails copy() {
        // Every field is a primitive, so this copy shares no state, and setters called on it leave
        // the original unchanged.
        return copy(maxBusArrivesIn, selectedBusArrivesIn, busType, minBusArrivesIn, maxWalkLessThan, selectedWalkLessThan, minWalkLessThan);
    }

    public int getMaxBusArrivesIn() {
        return maxBusArrivesIn;
    }

    public int getSelectedBusArrivesIn() {
        return selectedBusArrivesIn;
    }

    // The new value is not clamped to the min and max range.
    public void setSelectedBusArrivesIn(int selectedBusArrivesIn) {
        this.selectedBusArrivesIn = selectedBusArrivesIn;
    }

    public int getBusType() {
        return busType;
    }

    public void setBusType(int busType) {
        this.busType = busType;
    }

    public int getMinBusArrivesIn() {
        return minBusArrivesIn;
    }

    public int getMaxWalkLessThan() {
        return maxWalkLessThan;
    }

    public int getSelectedWalkLessThan() {
        return selectedWalkLessThan;
    }

    public void setSelectedWalkLessThan(int selectedWalkLessThan) {
        this.selectedWalkLessThan = selectedWalkLessThan;
    }

    public int getMinWalkLessThan() {
        return minWalkLessThan;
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
        if (!(o instanceof FilterDetails)) {
            return false;
        }
        FilterDetails other = (FilterDetails) o;
        // This is a field-by-field == comparison, so a copy equals its source until one of the two
        // is changed.
        return maxBusArrivesIn == other.maxBusArrivesIn && selectedBusArrivesIn == other.selectedBusArrivesIn
                && busType == other.busType && minBusArrivesIn == other.minBusArrivesIn
                && maxWalkLessThan == other.maxWalkLessThan && selectedWalkLessThan == other.selectedWalkLessThan
                && minWalkLessThan == other.minWalkLessThan;
    }

    @Override
    public int hashCode() {
        // The fields fold in declaration order with multiplier 31, and overflow wraps silently.
        // For example, maxBusArrivesIn = 1 with all other fields 0 gives 31^6 = 887503681.
        return (((((maxBusArrivesIn * 31 + selectedBusArrivesIn) * 31 + busType) * 31 + minBusArrivesIn) * 31
                + maxWalkLessThan) * 31 + selectedWalkLessThan) * 31 + minWalkLessThan;
    }

    @Override
    public void writeToParcel(@NotNull Parcel parcel, int i) {
        // The seven ints go out in declaration order, and the Parcel constructor reads them back
        // in that same order.
        parcel.writeInt(this.maxBusArrivesIn);
        parcel.writeInt(this.selectedBusArrivesIn);
        parcel.writeInt(this.busType);
        parcel.writeInt(this.minBusArrivesIn);
        parcel.writeInt(this.maxWalkLessThan);
        parcel.writeInt(this.selectedWalkLessThan);
        parcel.writeInt(this.minWalkLessThan);
    }

    protected FilterDetails(@NotNull Parcel parcel) {
        // The reads are positional, so reordering them here or in writeToParcel would swap values
        // between fields.
        this.maxBusArrivesIn = parcel.readInt();
        this.selectedBusArrivesIn = parcel.readInt();
        this.busType = parcel.readInt();
        this.minBusArrivesIn = parcel.readInt();
        this.maxWalkLessThan = parcel.readInt();
        this.selectedWalkLessThan = parcel.readInt();
        this.minWalkLessThan = parcel.readInt();
    }

    // Android reads this static CREATOR to rebuild instances and to size typed arrays.
    public static final Parcelable.Creator<FilterDetails> CREATOR = new Creator<FilterDetails>() {
        @NotNull
        @Override
        public FilterDetails createFromParcel(@NotNull Parcel parcel) {
            return new FilterDetails(parcel);
        }

        @NotNull
        @Override
        public FilterDetails[] newArray(int size) {
            return new FilterDetails[size];
        }
    };

    @NotNull
    @Override
    public String toString() {
        return "FilterDetails(maxBusArrivesIn=" + maxBusArrivesIn + ", selectedBusArrivesIn=" + selectedBusArrivesIn
                + ", busType=" + busType + ", minBusArrivesIn=" + minBusArrivesIn + ", maxWalkLessThan="
                + maxWalkLessThan + ", selectedWalkLessThan=" + selectedWalkLessThan + ", minWalkLessThan="
                + minWalkLessThan + ")";
    }

}
