/*
 * Rebuilds NearByBusStopDetails from a Parcel by reading in exactly the order writeToParcel wrote.
 * That order is four strings, flagged eta and distance, the flagged and counted stop list, flagged
 * location, directionsLine, flagged midPoint and flagged bearing. Any change to one side's order
 * must be made on the other as well, or every later read is misaligned.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannedor.citybus.common.LocationDetails;

import java.util.ArrayList;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NearByBusStopDetailsCreator implements Parcelable.Creator<NearByBusStopDetails> {
    @NotNull
    public final NearByBusStopDetails createFromParcel(@NotNull Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        String stopCode = in.readString();
        String stopShortName = in.readString();
        String stopNameEn = in.readString();
        String stopNameAr = in.readString();
        Double etaToStop = in.readInt() != 0 ? in.readDouble() : null;
        Double distance = in.readInt() != 0 ? in.readDouble() : null;
        ArrayList stopInfo = null;
        int count;
        // A zero flag leaves stopInfo null, while a non-zero flag followed by count 0 yields an
        // empty list; a negative count makes the ArrayList constructor throw.
        if (in.readInt() != 0) {
            count = in.readInt();
            stopInfo = new ArrayList(count);

            while(count != 0) {
                stopInfo.add(NearByBusDetails.CREATOR.createFromParcel(in));
                --count;
            }
        }

        LocationDetails location = in.readInt() != 0 ? (LocationDetails)LocationDetails.CREATOR.createFromParcel(in) : null;
        String directionsLine = in.readString();
        LocationDetails midPoint = in.readInt() != 0 ? (LocationDetails)LocationDetails.CREATOR.createFromParcel(in) : null;
        // Java evaluates arguments left to right and the others are locals, so bearing's flag and
        // double are read last, which matches the write order.
        return new NearByBusStopDetails(stopCode, stopShortName, stopNameEn, stopNameAr, etaToStop, distance, stopInfo, location, directionsLine, midPoint, in.readInt() != 0 ? in.readDouble() : null);
    }

    @NotNull
    public final NearByBusStopDetails[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new NearByBusStopDetails[size];
    }
}
