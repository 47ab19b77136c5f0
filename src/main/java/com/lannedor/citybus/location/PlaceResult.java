/*
 * Gson model for one place search result: vicinity text, geometry, name, place id and a list of
 * type strings. Any field may be null. equals and hashCode compare all five, while the type list
 * is read only by equals, hashCode and toString.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlaceResult {
  @SerializedName("vicinity")
  private String vicinity;

  @SerializedName("geometry")
  private PlaceGeometry geometry;

  @SerializedName("name")
  private String placeName;

  @SerializedName("place_id")
  private String placeId;

  @SerializedName("types")
  private ArrayList<String> types;

  public PlaceResult() {
    // Mask 31 is binary 11111, one bit per parameter, so every field starts null.
    this(null, null, null, null, null, 31, null);
  }

  public PlaceResult(String vicinity, PlaceGeometry geometry, String placeName, String placeId, ArrayList<String> types) {
    this.vicinity = vicinity;
    this.geometry = geometry;
    this.placeName = placeName;
    this.placeId = placeId;
    this.types = types;
  }

  // Each set bit in mask replaces the matching argument with its default (null).
  public PlaceResult(String vicinity, PlaceGeometry geometry, String placeName, String placeId, ArrayList types, int mask, DefaultConstructorMarker marker) {
    // E.g. mask 20 (binary 10100) nulls placeName and types but keeps vicinity, geometry and
    // placeId as passed.
    this((mask & 1) != 0 ? null : vicinity, (mask & 2) != 0 ? null : geometry, (mask & 4) != 0 ? null : placeName,
      (mask & 8) != 0 ? null : placeId, (mask & 16) != 0 ? null : types);
  }

  public final String getVicinity() {
    return this.vicinity;
  }

  public final PlaceGeometry getGeometry() {
    return this.geometry;
  }

  public final String getPlaceName() {
    return this.placeName;
  }

  public final String getPlaceId() {
    return this.placeId;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PlaceResult)) {
      return false;
    }

    PlaceResult otherPlaceResult = (PlaceResult)other;

    // Types are compared with list equality, so the same strings in a different order make two
    // results unequal.
    return Intrinsics.areEqual(this.vicinity, otherPlaceResult.vicinity)
      && Intrinsics.areEqual(this.geometry, otherPlaceResult.geometry)
      && Intrinsics.areEqual(this.placeName, otherPlaceResult.placeName)
      && Intrinsics.areEqual(this.placeId, otherPlaceResult.placeId)
      && Intrinsics.areEqual(this.types, otherPlaceResult.types);
  }

  @Override
  public int hashCode() {
    // Starts from vicinity and multiplies by 31 before each later field, so field order matters;
    // any null field adds 0.
    int hash = vicinity != null ? vicinity.hashCode() : 0;
    hash = 31 * hash + (geometry != null ? geometry.hashCode() : 0);
    hash = 31 * hash + (placeName != null ? placeName.hashCode() : 0);
    hash = 31 * hash + (placeId != null ? placeId.hashCode() : 0);
    hash = 31 * hash + (types != null ? types.hashCode() : 0);

    return hash;
  }

  @Override
  public String toString() {
    // The printed form labels vicinity as address.
    return "GooglePlacesAPICoordinate(address=" + vicinity + ", geometry=" + geometry + ", name=" + placeName + ", placeId=" + placeId + ", types=" + types + ")";
  }

}
