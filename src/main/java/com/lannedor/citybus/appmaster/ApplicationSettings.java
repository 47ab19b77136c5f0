/*
 * Carries the app-wide settings from the master-data response, each stored as a String under its
 * JSON key, with getters for eight of them. Defaults come from the mask constructor: each of the
 * twelve low bits of the mask replaces one argument with a preset value, in parameter order. The
 * no-argument constructor passes 4095 to take every preset. equals, hashCode and toString cover
 * all twelve fields, so two instances holding the same strings compare equal.
 */
package com.lannedor.citybus.appmaster;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ApplicationSettings {

  /**
   * Defaults to the empty string, not null, under mask value 1.
   */
  @SerializedName("APP_DATE_FORMAT")
  private final String appDateFormat;

  /**
   * Has no preset: mask value 2 sets it to null.
   */
  @SerializedName("APP_TIME_FORMAT")
  private final String appTimeFormat;

  @SerializedName("TIME_DISPLAY_FORMAT")
  private final String time12OR24Format;

  /**
   * Held as text with default "3" (mask value 8), so any numeric use has to parse it first.
   */
  @SerializedName("CURRENCY_PRECISION_DECIMALS")
  private final String currencyPrecision;

  @SerializedName("DEFAULT_CURRENCY_CODE")
  private final String defaultCurrencyCode;

  /**
   * This field and the next form a min/max pair that defaults to "1" and "60" (mask values 32 and
   * 64).
   */
  @SerializedName("WALK_LESS_THAN_IN_MINUTES_MIN_VALUE")
  private final String walkLessThanInMinMinValue;

  @SerializedName("WALK_LESS_THAN_IN_MINUTES_MAX_VALUE")
  private final String walkLessThanInMinMaxValue;

  /**
   * Uses the same "1" and "60" defaults as the walk pair, under mask values 128 and 256.
   */
  @SerializedName("BUS_ARRIVES_IN_MINUTES_MIN_VALUE")
  private final String busArrivesInMinuteMinVal;

  @SerializedName("BUS_ARRIVES_IN_MINUTES_MAX_VALUE")
  private final String busArrivesInMinuteMaxVal;

  /**
   * Defaults to "1" under mask value 512. No getter exposes it.
   */
  @SerializedName("DEFAULT_BUS_TYPE")
  private final String defaultBusType;

  /**
   * Mask values 1024 and 2048 set this field and the threshold field to null.
   */
  @SerializedName("AUTO_REFRESH_TIME_INTERVAL_IN_SEC")
  private final String autoRefreshTimeInSec;

  @SerializedName("THRESHOLD_DISTANCE_FOR_DIRECTIONS_API_IN_METERS")
  private final String thresholdDistanceForDirectionApiInMeters;

  /**
   * 4095 is 2^12 − 1, so all twelve bits are set and every field takes its preset, in order: "",
   * null, "12", "3", "KD", "1", "60", "1", "60", "1", null, null.
   */
  public ApplicationSettings() {
    this(null, null, null, null, null, null, null, null, null, null, null, null, 4095, null);
  }

  /**
   * Stores the arguments as given with no null checks, so any field may be null.
   */
  public ApplicationSettings(String appDateFormat, String appTimeFormat, String time12OR24Format, String currencyPrecision, String defaultCurrencyCode, String walkLessThanInMinMinValue, String walkLessThanInMinMaxValue, String busArrivesInMinuteMinVal, String busArrivesInMinuteMaxVal, String defaultBusType, String autoRefreshTimeInSec, String thresholdDistanceForDirectionApiInMeters) {
    this.appDateFormat = appDateFormat;
    this.appTimeFormat = appTimeFormat;
    this.time12OR24Format = time12OR24Format;
    this.currencyPrecision = currencyPrecision;
    this.defaultCurrencyCode = defaultCurrencyCode;
    this.walkLessThanInMinMinValue = walkLessThanInMinMinValue;
    this.walkLessThanInMinMaxValue = walkLessThanInMinMaxValue;
    this.busArrivesInMinuteMinVal = busArrivesInMinuteMinVal;
    this.busArrivesInMinuteMaxVal = busArrivesInMinuteMaxVal;
    this.defaultBusType = defaultBusType;
    this.autoRefreshTimeInSec = autoRefreshTimeInSec;
    this.thresholdDistanceForDirectionApiInMeters = thresholdDistanceForDirectionApiInMeters;
  }

  /**
   * A set bit selects the preset whichever way its test is written. For example, mask 12 (4 + 8)
   * replaces only time12OR24Format and currencyPrecision, with "12" and "3", and keeps the other
   * ten arguments. The marker argument is not used.
   */
  public ApplicationSettings(String appDateFormat, String appTimeFormat, String time12OR24Format, String currencyPrecision, String defaultCurrencyCode, String walkLessThanInMinMinValue, String walkLessThanInMinMaxValue, String busArrivesInMinuteMinVal, String busArrivesInMinuteMaxVal, String defaultBusType, String autoRefreshTimeInSec, String thresholdDistanceForDirectionApiInMeters, int mask, DefaultConstructorMarker defaultConstructorMarker) {
    this((mask & 1) != 0 ? "" : appDateFormat, (mask & 2) != 0 ? null : appTimeFormat, (mask & 4) != 0 ? "12" : time12OR24Format, (mask & 8) != 0 ? "3" : currencyPrecision, (mask & 16) != 0 ? "KD" : defaultCurrencyCode, (mask & 32) != 0 ? "1" : walkLessThanInMinMinValue, (mask & 64) != 0 ? "60" : walkLessThanInMinMaxValue, (mask & 128) != 0 ? "1" : busArrivesInMinuteMinVal, (mask & 256) == 0 ? busArrivesInMinuteMaxVal : "60", (mask & 512) == 0 ? defaultBusType : "1", (mask & 1024) != 0 ? null : autoRefreshTimeInSec, (mask & 2048) == 0 ? thresholdDistanceForDirectionApiInMeters : null);
  }

  public final String getAppTimeFormat() {
    return this.appTimeFormat;
  }

  /**
   * Returns the raw string, which is null whenever the mask default was applied, because that
   * preset is null.
   */
  public final String getAutoRefreshTimeInSec() {
    return this.autoRefreshTimeInSec;
  }

  public final String getBusArrivesInMinuteMaxVal() {
    return this.busArrivesInMinuteMaxVal;
  }

  public final String getBusArrivesInMinuteMinVal() {
    return this.busArrivesInMinuteMinVal;
  }

  public final String getCurrencyPrecision() {
    return this.currencyPrecision;
  }

  public final String getThresholdDistanceForDirectionApiInMeters() {
    return this.thresholdDistanceForDirectionApiInMeters;
  }

  public final String getWalkLessThanInMinMaxValue() {
    return this.walkLessThanInMinMaxValue;
  }

  public final String getWalkLessThanInMinMinValue() {
    return this.walkLessThanInMinMinValue;
  }

  /**
   * Compares all twelve fields with null-safe equality. An empty string and null differ, so a
   * defaulted appDateFormat is not equal to a null one.
   */
  public boolean equals(Object other) {
    return this == other || ((other instanceof ApplicationSettings) && Intrinsics.areEqual(this.appDateFormat, ((ApplicationSettings) other).appDateFormat) && Intrinsics.areEqual(this.appTimeFormat, ((ApplicationSettings) other).appTimeFormat) && Intrinsics.areEqual(this.time12OR24Format, ((ApplicationSettings) other).time12OR24Format) && Intrinsics.areEqual(this.currencyPrecision, ((ApplicationSettings) other).currencyPrecision) && Intrinsics.areEqual(this.defaultCurrencyCode, ((ApplicationSettings) other).defaultCurrencyCode) && Intrinsics.areEqual(this.walkLessThanInMinMinValue, ((ApplicationSettings) other).walkLessThanInMinMinValue) && Intrinsics.areEqual(this.walkLessThanInMinMaxValue, ((ApplicationSettings) other).walkLessThanInMinMaxValue) && Intrinsics.areEqual(this.busArrivesInMinuteMinVal, ((ApplicationSettings) other).busArrivesInMinuteMinVal) && Intrinsics.areEqual(this.busArrivesInMinuteMaxVal, ((ApplicationSettings) other).busArrivesInMinuteMaxVal) && Intrinsics.areEqual(this.defaultBusType, ((ApplicationSettings) other).defaultBusType) && Intrinsics.areEqual(this.autoRefreshTimeInSec, ((ApplicationSettings) other).autoRefreshTimeInSec) && Intrinsics.areEqual(this.thresholdDistanceForDirectionApiInMeters, ((ApplicationSettings) other).thresholdDistanceForDirectionApiInMeters));
  }

  /**
   * Folds the fields in declaration order as h = 31 * h + fieldHash, with int wraparound and null
   * counted as 0. For example, with only appTimeFormat set, the result is its hash times 31^10.
   */
  public int hashCode() {
    String appDateFormat = this.appDateFormat;
    int lastHash = 0;
    int hashCode = (appDateFormat != null ? appDateFormat.hashCode() : 0) * 31;
    String appTimeFormat = this.appTimeFormat;
    int hashCode2 = (hashCode + (appTimeFormat != null ? appTimeFormat.hashCode() : 0)) * 31;
    String time12OR24Format = this.time12OR24Format;
    int hashCode3 = (hashCode2 + (time12OR24Format != null ? time12OR24Format.hashCode() : 0)) * 31;
    String currencyPrecision = this.currencyPrecision;
    int hashCode4 = (hashCode3 + (currencyPrecision != null ? currencyPrecision.hashCode() : 0)) * 31;
    String defaultCurrencyCode = this.defaultCurrencyCode;
    int hashCode5 = (hashCode4 + (defaultCurrencyCode != null ? defaultCurrencyCode.hashCode() : 0)) * 31;
    String walkLessThanInMinMinValue = this.walkLessThanInMinMinValue;
    int hashCode6 = (hashCode5 + (walkLessThanInMinMinValue != null ? walkLessThanInMinMinValue.hashCode() : 0)) * 31;
    String walkLessThanInMinMaxValue = this.walkLessThanInMinMaxValue;
    int hashCode7 = (hashCode6 + (walkLessThanInMinMaxValue != null ? walkLessThanInMinMaxValue.hashCode() : 0)) * 31;
    String busArrivesInMinuteMinVal = this.busArrivesInMinuteMinVal;
    int hashCode8 = (hashCode7 + (busArrivesInMinuteMinVal != null ? busArrivesInMinuteMinVal.hashCode() : 0)) * 31;
    String busArrivesInMinuteMaxVal = this.busArrivesInMinuteMaxVal;
    int hashCode9 = (hashCode8 + (busArrivesInMinuteMaxVal != null ? busArrivesInMinuteMaxVal.hashCode() : 0)) * 31;
    String defaultBusType = this.defaultBusType;
    int hashCode10 = (hashCode9 + (defaultBusType != null ? defaultBusType.hashCode() : 0)) * 31;
    String autoRefreshTimeInSec = this.autoRefreshTimeInSec;
    int hashCode11 = (hashCode10 + (autoRefreshTimeInSec != null ? autoRefreshTimeInSec.hashCode() : 0)) * 31;
    String thresholdDistanceForDirectionApiInMeters = this.thresholdDistanceForDirectionApiInMeters;
    if (thresholdDistanceForDirectionApiInMeters != null) {
      lastHash = thresholdDistanceForDirectionApiInMeters.hashCode();
    }
    return hashCode11 + lastHash;
  }

  public String toString() {
    return "ApplicationSettings(appDateFormat=" + this.appDateFormat + ", appTimeFormat=" + this.appTimeFormat + ", time12OR24Format=" + this.time12OR24Format + ", currencyPrecision=" + this.currencyPrecision + ", defaultCurrencyCode=" + this.defaultCurrencyCode + ", walkLessThaninMinuteMinValue=" + this.walkLessThanInMinMinValue + ", walkLessThanInMinMaxValue=" + this.walkLessThanInMinMaxValue + ", busArrivesinMinuteMinVal=" + this.busArrivesInMinuteMinVal + ", busArrivesinMinuteMaxVal=" + this.busArrivesInMinuteMaxVal + ", defaultBusType=" + this.defaultBusType + ", autoRefreshTimeInSec=" + this.autoRefreshTimeInSec + ", thresholdDistanceForDirectionApiInMeters=" + this.thresholdDistanceForDirectionApiInMeters + ")";
  }
}
