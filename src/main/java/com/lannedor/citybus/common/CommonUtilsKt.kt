/*
 * Keeps the app's master settings as JSON in shared preferences, with a copy held in memory, and
 * derives values from them for filters, timeouts and display. saveMasterData writes both the
 * preference and the memory copy. getMasterData reads the memory copy first, falls back to parsing
 * the stored JSON, and returns an empty AppMasterDetails if nothing usable is stored. The filter,
 * timeout, currency and country helpers all read through getMasterData. The time formatters turn
 * epoch seconds into strings using patterns from the preference helper.
 */
@file:JvmName("CommonUtilsKt")
package com.lannedor.citybus.common

import com.lannedor.citybus.R
import com.lannedor.citybus.appmaster.AppMasterDetails
import com.lannedor.citybus.appmaster.CountryModel
import com.lannedor.citybus.common.CommonUtils.Helpers as SharedPref
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.model.FilterDetails
import com.google.gson.Gson
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone

/**
 * A process-wide cache. It stays null until data is saved or parsed, so a failed parse makes every
 * later call read the preference again.
 */
private var cachedMasterData: AppMasterDetails? = null

fun saveMasterData(masterDetail: AppMasterDetails) {
    SharedPref.saveString("masterData", Gson().toJson(masterDetail))
    cachedMasterData = masterDetail
}

fun getMasterData(): AppMasterDetails {
    if (cachedMasterData == null) {
        val str = SharedPref.getStringPref("masterData", "")
        if (str != null && str != "") {
            // runCatching swallows invalid JSON and leaves the cache null. In that case the call
            // returns a new default object, which is not cached.
            cachedMasterData = runCatching {
                Gson().fromJson(str, AppMasterDetails::class.java)
            }.getOrNull()
        }
    }
    return cachedMasterData ?: AppMasterDetails()
}

fun getTimeoutConfig(): FilterDetails {
    val settings = getMasterData().applicationSettings

    // Missing or non-numeric settings fall back to defaults. "45" gives 45, but "abc" or null
    // gives 60 for the maximum and 20 for the minimum.
    val maxBus = settings.busArrivesInMinuteMaxVal?.toIntOrNull() ?: 60
    val minBus = settings.busArrivesInMinuteMinVal?.toIntOrNull() ?: 20

    val maxWalk = settings.walkLessThanInMinMaxValue?.toIntOrNull() ?: 60
    val minWalk = settings.walkLessThanInMinMinValue?.toIntOrNull() ?: 20
    val filter = AppState.BusFilter.AllBus.value

    return FilterDetails(
        maxBus,
        maxBus,
        filter,
        minBus,
        maxWalk,
        maxWalk,
        minWalk
    )
}

fun getRequestTimeoutMillis(): Long {
    // Falls back to 30000 ms when the setting is absent or not a whole number. "15" becomes 15000.
    val seconds = getMasterData().applicationSettings.autoRefreshTimeInSec?.toLongOrNull() ?: return 30 * 1000
    return seconds * 1000
}

fun formatCurrency(amount: Double?): String {
    val currency = BaseApplication.getResString(R.string.unit_KD)
    // The precision becomes the decimal count in the format string, so 3 turns 1.5 into "1.500"
    // followed by the currency unit. Locale.ENGLISH keeps a dot as the separator.
    val precision = getMasterData().applicationSettings.currencyPrecision ?: 3
    return if (amount != null)
        "%.${precision}f".format(Locale.ENGLISH, amount) + " $currency"
    else "-"
}

fun formatTimeLowerCase(
    seconds: Long?,
    isUtc: Boolean,
    timeFormat: String? = getMasterData().applicationSettings.appTimeFormat
): String {
    if (seconds == null) return ""
    // Without isUtc, the formatter uses the device's default time zone.
    SimpleDateFormat(SharedPref.getTimePattern(), Locale.ENGLISH).apply {
        if (isUtc) {
            timeZone = TimeZone.getTimeZone("UTC")
        }
    }.run {
        // Seconds are multiplied by 1000 because Date takes milliseconds.
        format(
            Date(
                seconds * 1000
            )
        )
    }.toString().apply {
        return lowercase(Locale.getDefault())
    }
}

fun formatDayMonth(seconds: Long?, isUtc: Boolean): String {
    if (seconds == null) return ""
    SimpleDateFormat("dd MMM", Locale.ENGLISH).apply {
        if (isUtc) timeZone = TimeZone.getTimeZone("UTC")
    }.run {
        format(
            Date(
                seconds * 1000
            )
        )
    }.toString().apply {
        return this
    }
}

/**
 * Joins the date part of dateSec and the time of day of timeSec into one epoch-millisecond value.
 * It formats each part, then parses the joined string. Returns 0 when either input is null or
 * parsing fails.
 */
fun parseDateTimeRange(dateSec: Long?, timeSec: Long?): Long {
    if (dateSec == null || timeSec == null) return 0
    SimpleDateFormat(
        SharedPref.dateFormatPattern() + " " + SharedPref.getTimePattern(),
        Locale.ENGLISH
    ).apply {
        // Both parts are formatted in the device time zone, and the outer formatter parses in that
        // same zone, so the offsets cancel.
        val dateStr = SimpleDateFormat(SharedPref.dateFormatPattern(), Locale.ENGLISH).format(Date(dateSec * 1000))
        val timeStr = SimpleDateFormat(SharedPref.getTimePattern(), Locale.ENGLISH).format(Date(timeSec * 1000))
        return try {
            val date: Date = parse("$dateStr $timeStr")
            date.time
        } catch (e: Exception) {
            e.printStackTrace()
            0
        }
    }
}

/**
 * Keeps only nationalities that have an id, a country code and a non-null name for languageId 1.
 * Entries missing any of these are dropped, not filled with defaults.
 */
fun getCountries(): List<CountryModel> {
    return getMasterData().nationalities.map { nationality ->
        val validName = nationality.nameByLanguages.filter { it.languageId == 1 && it.resourceValue != null }
        if (nationality.nationalityId != null && validName.isNotEmpty() && nationality.countryCode != null)
            CountryModel(
                nationality.nationalityId,
                validName.first().resourceValue!!,
                nationality.countryCode,
                nationality.icon,
                false
            )
        else null
    }.filterNotNull()
}

fun findCountryByCode(countryCode: String): CountryModel? {
    // Returns the first match, or null when no country has that code.
    return getCountries().filter { it.countryCode == countryCode }.getOrNull(0)
}
