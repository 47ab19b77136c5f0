/*
 * Extension functions on Activity, AppCompatActivity and GoogleMap that cover fragment swaps,
 * screen metrics, snackbars, reverse geocoding, the soft keyboard, map markers, polylines, map
 * styling and a blocking progress dialog. Marker bitmaps are built by inflating a layout, filling
 * in its views and passing it to makeMarkerIconBitmap. That function measures, lays out and draws
 * the view into a Bitmap, which the Bitmap overload of addMarkerToALocation can then place on a
 * map. navigateToTripPlanner reads and writes the shared AppState.TripSelection fields. It reports
 * a repeated place through showErrorSnackBar and otherwise starts HomeActivity.
 */
@file:JvmName("ActivityExtensionsKt")
package com.lannedor.citybus.common

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Point
import android.graphics.drawable.ColorDrawable
import android.location.Geocoder
import android.util.DisplayMetrics
import android.util.Log
import android.view.KeyEvent
import android.view.View
import android.view.Window
import android.view.inputmethod.InputMethodManager
import android.widget.ImageView
import androidx.appcompat.app.AppCompatActivity
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import com.lannedor.citybus.R
import com.lannedor.citybus.common.CommonUtils.Helpers as PlaceUtils
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.homepage.HomeActivity
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.Dot
import com.google.android.gms.maps.model.Gap
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.MapStyleOptions
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.MarkerOptions
import com.google.android.gms.maps.model.Polyline
import com.google.android.gms.maps.model.PolylineOptions
import com.google.android.material.snackbar.Snackbar
import java.util.Locale

/**
 * Tags the fragment, and the back stack entry when requested, with its class name so it can later
 * be found by that name. commitAllowingStateLoss lets the commit run even after state was saved,
 * and any exception is logged instead of thrown.
 */
fun AppCompatActivity.customeReplaceFrgment(fragmentContainer: Int, fragment: Fragment, addToBackStack: Boolean) {
    try {
        val transaction = supportFragmentManager.beginTransaction()
        transaction.replace(fragmentContainer, fragment, fragment.javaClass.name)
        if (addToBackStack) {
            transaction.addToBackStack(fragment.javaClass.name)
        }
        transaction.commitAllowingStateLoss()
    } catch (e: Exception) {
        Log.e("customeReplaceFrgment", "Fragment transaction failed", e)
    }
}


/**
 * Math.round rounds the density scale to the nearest whole number, with halves going up: 2.625
 * gives 3 and 1.5 gives 2.
 */
fun Activity.getDisplayDensity(): Int {
    val metrics = DisplayMetrics()
    windowManager.defaultDisplay.getMetrics(metrics)
    return Math.round(metrics.density)
}

/**
 * Reads the default display size in pixels into a Point. Here y is the height; the width function
 * below returns x.
 */
fun Activity.getScreenHeight(): Int {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size.y
}

fun Activity.getScreenWidth(): Int {
    val size = Point()
    windowManager.defaultDisplay.getSize(size)
    return size.x
}

/**
 * JvmOverloads gives Java callers a one-argument form that uses LENGTH_SHORT. A null message falls
 * back to the common error string, and the snackbar is anchored to the content view.
 */
@JvmOverloads
fun Activity.showErrorSnackBar(
    message: String?, duration: Int = Snackbar.LENGTH_SHORT
) {
    (message ?: resources?.getString(R.string.common_error_message))?.also {
        Snackbar.make(window.decorView.findViewById(android.R.id.content), it, duration).show()
    }
}

/**
 * Returns three outcomes: true when the first address found for the coordinates has country code
 * "KW" (case ignored), false when there is no address or the code differs, and null when the
 * lookup throws. The geocoder call runs synchronously on the calling thread.
 */
@Suppress("DEPRECATION")
fun Activity.isLocationFromKuwait(latitude: Double, longitude: Double): Boolean? {
    val geocoder = Geocoder(this, Locale.getDefault())
    try {
        val addresses = geocoder.getFromLocation(latitude, longitude, 1)
        if (addresses != null && addresses.isNotEmpty()) {
            val countryCode = addresses[0].countryCode
            if ("KW".equals(countryCode, true)) return true
        }
    } catch (e: Exception) {
        return null
    }
    return false
}


/**
 * Jumps the camera without animation; any exception from moveCamera is swallowed.
 */
fun GoogleMap.zoomToLocationWithOutPadding(
    locationToZoom: LatLng,
    zoomLevel: Float
) {
    try {
        moveCamera(CameraUpdateFactory.newLatLngZoom(locationToZoom, zoomLevel))
    } catch (e: Exception) {
    }
}

fun Activity.hideKeyboard(view: View) {
    (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).hideSoftInputFromWindow(
        view.windowToken, 0
    )
}

/**
 * Does nothing when the view is null.
 */
fun Activity.showKeyboard(view: View?) {
    view?.let {
        (getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager).showSoftInput(
            view, 0
        )
    }
}

/**
 * A latitude of exactly 270.0 adds no marker and returns null; the same check guards the three
 * functions below. Otherwise the icon comes from a resource id and is rotated by bearing degrees.
 */
fun GoogleMap.addMarkerToALocation(location: LatLng, markerId: Int, bearing: Float = 0F): Marker? {
    if (location.latitude != 270.0) {

        val mOptions = MarkerOptions().apply {
            position(location)
            icon(BitmapDescriptorFactory.fromResource(markerId))
            rotation(bearing)

        }

        return addMarker(mOptions)

    }
    return null
}

/**
 * The icon comes from a bitmap, such as one produced by makeMarkerIconBitmap, and the position is
 * a new LatLng built from the given one.
 */
fun GoogleMap.addMarkerToALocation(location: LatLng, markerBitmap: Bitmap, bearing: Float = 0F): Marker? {
    if (location.latitude != 270.0) {
        val mOptions = MarkerOptions().apply {
            position(location.run {
                LatLng(latitude, longitude)
            })
            icon(BitmapDescriptorFactory.fromBitmap(markerBitmap))
            rotation(bearing)
        }
        return addMarker(mOptions)

    }
    return null
}

fun GoogleMap.addMarkerToALocationInTripPlanDetails(
    location: LatLng, markerId: Int, markerZIndex: Float?,
    bearing: Float = 0F
): Marker? {
    if (location.latitude != 270.0) {
        val mOptions = MarkerOptions().apply {
            // The 0.5, 0.5 anchor centres the icon on the point instead of the default
            // bottom-centre. A null zIndex becomes 0.
            anchor(0.5f,0.5f)
            position(location)
            icon(BitmapDescriptorFactory.fromResource(markerId))
            zIndex(markerZIndex ?: 0f)
            rotation(bearing)
        }
        return addMarker(mOptions)
    }
    return null
}

fun GoogleMap.addMarkerToALocationWithAnchor(
    location: LatLng, markerId: Int, bearing: Float = 0F
): Marker? {
    if (location.latitude != 270.0) {
        val mOptions = MarkerOptions().apply {
            anchor(0.5f,0.5f)
            position(location)
            icon(BitmapDescriptorFactory.fromResource(markerId))
            rotation(bearing)
        }

        return addMarker(mOptions)

    }
    return null
}

fun GoogleMap.drawPloyline(
    list: ArrayList<LatLng>, color: Int, isDot: Boolean, width: Float = 17F
): Polyline {
    val options = PolylineOptions().apply {
        width(width)
        color(color)
        geodesic(true)
        list.forEach { latLng -> add(latLng) }
    }
    // The pattern is set on the created polyline, so with isDot the line is drawn as dots
    // separated by 5-pixel gaps.
    return addPolyline(options).apply {
        if (isDot) pattern = listOf(Dot(), Gap(5F), Dot(), Gap(5F))
    }
}

@Suppress("DEPRECATION")
fun Activity.setMapStyle(googleMap: GoogleMap?) {
    // Does nothing when the map is null.
    googleMap?.setMapStyle(MapStyleOptions.loadRawResourceStyle(this, R.raw.google_map_style_cab))
}


/**
 * setCancelable(false) stops outside taps from closing the dialog, but the key listener still
 * dismisses it on a back press that was not cancelled, and it consumes the event.
 */
fun Activity.customProgressDialog(): Dialog {
    val dialog = Dialog(this)
    dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
    dialog.setCancelable(false)
    dialog.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    dialog.setContentView(R.layout.dialog_progress_loading)
    dialog.setOnKeyListener { _, keyCode, event ->
        when {
            keyCode == KeyEvent.KEYCODE_BACK && !event.isCanceled -> {
                // Back sends both a down and an up event, and the isShowing check keeps the second
                // one from dismissing again.
                if (dialog.isShowing) dialog.dismiss()
                true
            }
            else -> false
        }
    }
    return dialog
}

fun Activity.customeETAmarker(
    text: String?
): Bitmap {
    val bounds = View.inflate(this, R.layout.layout_eta_marker, null)

        bounds.findViewById<CusBusTextView>(R.id.tvEta).apply {
            // A null text stays null rather than becoming empty.
            this.text = text?.trim()
        }
    return makeMarkerIconBitmap(bounds, 0)
}

fun Activity.customMarkerBitmap(
    text: String?,
    isSelected: Boolean,
    showLocationHeading: Boolean
): Bitmap {
    val bounds = View.inflate(this, R.layout.map_marker_text, null)
    // The selected state picks the selected pin and a red heading background; otherwise the
    // unselected pin and a gray one are used.
    bounds.findViewById<ImageView>(R.id.imv_marker).apply {
        background = getDrawable(
            if (isSelected) R.mipmap.ic_loc_marker_selcted
            else R.mipmap.ic_loc_marker_unselcted
        )
    }
    bounds.findViewById<CusBusTextView>(R.id.tvLocationHeading).apply {
        background = getDrawable(
            if (isSelected) R.drawable.red_filled_shaped_edge
            else R.drawable.gray_filled_shaped_edge
        )
        // Null text becomes empty. The heading is shown only when showLocationHeading is set,
        // whatever the text.
        this.text = (text ?: "").trim()
        visibility = if (showLocationHeading) View.VISIBLE else View.GONE
    }
    return makeMarkerIconBitmap(bounds, 0)
}

fun Activity.customMarkerBitmap(
    text: String?,
    imvVisibility: Int
): Bitmap {
    val bounds = View.inflate(this, R.layout.custome_marker_view_bus_details, null)

        bounds.findViewById<ImageView>(R.id.imvMarker).apply {
            // imvVisibility is passed straight through as a View visibility constant.
            visibility = imvVisibility
            background = getDrawable(R.mipmap.ic_loc_marker_selcted)
        }

    bounds.findViewById<CusBusTextView>(R.id.tvLocDestinationText).apply {
        background = ContextCompat.getDrawable(this@customMarkerBitmap, R.drawable.location_txt_style)
        val locationText = text?.trim() ?: ""
        // The label is hidden when the trimmed text is null or empty.
        visibility = if(locationText.isNotEmpty()) View.VISIBLE else View.GONE
        this.text = locationText
    }
    return makeMarkerIconBitmap(bounds)
}

// rotation: 1 = 90°, 2 = 180°, 3 = 270°, anything else draws unrotated
fun Activity.makeMarkerIconBitmap(mContainer: View, rotation: Int = 0): Bitmap {
    // The view has no parent, so an UNSPECIFIED spec lets it take its preferred size. Without
    // measure and layout the size stays zero, and createBitmap rejects zero dimensions.
    View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED).also {
        mContainer.measure(it, it)
    }
    var measuredWidth = mContainer.measuredWidth
    var measuredHeight = mContainer.measuredHeight
    mContainer.layout(0, 0, measuredWidth, measuredHeight)
    // Quarter turns swap the bitmap's sides, so a 100x40 view gives a 40x100 bitmap.
    if (rotation == 1 || rotation == 3) {
        measuredHeight = mContainer.measuredWidth
        measuredWidth = mContainer.measuredHeight
    }
    val r =
        Bitmap.createBitmap(measuredWidth, measuredHeight, Bitmap.Config.ARGB_8888)
    r.eraseColor(Color.TRANSPARENT)
    val canvas = Canvas(r)
    when (rotation) {
        // For 1, rotating 90° maps a point (x,y) to (-y,x), and translating by the width then
        // gives (40-y,x). The 100x40 view therefore fills the 40x100 bitmap. Case 3 does the
        // mirror image by translating down by the height and rotating 270°. Case 2 rotates about
        // the centre without swapping sides.
        1 -> {
            val translateX = measuredWidth
            val translateY = 0
            canvas.translate(
                translateX.toFloat(),
                translateY.toFloat()
            )
            canvas.rotate(90f)
        }
        2 -> canvas.rotate(180f, (measuredWidth / 2).toFloat(), (measuredHeight / 2).toFloat())
        3 -> {
            val translateX2 = 0
            val translateY2 = measuredHeight
            canvas.translate(
                translateX2.toFloat(),
                translateY2.toFloat()
            )
            canvas.rotate(270f)
        }
    }
    mContainer.draw(canvas)
    return r
}

fun Activity.navigateToTripPlanner(place: PlaceDetails, type: Int) {
    val isSameLocation: Boolean
    // Type 10 compares the place with pendingPlaceType and, if they differ, stores it as
    // selectedPlaceType. Any other type compares it with selectedPlaceType and stores it as
    // pendingPlaceType. This keeps the two stored places from matching.
    if (type == 10) {
        isSameLocation = PlaceUtils.isSamePlace(AppState.TripSelection.pendingPlaceType, place)
        if (!isSameLocation) AppState.TripSelection.selectedPlaceType = place
    } else {
        isSameLocation = PlaceUtils.isSamePlace(AppState.TripSelection.selectedPlaceType, place)
        if (!isSameLocation) AppState.TripSelection.pendingPlaceType = place
    }
    when {
        isSameLocation -> {
            this@navigateToTripPlanner.showErrorSnackBar(getString(R.string.canot_same_location))
        }

        else -> {
            // CLEAR_TOP brings back an existing HomeActivity instead of stacking a new one. The
            // extras pass the type and mark that the start came from location selection.
            Intent(this, HomeActivity::class.java).apply {
                flags = Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP
                putExtra("locationFor", type)
                putExtra("activityStartedFromLocSelection", true)
                startActivity(this)
            }
        }
    }
}

fun GoogleMap.drawPloylineForTripPlanner(
    list: ArrayList<LatLng>,
    isDotLine: Boolean, polyLineWidth: Float, polyLineColor: String?
): Polyline {
    // The colour defaults to a fixed gray. A non-empty colour is parsed only for solid lines, and
    // an unparsable string is logged and leaves the gray in place. Dotted lines are therefore gray
    // and 20 wide regardless of the arguments.
    var modeColor = Color.parseColor("#9e9e9e")
    if (!polyLineColor.isNullOrEmpty()) {
        try {
            modeColor = if (isDotLine) {
                Color.parseColor("#9e9e9e")
            } else {
                Color.parseColor(polyLineColor)
            }
        } catch (e: Exception) {
            Log.e("Exception", "Parse Exception")
        }
    }
    val modeWidth = if (isDotLine) 20F else polyLineWidth
    val options = PolylineOptions().apply {
        width(modeWidth)
        color(modeColor)
        geodesic(true)
        list.forEach { latLng -> add(latLng) }
    }
    return addPolyline(options).apply {
        if (isDotLine) pattern = listOf(Dot(), Gap(5F), Dot(), Gap(5F))
    }
}
