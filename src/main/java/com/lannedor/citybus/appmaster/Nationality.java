/*
 * Models one nationality from the master data: an id, a name key, a country code, an icon and a
 * list of per-language names. It declares no constructor, so every field starts null and gets a
 * value only through JSON mapping. Getters cover every field except the name key. Equality and
 * hashing include the nested NameByLanguage list, which is compared element by element through
 * each entry's equals.
 */
package com.lannedor.citybus.appmaster;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class Nationality {

  @SerializedName("id")
  private Integer nationalityId;

  @SerializedName("nameKey")
  private String nameKey;

  @SerializedName("countryCode")
  private String countryCode;

  @SerializedName("icon")
  private String icon;

  /**
   * Stays null when the JSON has no such key, so getNameByLanguages can return null.
   */
  @SerializedName("nameByLanguages")
  private List<NameByLanguage> nameByLanguages;

  public final String getCountryCode() {
    return this.countryCode;
  }

  public final String getIcon() {
    return this.icon;
  }

  public final Integer getNationalityId() {
    return this.nationalityId;
  }

  public final List<NameByLanguage> getNameByLanguages() {
    return this.nameByLanguages;
  }

  public boolean equals(Object other) {
    return this == other || ((other instanceof Nationality) && Intrinsics.areEqual(this.nationalityId, ((Nationality) other).nationalityId) && Intrinsics.areEqual(this.nameKey, ((Nationality) other).nameKey) && Intrinsics.areEqual(this.countryCode, ((Nationality) other).countryCode) && Intrinsics.areEqual(this.icon, ((Nationality) other).icon) && Intrinsics.areEqual(this.nameByLanguages, ((Nationality) other).nameByLanguages));
  }

  /**
   * Takes the last term from the List's own hashCode, which depends on element order and on each
   * NameByLanguage hash.
   */
  public int hashCode() {
    Integer nationalityId = this.nationalityId;
    int lastHash = 0;
    int hashCode = (nationalityId != null ? nationalityId.hashCode() : 0) * 31;
    String nameKey = this.nameKey;
    int hashCode2 = (hashCode + (nameKey != null ? nameKey.hashCode() : 0)) * 31;
    String countryCode = this.countryCode;
    int hashCode3 = (hashCode2 + (countryCode != null ? countryCode.hashCode() : 0)) * 31;
    String icon = this.icon;
    int hashCode4 = (hashCode3 + (icon != null ? icon.hashCode() : 0)) * 31;
    List<NameByLanguage> list = this.nameByLanguages;
    if (list != null) {
      lastHash = list.hashCode();
    }
    return hashCode4 + lastHash;
  }

  public String toString() {
    return "Nationality(id=" + this.nationalityId + ", nameKey=" + this.nameKey + ", countryCode=" + this.countryCode + ", icon=" + this.icon + ", nameByLanguages=" + this.nameByLanguages + ")";
  }
}
