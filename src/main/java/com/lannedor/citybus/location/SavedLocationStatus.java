/*
 * Gson model reporting whether home and office locations are saved, each as a Boolean that may be
 * null, with value equality over both.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class SavedLocationStatus {
  @SerializedName("isHomeSaved")
  private Boolean homeSaved;

  @SerializedName("isOfficeSaved")
  private Boolean officeSaved;

  public SavedLocationStatus() {
    // Mask 3 sets both bits, so both flags start null.
    this((Boolean)null, (Boolean)null, 3, (DefaultConstructorMarker)null);
  }

  public SavedLocationStatus(Boolean home, Boolean isOfficeSaved) {
    this.homeSaved = home;
    this.officeSaved = isOfficeSaved;
  }

  public SavedLocationStatus(Boolean home, Boolean isOfficeSaved, int mask, DefaultConstructorMarker marker) {
    this((mask & 1) != 0 ? (Boolean)null : home, (mask & 2) != 0 ? (Boolean)null : isOfficeSaved);
  }

  /**
   * Returns the boxed value; unboxing it straight into a boolean throws NullPointerException when
   * the flag is null.
   */
  public final Boolean getHomeSaved() {
    return this.homeSaved;
  }

  public final Boolean getOfficeSaved() {
    return this.officeSaved;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof SavedLocationStatus)) {
      return false;
    }

    SavedLocationStatus otherSavedLocationStatus = (SavedLocationStatus)other;

    return Intrinsics.areEqual(this.homeSaved, otherSavedLocationStatus.homeSaved) && Intrinsics.areEqual(this.officeSaved, otherSavedLocationStatus.officeSaved);
  }

  @Override
  public int hashCode() {
    // Boolean.hashCode gives 1231 for true and 1237 for false, and null gives 0; e.g. home true,
    // office null yields 1231*31 + 0 = 38161.
    int hash = this.homeSaved != null ? this.homeSaved.hashCode() : 0;

    hash = hash * 31 + (this.officeSaved != null ? this.officeSaved.hashCode() : 0);

    return hash;
  }

  @Override
  public String toString() {
    return "SavedLocationStatus(isHomeSaved=" + homeSaved + ", isOfficeSaved=" + officeSaved + ")";
  }
}
