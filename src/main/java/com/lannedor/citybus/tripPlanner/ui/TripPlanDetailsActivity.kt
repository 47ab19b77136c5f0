/*
 * Shows one planned trip as a map plus a draggable bottom sheet listing its legs. onCreate sizes
 * and expands the sheet, asks for the map asynchronously, binds the trip's badges, timing and leg
 * list into the sheet, and then wires the sheet and swipe listeners, in that order. When the map
 * arrives, onMapReady draws each leg's polyline and start/end markers, and about 250 ms later the
 * camera is fitted to all decoded points. The horizontal badge list is paged by a gesture overlay
 * that moves planInfoLayoutManager one item at a time, with the direction reversed for Arabic.
 */
package com.lannedor.citybus.tripPlanner.ui

import android.gesture.GestureOverlayView
import android.os.Bundle
import android.os.Handler
import android.view.MotionEvent
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.MainLayoutBinding
import com.lannedor.citybus.binding.MapRoutesBinding
import com.lannedor.citybus.binding.PlanDetailsBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.LocationDetails
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.addMarkerForTripPlanDetails
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.drawTripPlannerPolyline
import com.lannedor.citybus.common.getScreenHeight
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.setPrice
import com.lannedor.citybus.common.bottomSheetBehaviour.BottomSheetBehavior_v27
import com.lannedor.citybus.common.bottomSheetBehaviour.BottomSheetHelper
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.trip.RouteBadge
import com.lannedor.citybus.trip.Trip
import com.lannedor.citybus.trip.TripPlannerViewModel
import com.lannedor.citybus.tripPlanner.ui.adapter.PlanDetailsAdapter
import com.lannedor.citybus.tripPlanner.ui.adapter.PlanRouteAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds

class TripPlanDetailsActivity : LocationPermissionActivity(), OnMapReadyCallback {
    /**
     * Minimum horizontal travel of a gesture, in MotionEvent x units (pixels), before onGesture
     * counts it as a swipe.
     */
    private val swipeThreshold = 50

    private var bottomSheetView: View? = null
    lateinit var sheetBehavior: BottomSheetBehavior_v27<View>

    private var googleMap: GoogleMap? = null
    private lateinit var mapFragment: SupportMapFragment

    private val viewModel: TripPlannerViewModel by lazy {
        ViewModelProvider(this).get(TripPlannerViewModel::class.java)
    }

    private val planDetailsLayoutManager = LinearLayoutManager(this)

    private lateinit var layoutBinding: MainLayoutBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Copied before setupPlanInfoList reads viewModel.selectedTrip. onMapReady reads
        // ApiClient.currentUser directly instead.
        viewModel.selectedTrip = ApiClient.currentUser

        layoutBinding = DataBindingUtil.setContentView(this, R.layout.activity_trip_plan_details)

        val params = layoutBinding.includeBottomSheet.bottomSheet.layoutParams
        // Fixes the sheet at half the screen height, for example 960 on a 1920-pixel-tall screen.
        params.height = getScreenHeight(this) / 2
        layoutBinding.includeBottomSheet.bottomSheet.layoutParams = params

        bottomSheetView = layoutBinding.includeBottomSheet.bottomSheet
        sheetBehavior = BottomSheetBehavior_v27.from(bottomSheetView)
        // expanded
        sheetBehavior.setState(3)

        // initListeners must come after setupPlanInfoList: it reads the plan info adapter's item
        // count once, and its swipe handler uses planInfoLayoutManager, which setupPlanInfoList
        // assigns.
        initMap()
        setupPlanInfoList()
        initListeners()

        BottomSheetHelper(
            layoutBinding.coordinatorLayout, sheetBehavior, bottomSheetView
        ).apply {
            addScrollingView(layoutBinding.includeBottomSheet.recyclerPlanDetailsList)
            addScrollingView(layoutBinding.includeBottomSheet.recyclerPlanInfo)
            setup()
        }
    }

    private fun initMap() {
        mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapPlanDetails) as SupportMapFragment
        try {
            // onMapReady runs later through this callback. Any exception here is swallowed, so the
            // sheet still binds even without a map.
            mapFragment.getMapAsync(this)
        } catch (_: Exception) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        this.googleMap = googleMap

        setMapStyle(this, this.googleMap)

        this.googleMap?.uiSettings?.setMapToolbarEnabled(false)

        // renderTrip schedules the camera fit 250 ms later. That fit sets the padding to 50/100,
        // replacing the 200/100 padding set just below.
        renderTrip(ApiClient.currentUser)

        try {
            this.googleMap?.setPadding(200, 100, 200, 100)
        } catch (_: Exception) {
        }
    }

    private fun renderTrip(trip: Trip?) {
        if (trip == null) return

        clearRoutes()
        drawRoutes(trip)
        addMarkers(trip)
    }

    private fun bindTripDetails(trip: Trip?) {
        if (trip == null) return

        val routeBadges = arrayListOf<RouteBadge>()

        trip.routeDetails?.forEach { details ->
            val badge = RouteBadge(details.busType, details.routeName, details.color)
            // A badge is kept only for legs that have an encoded directions line, the same filter
            // drawRoutes uses, so badges match the drawn polylines.
            if (!details.directionsLine.isNullOrEmpty()) routeBadges.add(badge)
        }

        layoutBinding.includeBottomSheet.recyclerPlanInfo.adapter =
            PlanRouteAdapter(routeBadges, this)
        // Freezing drops the RecyclerView's own touch scrolling. Movement through the badges comes
        // from the gesture listener in initListeners, which calls planInfoLayoutManager directly.
        layoutBinding.includeBottomSheet.recyclerPlanInfo.isLayoutFrozen = true


        layoutBinding.includeBottomSheet.textTimeDuration.setPrice(trip.duration)

        trip.routeDetails?.let { details ->
            layoutBinding.includeBottomSheet.recyclerPlanDetailsList.layoutManager =
                LinearLayoutManager(this)
            layoutBinding.includeBottomSheet.recyclerPlanDetailsList.adapter =
                PlanDetailsAdapter(
                    details,
                    CommonUtils.shared.formatTime(trip.startTime),
                    CommonUtils.shared.formatTime(trip.endTime)
                )
        }

        // Takes the status of the first non-walk leg that has one, skipping walk legs and null
        // statuses. For legs [Walk(Live), Bus(null), Bus(Delayed)] the result is Delayed. With no
        // such leg it stays null and the else branch runs.
        var status: Int? = null
        for (i in 0 until (trip.routeDetails?.size ?: 0)) {
            val d = trip.routeDetails?.get(i)
            if (d != null && d.busType != AppState.BusType.Walk.value) {
                if (d.routeStatus != null) {
                    status = d.routeStatus
                    break
                }
            }
        }

        val routeStatus = status

        when (routeStatus) {
            AppState.ArrivalStatus.Live.value -> {
                layoutBinding.includeBottomSheet.ctvRideStatus.text = getString(R.string.live)
                layoutBinding.includeBottomSheet.ctvRideStatus.visibility = View.GONE
                layoutBinding.includeBottomSheet.ctvRideStatus.setBackgroundResource(
                    R.drawable.background_bus_ride_status_live
                )
                layoutBinding.includeBottomSheet.ctvRideStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.colorWhite)
                )
            }
            AppState.ArrivalStatus.Expected.value -> {
                layoutBinding.includeBottomSheet.ctvRideStatus.visibility = View.GONE
                layoutBinding.includeBottomSheet.ctvRideStatus.text = getString(R.string.expected)
                layoutBinding.includeBottomSheet.ctvRideStatus.setBackgroundResource(
                    R.drawable.background_bus_ride_status_expected
                )
                layoutBinding.includeBottomSheet.ctvRideStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.colorWhite)
                )
                // Expected applies its own padding and returns, so the shared 12/16/12/3 padding
                // below is applied only after the Live and Delayed branches.
                layoutBinding.includeBottomSheet.ctvRideStatus.setPadding(8, 4, 8, 4)
                return
            }
            AppState.ArrivalStatus.Delayed.value -> {
                layoutBinding.includeBottomSheet.ctvRideStatus.text = getString(R.string.live)
                layoutBinding.includeBottomSheet.ctvRideStatus.visibility = View.GONE
                layoutBinding.includeBottomSheet.ctvRideStatus.setBackgroundResource(
                    R.drawable.background_bus_ride_status_live_red
                )
                layoutBinding.includeBottomSheet.ctvRideStatus.setTextColor(
                    ContextCompat.getColor(this, R.color.colorWhite)
                )
            }
            else -> {
                // Reached for a null status or any value not matched above. It restyles the
                // duration text and clears the status background, then returns before the shared
                // padding.
                layoutBinding.includeBottomSheet.textTimeDuration.setTextColor(
                    ContextCompat.getColor(this, R.color.common_title_color)
                )
                layoutBinding.includeBottomSheet.ctvRideStatus.visibility = View.GONE
                layoutBinding.includeBottomSheet.ctvRideStatus.setBackgroundColor(
                    ContextCompat.getColor(
                        this, R.color.transparent
                    )
                )
                return
            }
        }

        layoutBinding.includeBottomSheet.ctvRideStatus.setPadding(12, 16, 12, 3)
    }

    private fun clearRoutes() {
        // Removes whatever layer the view model's currentLocation holds before new polylines are
        // drawn, so re-rendering does not stack routes.
        viewModel.currentLocation?.removeLayerFromMap()
    }

    private fun drawRoutes(trip: Trip?) {
        if (trip == null) return

        val allPoints = arrayListOf<LatLng>()

        trip.routeDetails?.forEach { details ->
            if (!details.directionsLine.isNullOrEmpty()) {
                // Each leg's points are decoded once, used for its own polyline and also appended
                // to allPoints for the camera fit. Walk legs are flagged so the polyline helper
                // can draw them differently; width is 10.
                val points = CommonUtils.shared.decodePolyline(details.directionsLine)
                allPoints.addAll(points)

                googleMap?.let {
                    drawTripPlannerPolyline(
                        it, points, details.busType == AppState.BusType.Walk.value, 10f,
                        details.color
                    )
                }
            }
        }

        // Points are gathered even when googleMap is null, so the fit is still scheduled;
        // zoomToRoute then does nothing because of its null-safe calls.
        fitRouteAfterDelay(allPoints)
    }

    private fun fitRouteAfterDelay(allPoints: List<LatLng>) {
        // Posts the zoom to the current thread's looper, so it runs at least 250 ms after
        // drawRoutes returns rather than inside it.
        Handler().postDelayed({ zoomToRoute(allPoints) }, 250)
    }

    // MARK: Helpers
    private fun zoomToRoute(allPoints: List<LatLng>) {
        var touched = false
        val builder = LatLngBounds.Builder()
        allPoints.forEach {
            val (_, _) = it.latitude to it.longitude
            builder.include(LatLng(it.latitude, it.longitude))
            touched = true
        }

        // LatLngBounds.Builder.build() throws when no point was included, so an empty point list
        // (no leg with a directions line) leaves the camera where it was.
        if (touched) {
            val bounds = builder.build()
            try {
                googleMap?.setPadding(50, 100, 50, 100)
                // Padding passed here is 0 because the map-level padding set just above already
                // insets the fitted bounds.
                val cameraUpdate = CameraUpdateFactory.newLatLngBounds(bounds, 0)
                googleMap?.animateCamera(cameraUpdate)
            } catch (_: Throwable) {
            }
        }
    }

    private fun addMarkers(trip: Trip?) {
        // lastIndex is -1 for an empty list, but then forEachIndexed never runs. For a single leg,
        // i = 0 is both first and last, so it gets the current-location origin and the destination
        // flag.
        val maxIdx = trip?.routeDetails?.lastIndex
        trip?.routeDetails?.forEachIndexed { i, rd ->

            var origin: Pair<Int, Float?>? = null
            var destination: Pair<Int, Float?>? = null

            // origin marker (current location for first item, default stop icon otherwise)
            origin = if (i == 0) R.mipmap.ic_current_loc_dot to 50f
            else 2131165465 to null

            // destination marker (flag for last item, default stop icon otherwise)
            destination = if (maxIdx != null && i == maxIdx) R.drawable.ic_route_destination to 30f
            else 2131165465 to null

            // Every leg adds two markers: with three legs, six are attempted. Only leg 0's origin
            // (size 50) and the last leg's destination (size 30) get special icons; the rest use
            // the fixed resource id with no size.
            addLocationMarker(rd.startLocation, origin.first, origin.second)
            addLocationMarker(rd.endLocation, destination.first, destination.second)

        }
    }

    private fun addLocationMarker(location: LocationDetails?, markerIcon: Int, markerIconSize: Float?) {
        val lat = location?.latitude
        val lng = location?.longitude
        // A marker is skipped when either coordinate is missing or exactly 0.0, so a location at
        // latitude 0 or longitude 0 is never drawn.
        if (lat != null && lng != null && lat != 0.0 && lng != 0.0) {
            googleMap?.let {
                it.addMarkerForTripPlanDetails(LatLng(lat, lng), markerIcon, markerIconSize)
            }
        }
    }

    private fun initListeners() {
        layoutBinding.includeMap.backButton.setOnClickListener {
            onBackPressed()
        }

        sheetBehavior.setBottomSheetCallback(object : BottomSheetBehavior_v27.BottomSheetCallback {

            override fun onSlide(bottomSheet: View, slideOffset: Float) {
                // Any drag hides the map header. It comes back only when the sheet settles at
                // expanded.
                layoutBinding.includeMap.viewHeaderMap.visibility = View.GONE
            }

            override fun onStateChanged(bottomSheet: View, newState: Int) {
                when (newState) {
                    // expanded
                    3 -> {
                        layoutBinding.includeMap.viewHeaderMap.visibility = View.VISIBLE
                    }
                    // collapsed
                    4 -> {
                        layoutBinding.includeMap.viewHeaderMap.visibility = View.GONE
                    }
                    // hidden: bring the sheet back to expanded
                    5 -> {
                        // Re-expanding on hidden means the sheet cannot be dismissed by swiping it
                        // down.
                        sheetBehavior.setState(3)
                    }
                }
            }
        })

        // Read once, here. If selectedTrip was null, bindTripDetails never set an adapter, this
        // stays null, and every swipe below returns early. Later adapter changes are not seen.
        val totalItemCount =
            layoutBinding.includeBottomSheet.recyclerPlanInfo.adapter?.itemCount


        var gestureStartX = 0f

        layoutBinding.includeBottomSheet.gestureOverlay.addOnGestureListener(object:
            GestureOverlayView.OnGestureListener {
            override fun onGestureStarted(overlay: GestureOverlayView, event: MotionEvent) {
                // Only the start x is recorded. onGesture compares each later move event against
                // it.
                gestureStartX = event.x
            }

            override fun onGesture(overlay: GestureOverlayView, event: MotionEvent) {
                val currentX = event.x
                // For example, a start x of 100 and a current x of 160 makes a right swipe (100 +
                // 50 < 160), while 140 makes neither swipe.
                if (gestureStartX + swipeThreshold < currentX) {
                    if(totalItemCount == null) return
                    // Right Swipe
                    val indexP =  if(CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value) planInfoLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                        else planInfoLayoutManager.findFirstCompletelyVisibleItemPosition() - 1
                    // In Arabic a right swipe moves forward, to one past the last fully visible
                    // badge. Otherwise it moves back, to one before the first. The index is
                    // checked against the end of the list or below 0 before scrolling.
                    if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value && indexP >= totalItemCount) return
                    if (CommonUtils.shared.getPreviousLanguage() != AppState.Language.Arabic.value && indexP < 0) return
                    planInfoLayoutManager.smoothScrollToPosition(layoutBinding.includeBottomSheet.recyclerPlanInfo, null, indexP)
                } else if (gestureStartX > currentX + swipeThreshold) {
                    if(totalItemCount == null) return
                    // Left Swipe
                    val index =  if(CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value) planInfoLayoutManager.findFirstCompletelyVisibleItemPosition() - 1
                    else planInfoLayoutManager.findLastCompletelyVisibleItemPosition() + 1
                    // This mirrors the right swipe. For example, in left-to-right mode, with
                    // badges 2–3 fully visible and 4 items in total, the index is 4, which is at
                    // least totalItemCount, so nothing scrolls.
                    if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value && index < 0) return
                    if (CommonUtils.shared.getPreviousLanguage() != AppState.Language.Arabic.value && index >= totalItemCount) return
                    planInfoLayoutManager.smoothScrollToPosition(layoutBinding.includeBottomSheet.recyclerPlanInfo, null, index)
                }
            }

            override fun onGestureEnded(overlay: GestureOverlayView, event: MotionEvent) {

            }

            override fun onGestureCancelled(overlay: GestureOverlayView, event: MotionEvent) {

            }
        })

    }

    /**
     * A horizontal manager assigned in setupPlanInfoList. The gesture listener reads it, so it
     * must be set before any gesture arrives.
     */
    lateinit var planInfoLayoutManager: LinearLayoutManager

    private fun setupPlanInfoList() {
        createProgressDialog(this)

        planInfoLayoutManager = LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false)
        layoutBinding.includeBottomSheet.recyclerPlanInfo.layoutManager = planInfoLayoutManager

        // Binding reads viewModel.selectedTrip, which onCreate copied before calling this method.
        // A null trip leaves both lists without adapters.
        bindTripDetails(viewModel.selectedTrip)
        // Starts the freshly bound badge row at its first item.
        planInfoLayoutManager.smoothScrollToPosition(layoutBinding.includeBottomSheet.recyclerPlanInfo, null, 0)
    }

}

// Names this screen reads on the bindings of its layout.
private val MainLayoutBinding.includeBottomSheet get() = bottomSheetInclude
private val MainLayoutBinding.includeMap get() = mapSectionInclude
/**
 * Each alias is a plain getter on the generated binding, so renaming a view id in a layout means
 * changing only the matching line here.
 */
private val MapRoutesBinding.bottomSheet get() = llRoot
private val MapRoutesBinding.ctvRideStatus get() = tvHeader
private val MapRoutesBinding.recyclerPlanDetailsList get() = rvFirst
private val MapRoutesBinding.recyclerPlanInfo get() = rvSecond
private val MapRoutesBinding.textTimeDuration get() = tvFooter
private val PlanDetailsBaseBinding.backButton get() = backIcon
private val PlanDetailsBaseBinding.viewHeaderMap get() = headerMapView
