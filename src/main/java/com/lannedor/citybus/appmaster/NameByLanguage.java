/*
 * Holds one localized string for a resource: an id, a key of unspecified type, a language id and
 * the text. All four fields are nullable and non-final, and the mask constructor defaults each one
 * to null. Only the language id and the text have getters. Equality and hashing cover all four
 * fields, and the key is compared through its own equals.
 */
package com.lannedor.citybus.appmaster;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class NameByLanguage {

  @SerializedName("id")
  private Integer nameByLanguageId;

  /**
   * Typed as Object, so Gson fills it with whatever JSON shape arrives, such as a string, a number
   * or a map.
   */
  @SerializedName("resourceKey")
  private Object resourceKey;

  @SerializedName("languageId")
  private Integer languageId;

  @SerializedName("resourceValue")
  private String resourceValue;

  public NameByLanguage() {
    // Mask 15 sets all four bits, so every field is null. The result matches passing four nulls to
    // the main constructor.
    this(null, null, null, null, 15, null);
  }

  public NameByLanguage(Integer nameByLanguageId, Object resourceKey, Integer languageId, String resourceValue) {
    this.nameByLanguageId = nameByLanguageId;
    this.resourceKey = resourceKey;
    this.languageId = languageId;
    this.resourceValue = resourceValue;
  }

  /**
   * Each bit only replaces its argument with null, so a set bit and a null argument produce the
   * same object.
   */
  public NameByLanguage(Integer nameByLanguageId, Object resourceKey, Integer languageId, String resourceValue, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? null : nameByLanguageId, (mask & 2) != 0 ? null : resourceKey, (mask & 4) != 0 ? null : languageId, (mask & 8) != 0 ? null : resourceValue);
  }

  public final Integer getLanguageId() {
    return this.languageId;
  }

  public final String getResourceValue() {
    return this.resourceValue;
  }

  public boolean equals(Object other) {
    return this == other || ((other instanceof NameByLanguage) && Intrinsics.areEqual(this.nameByLanguageId, ((NameByLanguage) other).nameByLanguageId) && Intrinsics.areEqual(this.resourceKey, ((NameByLanguage) other).resourceKey) && Intrinsics.areEqual(this.languageId, ((NameByLanguage) other).languageId) && Intrinsics.areEqual(this.resourceValue, ((NameByLanguage) other).resourceValue));
  }

  /**
   * Folds the id, key, language id and text as h = 31 * h + hash, with nulls counted as 0. If all
   * four fields are null, the result is 0.
   */
  public int hashCode() {
    Integer nameByLanguageId = this.nameByLanguageId;
    int lastHash = 0;
    int hashCode = (nameByLanguageId != null ? nameByLanguageId.hashCode() : 0) * 31;
    Object resourceKey = this.resourceKey;
    int hashCode2 = (hashCode + (resourceKey != null ? resourceKey.hashCode() : 0)) * 31;
    Integer languageId = this.languageId;
    int hashCode3 = (hashCode2 + (languageId != null ? languageId.hashCode() : 0)) * 31;
    String resourceValue = this.resourceValue;
    if (resourceValue != null) {
      lastHash = resourceValue.hashCode();
    }
    return hashCode3 + lastHash;
  }

  public String toString() {
    return "NameByLanguage(id=" + this.nameByLanguageId + ", resourceKey=" + this.resourceKey + ", languageId=" + this.languageId + ", resourceValue=" + this.resourceValue + ")";
  }
}
