/*
 * Rebuilds NearByLiveDetails by reading directionsLine and then flag-guarded midPoint, bearing,
 * etaToStop and distance, in the order writeToParcel writes them. Reordering either side misaligns
 * every later read.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannedor.citybus.common.LocationDetails;

import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class NearByLiveDetailsCreator implements Parcelable.Creator<NearByLiveDetails> {
    @NotNull
    public final NearByLiveDetails createFromParcel(@NotNull Parcel in) {
        Intrinsics.checkNotNullParameter(in, "in");
        String directionsLine = in.readString();
        // A zero flag means null, and nothing more is read for that field.
        LocationDetails midPoint = in.readInt() != 0 ? (LocationDetails)LocationDetails.CREATOR.createFromParcel(in) : null;
        Double bearing = in.readInt() != 0 ? in.readDouble() : null;
        Double etaToStop = in.readInt() != 0 ? in.readDouble() : null;
        Double distance = in.readInt() != 0 ? in.readDouble() : null;
        return new NearByLiveDetails(directionsLine, midPoint, bearing, etaToStop, distance);
    }

    @NotNull
    public final NearByLiveDetails[] newArray(int size) {
        // Returns an array of nulls of the requested size.
        return new NearByLiveDetails[size];
    }
}
