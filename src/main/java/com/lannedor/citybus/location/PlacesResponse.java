/*
 * Gson model for a places search reply whose "results" array becomes a list of PlaceResult,
 * compared and hashed by that list.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class PlacesResponse {
  @SerializedName("results")
  private ArrayList<PlaceResult> results;

  public PlacesResponse() {
    // Mask 1 selects the default and leaves results null, so callers of getResults must handle
    // null as well as an empty list.
    this((ArrayList<PlaceResult>) null, 1, (DefaultConstructorMarker) null);
  }

  public PlacesResponse(ArrayList<PlaceResult> results) {
    this.results = results;
  }

  public PlacesResponse(ArrayList<PlaceResult> results, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (ArrayList<PlaceResult>)null : results);
  }

  /**
   * Returns the held list itself, so edits by a caller change this response and its hash.
   */
  public final ArrayList<PlaceResult> getResults() {
    return this.results;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof PlacesResponse)) {
      return false;
    }

    PlacesResponse otherPlacesResponse = (PlacesResponse)other;

    return Intrinsics.areEqual(this.results, otherPlacesResponse.results);
  }

  @Override
  public int hashCode() {
    int hash = this.results != null ? this.results.hashCode() : 0;
    return hash;
  }

  @Override
  public String toString() {
    return "GooglePlacesAPIResponse(results=" + results + ")";
  }
}
