/*
 * Top-level forwarders compiled into the static class TripsCallNamesKt. Each passes its arguments
 * unchanged to an existing helper, turning an extension receiver into a first parameter or a plain
 * call into an extension. The extension forms here still take their receiver as the first argument
 * when called from Java.
 */
package com.lannedor.citybus.common

import android.app.Activity
import android.app.Dialog
import android.graphics.Bitmap
import android.view.View
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.LatLng
import com.google.android.material.snackbar.Snackbar
import com.lannedor.citybus.customUi.widget.CusBusTextView

/*
 * The helpers of ActivityExtensionsKt.kt and BindingAdaptersKt under the names and call forms the
 * route, fares and trip-planner screens use.
 */




@JvmName("showErrorSnackBarWithDefaultsFor")
fun showErrorSnackBarWithDefaults(activity: Activity, message: String?) = activity.showErrorSnackBar(message)

/**
 * Java does not see the default without JvmOverloads, so Java callers pass the duration, such as
 * Snackbar.LENGTH_SHORT, themselves.
 */
fun showErrorSnackBar(activity: Activity, message: String?, duration: Int = Snackbar.LENGTH_SHORT) =
    activity.showErrorSnackBar(message, duration)


fun getScreenHeight(activity: Activity): Int = activity.getScreenHeight()

/**
 * googleMap may be null and is handed on unchanged.
 */
fun setMapStyle(activity: Activity, googleMap: GoogleMap?) = activity.setMapStyle(googleMap)

fun makeMarkerIconBitmapWithDefaults(activity: Activity, view: View): Bitmap = activity.makeMarkerIconBitmap(view)

/**
 * Forwards to drawPloyline in the same argument order, with the map as receiver.
 */
fun drawPolyline(googleMap: GoogleMap, list: ArrayList<LatLng>, color: Int, isDot: Boolean, width: Float) =
    googleMap.drawPloyline(list, color, isDot, width)

fun drawTripPlannerPolyline(googleMap: GoogleMap, list: ArrayList<LatLng>, isDotLine: Boolean, width: Float, color: String?) =
    googleMap.drawPloylineForTripPlanner(list, isDotLine, width, color)

fun zoomToLocationWithoutPadding(googleMap: GoogleMap, location: LatLng, zoomLevel: Float) =
    googleMap.zoomToLocationWithOutPadding(location, zoomLevel)

/**
 * Takes an Int marker; the overload below takes a Bitmap, and Kotlin picks addMarkerToALocation by
 * the second argument's type.
 */
fun GoogleMap.addMarkerToLocationWithDefaults(location: LatLng, markerId: Int) = addMarkerToALocation(location, markerId)

fun GoogleMap.addBitmapMarkerToLocationWithDefaults(location: LatLng, markerBitmap: Bitmap) =
    addMarkerToALocation(location, markerBitmap)

fun GoogleMap.addMarkerForTripPlanDetails(location: LatLng, markerId: Int, markerZIndex: Float?) =
    addMarkerToALocationInTripPlanDetails(location, markerId, markerZIndex)

/**
 * Kotlin callers use this extension; a null value is passed through to BindingAdaptersKt.setPrice.
 */
fun CusBusTextView.setPrice(minutes: Double?) = BindingAdaptersKt.setPrice(this, minutes)
