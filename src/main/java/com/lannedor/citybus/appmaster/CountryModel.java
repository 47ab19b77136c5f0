/*
 * Describes one country entry: an id, a name, a code, a flag icon and a selection flag, all mapped
 * from JSON keys. Three getters expose the name, code and icon. Equality and hashing include the
 * selection flag, so two entries for the same country that differ only in selection are not equal.
 */
package com.lannedor.citybus.appmaster;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class CountryModel {

  @SerializedName("id")
  private final Integer countryId;

  @SerializedName("name")
  private final String countryName;

  @SerializedName("countryCode")
  private final String countryCode;

  @SerializedName("flagIcon")
  private final String flagIcon;

  /**
   * Unlike the other fields, this one is not final. It is filled from the JSON key isSelected.
   */
  @SerializedName("isSelected")
  private boolean selected;

  /**
   * Has no null checks, so every reference field may be null.
   */
  public CountryModel(Integer countryId, String countryName, String countryCode, String flagIcon, boolean isSelected) {
    this.countryId = countryId;
    this.countryName = countryName;
    this.countryCode = countryCode;
    this.flagIcon = flagIcon;
    this.selected = isSelected;
  }

  public final String getCountryCode() {
    return this.countryCode;
  }

  public final String getFlagIcon() {
    return this.flagIcon;
  }

  public final String getCountryName() {
    return this.countryName;
  }

  /**
   * Compares the four reference fields with null-safe equality and the boolean with a plain
   * comparison.
   */
  public boolean equals(Object other) {
    return this == other || ((other instanceof CountryModel) && Intrinsics.areEqual(this.countryId, ((CountryModel) other).countryId) && Intrinsics.areEqual(this.countryName, ((CountryModel) other).countryName) && Intrinsics.areEqual(this.countryCode, ((CountryModel) other).countryCode) && Intrinsics.areEqual(this.flagIcon, ((CountryModel) other).flagIcon) && this.selected == ((CountryModel) other).selected);
  }

  /**
   * Uses the same 31-multiplier fold in field order, with nulls counted as 0. The boolean adds 1
   * when true and 0 when false, so two entries that differ only in selection have hashes exactly
   * one apart.
   */
  public int hashCode() {
    Integer countryId = this.countryId;
    int flagIconHash = 0;
    int hashCode = (countryId != null ? countryId.hashCode() : 0) * 31;
    String countryName = this.countryName;
    int hashCode2 = (hashCode + (countryName != null ? countryName.hashCode() : 0)) * 31;
    String countryCode = this.countryCode;
    int hashCode3 = (hashCode2 + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
    String flagIcon = this.flagIcon;
    if (flagIcon != null) {
      flagIconHash = flagIcon.hashCode();
    }
    int hashCode4 = (hashCode3 + flagIconHash) * 31;
    boolean selected = this.selected;
    if (selected) {
      selected = true;
    }
    return hashCode4 + (selected ? 1 : 0);
  }

  public String toString() {
    return "CountryModel(id=" + this.countryId + ", name=" + this.countryName + ", countryCode=" + this.countryCode + ", flagIcon=" + this.flagIcon + ", isSelected=" + this.selected + ")";
  }
}
