/*
 * Gathers app-wide helpers in one companion object: session reset, preference reads and writes,
 * geocoding-result formatting, Kuwait location checks, time and duration formatting, and small
 * validation and UI helpers. Stored settings go through the preferences held by
 * BaseApplication.appResources, while per-user settings come from ApiClient.passenger and fall
 * back to defaults when it is null. Geocoding helpers call hasGeocodeResults first, so their later
 * index-0 reads and non-null assertions rely on that check. The reset path clears storage and then
 * writes back the language and master data, so those survive a logout.
 */
package com.lannedor.citybus.common

import android.graphics.BitmapFactory
import android.location.Geocoder
import android.text.TextUtils
import android.util.Base64
import android.util.Patterns
import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import com.lannedor.citybus.R
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.locationsUtils.GeocodeAddressComponent
import com.lannedor.citybus.common.locationsUtils.GeocodingResponse
import com.lannedor.citybus.common.model.ApiClient
import com.google.android.gms.maps.model.LatLng
import com.google.maps.android.PolyUtil
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.TimeZone
import kotlin.math.roundToInt

class CommonUtils {

    companion object Helpers {
        /**
         * JvmField exposes the companion itself as a static field, so Java callers can write
         * CommonUtils.shared.
         */
        @JvmField val shared = this

        // LOCAL STORAGE
        fun resetSession() {
            // Clearing the database and preferences and then nulling the passenger also makes
            // getHourFormat and getDistanceUnit fall back to their defaults.
            DatabaseManager.clearDatabase()
            resetPreferences()

            ApiClient.passenger = null
        }

        fun getStringPref(key: String, defaultValue: String = ""): String?{
            return BaseApplication.appResources.preferences.getString(key, defaultValue)
        }

        /**
         * English is the default when no language has been stored yet.
         */
        fun getPreviousLanguage(): Int {
            return BaseApplication.appResources.preferences.getInt("previousLanguage", AppState.Language.English.value)
        }

        fun getLanguageCode(): String {
            val language: Int = getPreviousLanguage()

            // Only the Arabic value maps to "ar"; any other stored int, including unknown ones,
            // gives "en".
            return if (language == AppState.Language.Arabic.value) "ar"
            else "en"
        }

        fun getHourFormat(): Int {
            return ApiClient.passenger?.preferredTimeFormat ?: AppState.TimeFormat.Hrs12.value
        }

        fun getDistanceUnit(): Int {
            return ApiClient.passenger?.preferredUnit ?: AppState.DistanceUnit.Km.value
        }

        fun saveInt(key: String, value: Int) {
            val preferences = BaseApplication.appResources.preferences
            with(preferences.edit()) {
                putInt(key, value)
                // apply() updates the in-memory preferences at once and writes to disk in the
                // background, so a read right after the save sees the new value.
                apply()
            }
        }

        fun saveString(key: String, value: String) {
            val preferences = BaseApplication.appResources.preferences
            with(preferences.edit()) {
                putString(key, value)
                apply()
            }
        }

        fun dateFormatPattern(): String {
            return "dd MMM yyyy"
        }

        // GEOCODING
        fun formatAddress(geoCoderResponse: GeocodingResponse): String? {
            var address: String? = null
            if (hasGeocodeResults(geoCoderResponse)) {
                // With 0 to 2 components the fixed label is used; with exactly 3, only the first
                // name; with more, the first and second names are joined, as region then road.
                when (geoCoderResponse.results!![0].addressComponents!!.size) {
                    in 0..2 -> address = "Unnamed locality"
                    3 -> {
                        val locLabelRoad = geoCoderResponse.results!![0].addressComponents!![0].longName
                        address = joinAddressParts(locLabelRoad, null)
                    }
                    else -> {
                        val locLabelRegion = geoCoderResponse.results!![0].addressComponents!![0].longName
                        val locLabelRoad = geoCoderResponse.results!![0].addressComponents!![1].longName
                        address = joinAddressParts(locLabelRegion, locLabelRoad)
                    }
                }
            }

            return address
        }

        fun formatAreaName(geoCoderResponse: GeocodingResponse?): String? {
            var address: String? = null
            if (hasGeocodeResults(geoCoderResponse)) {
                val components = geoCoderResponse!!.results!![0].addressComponents!!
                // The start index grows with the component count and caps at 2, so for four
                // components A, B, C, D the result is "C, D", for three it is "B, C", and for two
                // it is "A, B".
                address = when (components.size) {
                    in 0..0 -> "Unnamed Area"
                    1 -> joinAddressParts(components[0].longName, null)
                    2 -> joinLocationNames(components, 0)
                    3 -> joinLocationNames(components, 1)
                    else -> joinLocationNames(components, 2)
                }
            }
            return address
        }

        fun joinAddressParts(p1: String?, p2: String?): String {
            var address = ""

            // When both parts are present and equal ignoring case, one copy is kept, so "Main St"
            // and "main st" give "main st"; if only one part is present it is returned alone, and
            // with none the result is empty.
            if (!TextUtils.isEmpty(p1) && !TextUtils.isEmpty(p2)) {
                address = if (p1!!.equals(p2, ignoreCase = true)) {
                    p2!!
                } else {
                    "$p1, $p2"
                }
            } else if (!TextUtils.isEmpty(p1)) {
                address = p1 ?: ""
            } else if (!TextUtils.isEmpty(p2)) {
                address = p2 ?: ""
            }

            return address
        }

        fun hasGeocodeResults(geoCoderResponse: GeocodingResponse?): Boolean {
            // Also requires a non-empty results list, which is what lets callers read results[0]
            // without a bounds check.
            return geoCoderResponse != null && geoCoderResponse.results != null && geoCoderResponse.results!!.isNotEmpty() && geoCoderResponse.results!![0].addressComponents != null
        }

        fun joinLocationNames(components: List<GeocodeAddressComponent?>?, startIndex: Int): String? {
            val list = StringBuilder()
            if (components != null && components.size > 0) {
                var idx = 0
                for (p1: GeocodeAddressComponent? in components) {
                    // Entries before startIndex append an empty string, so the builder stays empty
                    // and gets no separator until the first real name; with startIndex 2, [A, B,
                    // C] gives "C".
                    if (list.isNotEmpty()) list.append(", ")
                    list.append(if (idx < startIndex) "" else p1!!.longName)
                    ++idx
                }
            }
            return list.toString()
        }

        fun isInKuwait(geoCoderResponse: GeocodingResponse): Boolean {
            if (hasGeocodeResults(geoCoderResponse)) {
                val addressComponents = geoCoderResponse.results!![0].addressComponents
                if (addressComponents != null && addressComponents.isNotEmpty())
                    for (component: GeocodeAddressComponent? in addressComponents) {
                        // Any component of the first result whose short name equals "KW", ignoring
                        // case, counts as being in Kuwait.
                        if ("KW".equals(component?.shortName, ignoreCase = true))
                            return true
                    }
            }
            return false
        }

        infix fun hasText(v: String?): Boolean {
            return !TextUtils.isEmpty(v)
        }

        fun setImageFromBase64(encodedImage: String, ivProfile: ImageView){
            try {
                // Flag 0 is Base64.DEFAULT; if the bytes are not an image, decodeByteArray returns
                // null and the view is cleared, and decode exceptions leave the image unchanged.
                val imageBytes = Base64.decode(encodedImage, 0)
                val decodedImage = BitmapFactory.decodeByteArray(imageBytes, 0, imageBytes.size)
                ivProfile.setImageBitmap(decodedImage)
            }catch (exception: Exception){}

        }

        fun isPasswordLengthValid(password: String?): Boolean {
            // The password must not be null, since the assertion throws otherwise.
            return password!!.length >= 8
        }

        fun isValidName(name: String): Boolean = name.isNotBlank()

        // FORMATTERS
        fun formatElapsedTime(start: Long?, end: Long?): String {
            val resources = BaseApplication.appResources
            val secLabel = resources.getString(R.string.second)
            val minLabel = resources.getString(R.string.minute)
            val hourLabel = resources.getString(R.string.hour)

            var formatted = ""
            // Null or zero timestamps give an empty string, and the difference between them is
            // treated as seconds.
            if (start != null && start != 0L && end != null && end != 0L) {
                val elapsedSec = end - start
                val sec = elapsedSec % 60L
                // hrs holds the minutes within the hour and min holds the hours modulo 24; for
                // 3725 seconds, sec is 5, hrs is 2 and min is 1, which gives "1 <hour> 2
                // <minute>".
                val hrs = (elapsedSec / 60L) % 60L
                val min = (elapsedSec / 3600L) % 24L

                var smin =
                    when {
                        min > 0L -> "$min $hourLabel"
                        else -> ""
                    }

                var shrs =
                    when {
                        hrs > 0L -> "$hrs $minLabel"
                        else -> ""
                    }

                // An exact hour, such as 3600 seconds, is shown as "60 <minute>" instead of "1
                // <hour>".
                if (min == 1L && hrs.toInt() == 0) {
                    shrs = "60 $minLabel"
                    smin = ""
                }

                formatted = "$smin $shrs".trim()
                // Seconds are shown only when there are no minutes or hours, so 45 seconds gives
                // "45 <second>", and a zero or negative difference gives an empty string.
                formatted = if (hrs <= 0L && min <= 0L && sec > 0) "$sec $secLabel" else formatted
                formatted = if (min > 0L || hrs > 0L || sec > 0) formatted else ""
            }

            return formatted
        }
        fun getTimePattern(): String{
            // Uses the passenger's preferred format; without a passenger, the 12-hour default
            // gives an "hh:mm a" pattern.
            return if (CommonUtils.getHourFormat() == AppState.TimeFormat.Hrs24.value) "HH:mm" else "hh:mm a"
        }
        fun formatTime(seconds: Long?): String {
            if (seconds != null && seconds >= 1) {
                try {
                    val now = System.currentTimeMillis()
                    val tz = TimeZone.getDefault()
                    val tzOffset = tz.getOffset(now)
                    val pattern = getTimePattern()
                    // The input is epoch seconds, so it is scaled to milliseconds; the English
                    // locale and uppercase() give "AM" and "PM" markers, and values below 1, null
                    // or a formatting error give "---".
                    return SimpleDateFormat(pattern, Locale.ENGLISH).format(Date(seconds * 1000L)).toString().uppercase()
                } catch (ignore: Exception) {}
            }

            return "---"
        }

        fun formatDuration(minutes: Double?, includeSeconds: Boolean = false): String {
            if (minutes == null) return ""
            // Fractional minutes are rounded to whole seconds, so 90.5 minutes becomes 5430
            // seconds, split into 1 hour, 30 minutes and 30 seconds.
            val seconds = (minutes * 60).roundToInt()

            val resources = BaseApplication.appResources
            val secLabel = resources.getString(R.string.second)
            val minLabel = resources.getString(R.string.minute)
            val hourLabel = resources.getString(R.string.hour)

            val sec = seconds % 60
            val min = (seconds / 60) % 60
            val hrs = seconds / 3600

            val shrs = if (hrs > 0) "$hrs $hourLabel" else ""
            val smin = if (min > 0) "$min $minLabel" else ""
            // Seconds are only ever shown for durations under an hour, and only when
            // includeSeconds is true.
            val ssec = if (hrs <= 0 && sec > 0) "$sec $secLabel" else ""
            var formatted = ""

            // Exactly one hour is written as "60 <minute>", matching formatElapsedTime.
            if (hrs == 1 && min == 0) {
                formatted = "60 $minLabel"
            } else {
                formatted = "$shrs $smin"
            }

            formatted = buildString {
                append(formatted.trim())
                if(includeSeconds) {
                    append(" ")
                    append(ssec)
                }
            }


            // A duration that rounds to zero seconds reads "0 <minute>"; a duration under a minute
            // with includeSeconds false keeps the empty string built above.
            if(hrs == 0 && min == 0 && sec == 0) formatted = "$min $minLabel"
            return formatted
        }

        // Surrounds the text with a left-to-right embedding (U+202A ... U+202C)
        fun wrapLtr(str: String): String {
            return "\u202A$str\u202C"
        }

        fun decodePolyline(str: String?): ArrayList<LatLng> {
            val res = ArrayList<LatLng>()

            if (str != null)
                // A null string gives an empty list; otherwise the decoded points are copied into
                // a new mutable ArrayList.
                res.addAll(PolyUtil.decode(str))

            return res
        }

        fun toLatLng(place: LocationDetails?): LatLng {
            // A null place or missing coordinate becomes 0.0.
            return LatLng(place?.latitude ?: 0.0, place?.longitude ?: 0.0)
        }

        fun isSamePlace(place1: PlaceDetails?, place2: PlaceDetails): Boolean {
            // Places match when their coordinates are exactly equal or when they share a non-null
            // placeId, but place1 must have both coordinates even for a placeId match.
            return place1 != null && (place1.latitude != null && place1.longitude != null) &&
                    ((place1.latitude == place2.latitude && place1.longitude == place2.longitude) ||
                            (place1.placeId != null && place1.placeId == place2.placeId))
        }

        fun hasValidLocation(): Boolean {
            // A coordinate of exactly 0.0 is treated as no location.
            return ApiClient.lastLocation != null &&
                    ApiClient.lastLocation?.latitude != null &&
                    ApiClient.lastLocation?.latitude != 0.0 &&
                    ApiClient.lastLocation?.longitude != null &&
                    ApiClient.lastLocation?.longitude != 0.0
        }

        /**
         * The Geocoder lookup runs synchronously on the calling thread, and runCatching turns any
         * failure, such as an unavailable geocoding service, into false; with no result the
         * country code is null, and the comparison is false.
         */
        fun isLocationInKuwait(): Boolean = hasValidLocation() && runCatching {
            Geocoder(BaseApplication.appResources.context, Locale.getDefault())
                .getFromLocation(ApiClient.lastLocation!!.latitude, ApiClient.lastLocation!!.longitude, 1)
                ?.firstOrNull()?.countryCode.equals("KW", true)
        }.getOrDefault(false)

        fun isValidEmail(target: String?): Boolean {
            // An empty or null address counts as valid, so this only rejects text that is present
            // and fails the email pattern.
            return TextUtils.isEmpty(target) ||
                    Patterns.EMAIL_ADDRESS.matcher(target!!).matches()
        }

        fun showCenteredToast(msg: String) {
            val context = BaseApplication.appResources.context

            Toast.makeText(context, msg, Toast.LENGTH_LONG).apply {
                // The message view is centered and padded, with padding in pixels, only when the
                // toast exposes a view; otherwise it is shown as is.
                val tv = view?.findViewById<View>(android.R.id.message)

                if (tv is TextView) {
                    tv.gravity = Gravity.CENTER
                    tv.setPadding(20, 0, 20, 0)
                }
            }.show()
        }

        // LOCALSTORAGE
        private fun resetPreferences() {
            // Language and master data are read before the clear and saved back after it, because
            // clear() would otherwise remove them.
            val language = getPreviousLanguage()
            val masterData = getMasterData()
            val preferences = BaseApplication.appResources.preferences

            preferences.edit().clear().apply()
            saveMasterData(masterData)
            saveInt("previousLanguage", language)
        }
    }
}
