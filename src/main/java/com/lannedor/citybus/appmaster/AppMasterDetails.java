/*
 * Holds the two parts of the master-data response, a settings object and a list of nationalities,
 * as JSON-mapped fields read through getters. The no-argument and mask constructors fill in a
 * fully defaulted ApplicationSettings and an empty list, so neither field starts null on those
 * paths. Equality, hashing and toString cover both fields.
 */
package com.lannedor.citybus.appmaster;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class AppMasterDetails {

  @SerializedName("applicationSettings")
  private final ApplicationSettings applicationSettings;

  @SerializedName("nationalities")
  private final List<Nationality> nationalities;

  /**
   * Mask 3 sets bits 1 and 2, so both arguments are replaced by defaults and the nulls passed here
   * are ignored.
   */
  public AppMasterDetails() {
    this(null,null, 3, null);
  }

  /**
   * Throws if either argument is null, so this constructor never stores a null field.
   */
  public AppMasterDetails(ApplicationSettings applicationSettings, List<Nationality> nationalities) {
    Intrinsics.checkNotNullParameter(applicationSettings, "applicationSettings");
    Intrinsics.checkNotNullParameter(nationalities, "nationalities");
    this.applicationSettings = applicationSettings;
    this.nationalities = nationalities;
  }

  /**
   * Bit 1 of mask swaps in an ApplicationSettings built with mask 4095, which defaults all twelve
   * of its fields. Bit 2 swaps in a new empty ArrayList. The marker argument is not used.
   */
  public AppMasterDetails(ApplicationSettings applicationSettings, List list,
      int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? new ApplicationSettings(null, null, null, null, null, null, null, null,
        null, null, null, null, 4095, null) : applicationSettings,
        (mask & 2) != 0 ? new ArrayList() : list);
  }

  public final ApplicationSettings getApplicationSettings() {
    return this.applicationSettings;
  }

  public final List<Nationality> getNationalities() {
    return this.nationalities;
  }

  public boolean equals(Object other) {
    return this == other || ((other instanceof AppMasterDetails) && Intrinsics.areEqual(this.applicationSettings, ((AppMasterDetails) other).applicationSettings) && Intrinsics.areEqual(
        this.nationalities, ((AppMasterDetails) other).nationalities));
  }

  /**
   * Computes 31 * hash(settings) + hash(list), counting a null as 0.
   */
  public int hashCode() {
    ApplicationSettings applicationSettings = this.applicationSettings;
    int lastHash = 0;
    int hashCode = (applicationSettings != null ? applicationSettings.hashCode() : 0) * 31;
    List<Nationality> list = this.nationalities;
    if (list != null) {
      lastHash = list.hashCode();
    }
    return hashCode + lastHash;
  }

  public String toString() {
    return "AppMasterDetails(applicationSettings=" + this.applicationSettings + ", nationalities=" + this.nationalities + ")";
  }
}
