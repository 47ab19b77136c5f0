/*
 * Gson model for a latitude/longitude pair kept as boxed Doubles, so either coordinate can be null
 * rather than 0.0, with value equality over both.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PlaceLocation {
  @SerializedName("lat")
  private Double lat;

  @SerializedName("lng")
  private Double lng;

  public PlaceLocation() {
    // Mask 3 is binary 11: both bits are set, so lat and lng both default to null.
    this((Double)null, (Double)null, 3, (DefaultConstructorMarker)null);
  }

  public PlaceLocation(Double lat, Double lng) {
    this.lat = lat;
    this.lng = lng;
  }

  public PlaceLocation(Double lat, Double lng, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (Double)null : lat, (mask & 2) != 0 ? (Double)null : lng);
  }

  public final Double getLat() {
    return this.lat;
  }

  public final Double getLng() {
    return this.lng;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PlaceLocation)) {
      return false;
    }

    PlaceLocation otherPlaceLocation = (PlaceLocation)other;

    // areEqual treats two nulls as equal and otherwise uses Double.equals, where NaN equals NaN
    // but 0.0 and -0.0 differ.
    return Intrinsics.areEqual(this.lat, otherPlaceLocation.lat) && Intrinsics.areEqual(this.lng, otherPlaceLocation.lng);
  }

  @Override
  public int hashCode() {
    int hash = this.lat != null ? this.lat.hashCode() : 0;
    // A null coordinate contributes 0, so a (null, null) location hashes to 0.
    hash = hash * 31 + (this.lng != null ? this.lng.hashCode() : 0);
    return hash;
  }

  @Override
  public String toString() {
    return "GooglePlacesAPILocation(lat=" + lat + ", lng=" + lng + ")";
  }
}
