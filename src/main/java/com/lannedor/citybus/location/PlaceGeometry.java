/*
 * Gson model for a place's geometry object, wrapping one PlaceLocation under the "location" key,
 * with null-tolerant value equality and hashing.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceGeometry {
  @SerializedName("location")
  private PlaceLocation location;

  public PlaceGeometry() {
    // Mask 1 sets bit 0, so the three-argument constructor swaps in null and the location starts
    // empty.
    this((PlaceLocation)null, 1, (DefaultConstructorMarker)null);
  }

  public PlaceGeometry(PlaceLocation location) {
    this.location = location;
  }

  public PlaceGeometry(PlaceLocation location, int mask, DefaultConstructorMarker marker) {
    // Bit 0 of mask chooses null over the given location; other bits and the marker are ignored.
    this((mask & 1) != 0 ? (PlaceLocation)null : location);
  }

  public final PlaceLocation getLocation() {
    return this.location;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PlaceGeometry)) {
      return false;
    }

    PlaceGeometry otherPlaceGeometry = (PlaceGeometry)other;

    return Intrinsics.areEqual(this.location, otherPlaceGeometry.location);
  }

  @Override
  public int hashCode() {
    int hash = this.location != null ? this.location.hashCode() : 0;
    return hash;
  }

  @Override
  public String toString() {
    // The printed label is GooglePlacesAPIGeometry, not the class name.
    return "GooglePlacesAPIGeometry(location=" + this.location + ")";
  }
}
