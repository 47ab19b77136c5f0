/*
 * Gives the nearby screens their own names for binding fields, and re-exposes map, marker, bitmap,
 * density, region and timeout helpers from common in the forms the callers use. Some are
 * extensions and some are plain functions that take the activity or map as the first argument.
 * Where a plain form would compile to the same JVM signature as its extension twin, @JvmName
 * renames it.
 */
package com.lannedor.citybus.nearBy.ui

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.lannedor.citybus.binding.AbstractSearchBinding
import com.lannedor.citybus.binding.BusDetailsBaseBinding
import com.lannedor.citybus.binding.BusStopItemBaseBinding
import com.lannedor.citybus.binding.CommonLayoutBinding
import com.lannedor.citybus.binding.FilterSheetBindingBase
import com.lannedor.citybus.binding.RideItemBinding2
import com.lannedor.citybus.binding.SearchResultsBaseBinding
import com.lannedor.citybus.binding.ToolbarBaseBinding2
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.addMarkerToALocation
import com.lannedor.citybus.common.addMarkerToALocationWithAnchor
import com.lannedor.citybus.common.customMarkerBitmap
import com.lannedor.citybus.common.customProgressDialog
import com.lannedor.citybus.common.customeETAmarker
import com.lannedor.citybus.common.drawPloyline
import com.lannedor.citybus.common.drawPloylineForTripPlanner
import com.lannedor.citybus.common.getDisplayDensity
import com.lannedor.citybus.common.getRequestTimeoutMillis
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.isLocationFromKuwait
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBar

/*
 * The names the nearby screens and adapters use for views and helpers that exist under other names:
 * the layouts' view ids for the binding fields, and the helpers of ActivityExtensionsKt and
 * CommonUtilsKt in the form the screens call them.
 */

val AbstractSearchBinding.cetSearchBusStop get() = searchView
/**
 * Each alias is a getter over the binding's existing field and keeps that field's declared type.
 */
val AbstractSearchBinding.ibSwitchToList get() = closeButton
val AbstractSearchBinding.rlBusStopSearch get() = toolbar
val AbstractSearchBinding.rlLocationSelection get() = contentLayout

val BusDetailsBaseBinding.ctvNoData get() = noDataView
val BusDetailsBaseBinding.imvRefresh get() = refreshButton
val BusDetailsBaseBinding.rvBusDetails get() = busDetailsList
val BusDetailsBaseBinding.tvRoutes get() = routesTitle
val BusDetailsBaseBinding.rlBusStopDetails get() = bodyLayout

/**
 * The results binding already has ctvNoData; this adds a second name for the same view.
 */
val SearchResultsBaseBinding.ctvNoSearchResultsNoData get() = ctvNoData

/**
 * ProfileNames declares the same backButton alias in another package, so the two only meet if a
 * file imports both.
 */
val ToolbarBaseBinding2.backButton get() = ivBackButton

val FilterSheetBindingBase.llWalkLessThan get() = walkLessThanLayout
val FilterSheetBindingBase.cusSeekBarArrivesIn get() = arrivesInSeekBar
val FilterSheetBindingBase.cusSeekBarWalkIn get() = walkInSeekBar
val FilterSheetBindingBase.ibAllBus get() = allBusButton
val FilterSheetBindingBase.ibSingleDecker get() = singleDeckerButton
val FilterSheetBindingBase.ibDoubleDecker get() = doubleDeckerButton

val CommonLayoutBinding.rvStopDetails get() = rvItems
val CommonLayoutBinding.ctvDescription get() = tvSubtitle
val CommonLayoutBinding.ctvRouteName get() = tvTitle
val CommonLayoutBinding.ctvEta get() = tvStatus
val CommonLayoutBinding.ctvRideStatus get() = tvDate

val BusStopItemBaseBinding.textStopName get() = tvStopName
val BusStopItemBaseBinding.textStopCode get() = tvArrivalTime

val RideItemBinding2.clMenuItem get() = rootLayout

/**
 * This is the plain form of the activity extension and returns the density as an Int.
 */
fun getDisplayDensity(activity: Activity): Int = activity.getDisplayDensity()

/**
 * The result is a nullable Boolean, so callers have to handle null separately from true and false.
 */
fun Activity.isLocationInKuwait(latitude: Double, longitude: Double): Boolean? =
    isLocationFromKuwait(latitude, longitude)

/**
 * Kotlin allows a function and a property with the same name. Both call getRequestTimeoutMillis on
 * every access, so neither one caches the value.
 */
fun requestTimeoutMillis(): Long = getRequestTimeoutMillis()

val requestTimeoutMillis: Long get() = getRequestTimeoutMillis()

/**
 * bearing defaults to 0F, so callers that don't rotate the marker can leave it out.
 */
fun GoogleMap.addMarkerToLocation(location: LatLng, markerId: Int, bearing: Float = 0F): Marker? =
    addMarkerToALocation(location, markerId, bearing)

/**
 * Without the rename this would compile to addMarkerToLocation(GoogleMap, LatLng, int, float), the
 * same JVM signature as the extension above, and Kotlin rejects that as a clash.
 */
@JvmName("addMarkerToLocationOf")
fun addMarkerToLocation(map: GoogleMap, location: LatLng, markerId: Int, bearing: Float): Marker? =
    map.addMarkerToALocation(location, markerId, bearing)

/**
 * This form passes no bearing. The plain form below passes one and, with four parameters against
 * the extension's three, needs no rename.
 */
fun GoogleMap.addBitmapMarkerToLocation(location: LatLng, markerBitmap: Bitmap): Marker? =
    addMarkerToALocation(location, markerBitmap)

fun addBitmapMarkerToLocation(map: GoogleMap, location: LatLng, markerBitmap: Bitmap, bearing: Float): Marker? =
    map.addMarkerToALocation(location, markerBitmap, bearing)

fun GoogleMap.addMarkerWithAnchor(location: LatLng, markerId: Int): Marker? =
    addMarkerToALocationWithAnchor(location, markerId)

fun GoogleMap.drawPolyline(list: ArrayList<LatLng>, color: Int, isDot: Boolean): Polyline =
    drawPloyline(list, color, isDot)

fun Activity.createEtaMarkerBitmap(text: String?): Bitmap = customeETAmarker(text)

/**
 * It is renamed for the same reason as addMarkerToLocationOf: this and the extension above would
 * both become createEtaMarkerBitmap(Activity, String).
 */
@JvmName("createEtaMarkerBitmapOf")
fun createEtaMarkerBitmap(activity: Activity, text: String?): Bitmap = activity.customeETAmarker(text)

/**
 * This form and createCustomMarkerBitmap reach two different customMarkerBitmap overloads. This
 * one takes two flags, and the other takes a visibility Int such as View.VISIBLE or View.GONE.
 */
fun Activity.createMapMarkerBitmap(text: String?, isSelected: Boolean, isEOS: Boolean): Bitmap =
    customMarkerBitmap(text, isSelected, isEOS)

fun createCustomMarkerBitmap(activity: Activity, text: String?, imvVisibility: Int): Bitmap =
    activity.customMarkerBitmap(text, imvVisibility)

/**
 * Each read calls getPreviousLanguage again.
 */
val CommonUtils.Helpers.previousLanguage: Int get() = getPreviousLanguage()
