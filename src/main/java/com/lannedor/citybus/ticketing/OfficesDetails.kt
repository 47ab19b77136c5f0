/*
 * Gson model of a bus pass office whose private raw opening-hour fields are combined into display
 * strings. Weekday and weekend text follow the same rules: lowercase the non-empty slots, join
 * them with a comma, add parentheses and pass the result through wrapLtr. The name, sunThu and
 * friSat properties only forward to other members for the row binding.
 */
package com.lannedor.citybus.ticketing

import com.lannedor.citybus.common.CommonUtils
import com.google.gson.annotations.SerializedName
import java.util.Locale

data class OfficeDetails(

    @SerializedName("id") val id: Int? = null,
    @SerializedName("weekdayOperatingHours1") private val weekdayOperatingHours1: String? = null,
    @SerializedName("weekdayOperatingHours2") private val weekdayOperatingHours2: String? = null,
    @SerializedName("weekendOperatingHours1") private val weekendOperatingHours1: String? = null,
    @SerializedName("weekendOperatingHours2") private val weekendOperatingHours2: String? = null,
    @SerializedName("busPassOfficeLocation") val busPassOfficeLocation: String? = null,
    @SerializedName("latitude") val latitude: Double? = null,
    @SerializedName("longitude") val longitude: Double? = null,
    @SerializedName("placeId") val placeId: String? = null,
    @SerializedName("busPassOfficeName") val busPassOfficeName: String? = null
) {

    /** Names the office-row binding reads. */
    val name: String? get() = busPassOfficeName
    /**
     * Forwards to the computed hour text, so the text is rebuilt on every read.
     */
    val sunThu: String get() = weekdayOperatingHoursText
    val friSat: String get() = weekendOperatingHoursText

    /**
     * Example: "9AM-1PM" and "4PM-8PM" give wrapLtr("(9am-1pm, 4pm-8pm)"). With only the second
     * slot set, the result is wrapLtr("(4pm-8pm)"). When both slots are null or empty, the result
     * is an empty string with no parentheses. Lowercasing follows the device's default locale.
     */
    val weekdayOperatingHoursText: String
        get() {
            var hours = ""
            if (!weekdayOperatingHours1.isNullOrEmpty()) {
                hours = weekdayOperatingHours1.lowercase(Locale.getDefault())
            }
            if (!weekdayOperatingHours2.isNullOrEmpty()) {
                hours = if (hours.isEmpty()) {
                    weekdayOperatingHours2.lowercase(Locale.getDefault())
                } else {
                    "$hours, ${weekdayOperatingHours2.lowercase(Locale.getDefault())}"
                }
            }
            hours = if (hours.isEmpty()) {
                ""
            } else {
                CommonUtils.wrapLtr("($hours)")
            }
            return hours
        }

    /**
     * Same rules as the weekday text, applied to the two weekend fields.
     */
    val weekendOperatingHoursText: String
        get() {
            var hours = ""
            if (!weekendOperatingHours1.isNullOrEmpty()) {
                hours = weekendOperatingHours1.lowercase(Locale.getDefault())
            }
            if (!weekendOperatingHours2.isNullOrEmpty()) {
                hours = if (hours.isEmpty()) {
                    weekendOperatingHours2.lowercase(Locale.getDefault())
                } else {
                    "$hours, ${weekendOperatingHours2.lowercase(Locale.getDefault())}"
                }
            }
            hours = if (hours.isEmpty()) {
                ""
            } else {
                CommonUtils.wrapLtr("($hours)")
            }
            return hours
        }
}
