/*
 * Shows the live state of one bus trip: a stop list in a RecyclerView, ETA and status labels, and
 * map layers for route lines, stops, the bus and the user. setupFromIntent copies the selected bus
 * and target stop from the intent into NearbyStopsViewModel. From there, fetches come from three
 * places: onResume, each locationLiveData emission, and a Runnable that reposts itself while the
 * trip has a nonzero vehicleRefId. Every fetch calls viewModel.filterStops and observes the
 * LiveData it returns. A SUCCESS result rebuilds the adapter, redraws map layers through
 * applyBusDetails and fits the camera, while ERROR and LOADING touch the dialog or snackbar only
 * for fetches that asked for a loader. Map drawing goes through googleMap?.let, so nothing is
 * drawn until onMapReady has stored the map.
 */
package com.lannedor.citybus.nearBy.ui

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Bundle
import android.os.Handler
import android.os.Parcelable
import android.view.View
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.util.SwipeDetector
import com.lannedor.citybus.binding.CommonLayoutBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.LocationDetails
import com.lannedor.citybus.common.getDisplayDensity
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.model.ApiClient.lastCoordinates
import com.lannedor.citybus.common.model.ApiClient.lastLocation
import com.lannedor.citybus.common.model.ApiClient.locationLiveData
import com.lannedor.citybus.common.model.ApiClient.logEvent
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.model.NearByBusDetails
import com.lannedor.citybus.model.NearByBusStopDetails
import com.lannedor.citybus.model.NearbyStopsViewModel
import com.lannedor.citybus.nearBy.ui.adapter.BusRouteAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.BitmapDescriptorFactory
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.google.maps.android.data.geojson.GeoJsonLayer
import com.google.maps.android.data.geojson.GeoJsonPointStyle
import org.json.JSONObject
import kotlin.math.atan
import com.lannedor.citybus.common.drawTripPlannerPolyline
import com.lannedor.citybus.common.createProgressDialog

class BusDetailsActivity : LocationPermissionActivity(),
    OnMapReadyCallback {
    /**
     * Assigned in setupTitle, which onCreate runs first, and later passed to BusRouteAdapter.
     */
    private lateinit var context: Context
    private lateinit var binding: CommonLayoutBinding
    /**
     * Null until onMapReady; every draw call below is wrapped in googleMap?.let, so results that
     * arrive earlier update the list but not the map.
     */
    private var googleMap: GoogleMap? = null
    /**
     * Holds the user's directions polyline, not a marker; it is removed before each redraw so only
     * one is on the map at a time.
     */
    private var stopMarker: Polyline? = null
    private var progressDialog: Dialog? = null
    /**
     * Built in setupFromIntent; each run reposts itself on handler, and onPause removes it.
     */
    private var refreshRunnable: Runnable? = null
    /**
     * The last LiveData returned by filterStops; its observers are dropped before a new fetch so
     * an older request cannot run the result handler again.
     */
    private var busDetailsLiveData: LiveData<*>? = null
    /**
     * Set at the start of fetchBusDetails and cleared on SUCCESS or ERROR; onResume and
     * refreshRunnable skip fetching while it is true.
     */
    private var isLoading = false
    /**
     * Passed to filterStops; set true on each SUCCESS and false when a new location arrives.
     */
    private var dataLoaded = false
    /**
     * Holds the ETA bubble placed at the user's mid point, despite its name; it is replaced on
     * each result.
     */
    private var currentLocationMarker: Marker? = null
    /**
     * Route line polylines from drawStopMarkers; each listed one is removed from the map before
     * new lines are drawn.
     */
    private val stopMarkers = ArrayList<Polyline>()
    /**
     * Created on first access, in setupFromIntent; it carries the selection, route list and map
     * layers that the methods here share.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NearbyStopsViewModel::class.java)
    }
    /**
     * Handler() with no argument binds to the looper of the thread that builds the activity, so
     * refreshRunnable runs there.
     */
    private val handler = Handler()
    /**
     * Lets only the first onResume fetch show the progress dialog; later resumes refresh quietly.
     */
    private var isFirstResume = true

    /**
     * The order matters. setupTitle assigns context, and setupFromIntent fills
     * viewModel.selectedNearbyStop and builds refreshRunnable; onResume relies on all of these
     * right after onCreate.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_bus_details)

        setupTitle()
        initMap()
        setupFromIntent()
        setupClickListeners()
    }

    /**
     * Fetches once per resume unless a fetch is still pending, with the loader only on the first
     * resume. It then starts the refresh chain, but only when vehicleRefId is neither null nor 0,
     * so a trip with vehicleRefId 0 gets no timer.
     */
    override fun onResume() {
        super.onResume()
        if (!isLoading) {
            val firstLoad = isFirstResume
            isFirstResume = false
            val selectedStop = viewModel.selectedNearbyStop
            fetchBusDetails(
                selectedStop?.routeName,
                selectedStop?.vehicleRefId,
                selectedStop?.destinationName,
                selectedStop?.tripId,
                firstLoad
            )
        }
        // onPause removes this callback, so each resume starts a single timer chain.
        viewModel.selectedNearbyStop?.vehicleRefId?.let {
            if (it != 0) {
                refreshRunnable?.let { r ->
                    handler.postDelayed(
                        r,
                        requestTimeoutMillis.toLong()
                    )
                }
            }
        }
    }

    /**
     * Stops the refresh chain while paused; onResume starts it again.
     */
    override fun onPause() {
        refreshRunnable?.let { handler.removeCallbacks(it) }
        super.onPause()
    }

    /**
     * Fills the header from the intent. The destination name is Arabic when that is the saved
     * language and an Arabic name exists, otherwise English. The icon follows the bus type.
     * Missing extras, or extras of another type, leave both values null through as?, and the
     * header falls back to empty text and default colours.
     */
    private fun setupFromIntent() {
        progressDialog = createProgressDialog(this)
        val selectedBus = intent.getParcelableExtra<Parcelable>("busDetails") as? NearByBusDetails
        val destinationStop = intent.getParcelableExtra<Parcelable>("busStopDetails") as? NearByBusStopDetails
        viewModel.destinationStop = destinationStop
        viewModel.selectedNearbyStop = selectedBus
        binding.presenter = selectedBus
        val nameAr = selectedBus?.destinationNameAr.orEmpty()
        val nameEn = selectedBus?.destinationName.orEmpty()
        if (CommonUtils.shared.previousLanguage == AppState.Language.Arabic.value && nameAr.isNotEmpty()) {
            binding.text = nameAr
        } else {
            binding.text = nameEn
        }
        // The list is fixed-size and vertical; its adapter is set only after the first successful
        // result.
        binding.rvStopDetails.setHasFixedSize(true)
        binding.rvStopDetails.layoutManager = LinearLayoutManager(this)
        if (selectedBus?.busType == AppState.BusFilter.DoubleDecker.value) {
            binding.ivArrow.setImageResource(R.drawable.ic_bus_double_decker_grey)
        } else {
            binding.ivArrow.setImageResource(R.drawable.ic_bus_single_deker_grey)
        }
        // Fetch arguments come from selectedBus captured here. selectedBus is the same object
        // stored into viewModel above, so the tripId written on each success is used by later
        // runs. Each run reposts itself while vehicleRefId is non-null and not 0, even when it
        // skipped fetching because one was pending.
        refreshRunnable = Runnable {
            if (!isLoading) {
                fetchBusDetails(
                    selectedBus?.routeName,
                    selectedBus?.vehicleRefId,
                    selectedBus?.destinationName,
                    selectedBus?.tripId,
                    false
                )
            }
            if (viewModel.selectedNearbyStop?.vehicleRefId != null && viewModel.selectedNearbyStop?.vehicleRefId != 0) {
                refreshRunnable?.let { handler.postDelayed(it, requestTimeoutMillis.toLong()) }
            }
        }
        updateRideStatus(selectedBus?.routeStatus)
        updateEta(selectedBus?.expectedIn, selectedBus?.busStatus)
        val routeColor = selectedBus?.routeColor
        // The description view's background must be a GradientDrawable, or this cast throws.
        val background = binding.ctvDescription.background as GradientDrawable
        if (!routeColor.isNullOrEmpty()) {
            // parseColor throws on strings it cannot read, for example "1E88E5" without the
            // leading '#'. That case and a null or empty colour both fall back to
            // common_title_color for the text and the background.
            try {
                background.setColor(Color.parseColor(routeColor))
                binding.ctvRouteName.setTextColor(Color.parseColor(routeColor))
            } catch (e: Exception) {
                binding.ctvRouteName.setTextColor(
                    ContextCompat.getColor(this, R.color.common_title_color)
                )
                background.setColor(ContextCompat.getColor(this, R.color.common_title_color))
            }
        } else {
            binding.ctvRouteName.setTextColor(
                ContextCompat.getColor(this, R.color.common_title_color)
            )
            background.setColor(ContextCompat.getColor(this, R.color.common_title_color))
        }
        // Called last, so location updates only start fetching once the viewModel already holds
        // the selection.
        observeLocation()
    }

    /**
     * The map arrives later in onMapReady. binding.checked is set true here and set false after
     * the first successful result.
     */
    private fun initMap() {
        binding.checked = true
        val mapFragment =
            supportFragmentManager.findFragmentById(R.id.mapHomePage) as SupportMapFragment?
        if (mapFragment != null) {
            try {
                mapFragment.getMapAsync(this)
            } catch (ignored: Exception) {
            }
        }
    }

    private fun setupTitle() {
        context = this
        binding.tvEmpty.text = getText(R.string.screen_title_nearby)
    }

    /**
     * Starts the permission flow from LocationPermissionActivity, then refetches on each non-null
     * location while ApiClient.lastLocation is set. dataLoaded is reset first so filterStops
     * receives false. These fetches never show the loader and do not check isLoading.
     */
    private fun observeLocation() {
        observeLocationPermission()
        locationLiveData.observe(this, Observer { location ->
            if (location != null) {
                if (lastLocation != null) {
                    setDataLoaded(false)
                    val selectedStop = viewModel.selectedNearbyStop
                    fetchBusDetails(
                        selectedStop?.routeName,
                        selectedStop?.vehicleRefId,
                        selectedStop?.destinationName,
                        selectedStop?.tripId,
                        false
                    )
                }
            }
        })
    }

    /**
     * Requests nothing when lastLocation is null; otherwise it logs an analytics event, asks
     * filterStops for the trip with the target stop code and the user's coordinates as strings,
     * and observes the result. showLoader decides whether LOADING shows the dialog and ERROR shows
     * a snackbar.
     */
    private fun fetchBusDetails(
        routeName: String?,
        vehicleRefId: Int?,
        stopName: String?,
        tripId: String?,
        showLoader: Boolean
    ) {
        isLoading = true
        lastLocation?.let {
            try {
                val bundle = Bundle()
                bundle.putString("route_name", routeName)
                // The inverse of showLoader; for example, a refresh from the timer passes false,
                // so this logs "true".
                bundle.putString("is_auto_refresh", (!showLoader).toString())
                bundle.putString("stop_code", viewModel.destinationStop?.stopCode)
                bundle.putString("stop_name", viewModel.destinationStop?.stopNameEn)
                logEvent("bus_live_route_information", bundle)
            } catch (ignored: Exception) {
            }
            val stopCode = viewModel.destinationStop?.stopCode
            val latitude = lastLocation?.latitude.toString()
            val longitude = lastLocation?.longitude.toString()
            // Drops the observer of the previous request before observing the new one.
            busDetailsLiveData?.removeObservers(this)
            val busDetailsResult = viewModel.filterStops(
                routeName,
                vehicleRefId,
                stopName,
                tripId,
                stopCode,
                latitude,
                longitude,
                dataLoaded
            )
            busDetailsLiveData = busDetailsResult
            busDetailsResult.observe(
                this
            ) { apiResult ->
                if (apiResult == null) return@observe
                when (apiResult.state) {
                    LoadState.SUCCESS -> {
                        setDataLoaded(true)
                        val data = apiResult.data
                        val busStops = data?.busStops
                        // An empty or missing busStops keeps the previous list and adapter, but
                        // the map layers below are still redrawn from data.
                        if (!busStops.isNullOrEmpty()) {
                            viewModel.routeList = busStops
                            if (data?.routeStatus != null) {
                                updateRideStatus(data.routeStatus)
                            }
                            updateEta(data?.expectedIn, data?.busStatus)
                            // Finds the last stop flagged covered. For example, covered flags
                            // [true, true, false, false] give 1, and no covered stop gives -1.
                            var selectedStopIndex = -1
                            for (i in 0 until viewModel.routeList.size) {
                                if (viewModel.routeList[i].covered == true) {
                                    selectedStopIndex = i
                                }
                            }
                            val adapter = BusRouteAdapter(
                                context,
                                busStops,
                                viewModel.destinationStop?.stopCode,
                                viewModel.selectedNearbyStop?.busType,
                                selectedStopIndex,
                                data?.percentageCoveredBtwStops
                            )
                            binding.rvStopDetails.adapter = adapter
                            scrollToSelectedStop()
                            // Later fetches read tripId from this object, so they ask for the trip
                            // the server returned.
                            viewModel.selectedNearbyStop?.tripId = data?.tripId
                        }
                        progressDialog?.dismiss()
                        applyBusDetails(data)

                        // Replaces the user's marker at lastLocation; its z-index of 50 keeps it
                        // above the ETA bubble (30) and the bus (10).
                        viewModel.stopMarker?.remove()
                        if (lastLocation != null) {
                            val latLng = LatLng(
                                lastLocation!!.latitude,
                                lastLocation!!.longitude
                            )
                            // The bearing is in degrees, as the marker rotation is. With no
                            // bearing the angle is 0.
                            val angle =
                                (data?.userLiveDetails?.bearing ?: 0.0).toFloat()
                            viewModel.stopMarker =
                                googleMap?.let {
                                    addMarkerToLocation(
                                        it,
                                        latLng, R.mipmap.ic_current_loc_dot, angle
                                    )
                                }
                            viewModel.stopMarker?.setZIndex(50f)
                        }

                        val userLive = data?.userLiveDetails
                        val midPoint = userLive?.midPoint
                        val etaToStop = userLive?.etaToStop
                        // The bubble is drawn only when the mid point's latitude is not 270.0 and
                        // an ETA exists. The formatted text is trimmed, so a blank duration draws
                        // no bubble and keeps the old one.
                        if (midPoint != null && midPoint.latitude != 270.0 && etaToStop != null) {
                            val etaText =
                                CommonUtils.shared.formatDuration(etaToStop).trim()
                            if (etaText.isNotEmpty()) {
                                val etaBitmap = createEtaMarkerBitmap(this, etaText)
                                if (midPoint.latitude != null && midPoint.longitude != null) {
                                    val etaLatLng = LatLng(midPoint.latitude, midPoint.longitude)
                                    currentLocationMarker?.remove()
                                    currentLocationMarker =
                                        googleMap?.let {
                                            addBitmapMarkerToLocation(
                                                it,
                                                etaLatLng, etaBitmap, 0F
                                            )
                                        }
                                    currentLocationMarker?.setZIndex(30f)
                                }
                            }
                        }

                        // Without a directions line, the previous one stays on the map.
                        val directionsLine = userLive?.directionsLine
                        if (directionsLine != null) {
                            stopMarker?.remove()
                            stopMarker = googleMap?.let {
                                it.drawPolyline(
                                    CommonUtils.shared.decodePolyline(directionsLine),
                                    ContextCompat.getColor(this, R.color.colorDarkGray),
                                    true
                                )
                            }
                        }
                        // Cleared only after all drawing, so a timer or resume that lands while
                        // this handler runs still sees a pending fetch.
                        isLoading = false
                        binding.checked = false
                    }
                    // Errors from refreshes fail quietly; only fetches with a loader tell the
                    // user.
                    LoadState.ERROR -> {
                        isLoading = false
                        progressDialog?.dismiss()
                        if (showLoader) {
                            showErrorSnackBar(apiResult.message)
                        }
                    }
                    LoadState.LOADING -> {
                        if (showLoader) {
                            progressDialog?.show()
                        }
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * Redraws every map layer for one result: it clears the shared layers, draws route lines and
     * the stop list, places the bus, then fits the camera. clearMapOverlays nulls
     * viewModel.mapMarker first, so on this path updateBusMarker adds a new bus marker each time
     * rather than moving the old one.
     */
    private fun applyBusDetails(result: NearByBusDetails?) {
        clearMapOverlays()
        drawStopMarkers(result)
        loadStopList(result?.geoJsonFullDetailsStr)
        // The bus marker is drawn only for a real vehicle, that is, a vehicleRefId other than null
        // or 0.
        viewModel.selectedNearbyStop?.vehicleRefId?.let {
            if (it != 0) {
                updateBusMarker(result?.busLiveLocation)
            }
        }
        zoomToRouteBounds(result)
    }

    /**
     * Removes the GeoJSON layers and the bus marker held in the viewModel, and nulls them so later
     * code treats them as absent.
     */
    private fun clearMapOverlays() {
        viewModel.userLocation?.removeLayerFromMap()
        viewModel.userLocation = null
        viewModel.searchLocation?.removeLayerFromMap()
        viewModel.searchLocation = null
        viewModel.mapMarker?.remove()
        viewModel.mapMarker = null
    }

    /**
     * A null result keeps the current lines. Otherwise each route line with a non-empty encoded
     * path is decoded and drawn 10 wide in its own colour, and lines with no path are skipped.
     */
    private fun drawStopMarkers(result: NearByBusDetails?) {
        if (result == null) return
        for (marker in stopMarkers) {
            marker.remove()
        }
        result.routeLines?.forEach { line ->
            val encodedPolyline = line.directionsLine
            if (!encodedPolyline.isNullOrEmpty()) {
                val polyline = googleMap?.let {
                    drawTripPlannerPolyline(
                        it,
                        CommonUtils.shared.decodePolyline(encodedPolyline),
                        false, 10f, line.color
                    )
                }
                if (polyline != null) {
                    stopMarkers.add(polyline)
                }
            }
        }
    }

    /**
     * Parses data.stopList from the JSON string into a GeoJsonLayer. If any key is missing or the
     * JSON is malformed, the layer stays null and viewModel.searchLocation becomes null. Each stop
     * is styled in one of three ways: the destination stop gets a custom bitmap, stops whose
     * isCovered is the string "false" get a hollow circle, and all others, including stops with no
     * isCovered, get a grey circle.
     */
    private fun loadStopList(feature: String?) {
        if (feature == null) return
        var stopListJson: GeoJsonLayer? = null
        try {
            val jsonObj = JSONObject(feature)
            val dataObject = jsonObj.getJSONObject("data")
            val stopListObj: JSONObject = dataObject.getJSONObject("stopList")
            stopListJson = GeoJsonLayer(googleMap, stopListObj)
            stopListJson.addLayerToMap()
        } catch (ignored: Exception) {
        }
        viewModel.searchLocation = stopListJson
        val features = stopListJson?.features
        if (features != null) {
            for (stopFeature in features) {
                val boardStopMarker = GeoJsonPointStyle()
                var isStopCovered = true
                if (stopFeature.getProperty("isCovered") == "false") {
                    isStopCovered = false
                }
                var markerBitmap: Bitmap? = null;
                // Kotlin's String?.equals is true when both sides are null, so a null destination
                // stop code also matches features that have no stopCode.
                if (viewModel.destinationStop?.stopCode.equals(
                        stopFeature.getProperty("stopCode"),
                        ignoreCase = false
                    )
                ) {
                    markerBitmap =  createCustomMarkerBitmap(this,"",0)
                }
                val gMarker = if (markerBitmap == null) {
                    // The circle icons are centred on the point; the custom bitmap keeps the
                    // default anchor.
                    boardStopMarker.setAnchor(0.5f, 0.5f)
                    BitmapDescriptorFactory.fromResource(if (isStopCovered) R.mipmap.ic_circle_grey else R.drawable.ic_circle_no_fill)
                } else {
                    BitmapDescriptorFactory.fromBitmap(markerBitmap)
                }
                boardStopMarker.setIcon(gMarker)
                boardStopMarker.setTitle(stopFeature.getProperty("stopName"))
                stopFeature.setPointStyle(boardStopMarker)
            }
        }
        // Tapping any stop feature scrolls the list to the last covered stop, not to the tapped
        // one.
        stopListJson?.setOnFeatureClickListener { scrollToSelectedStop() }
    }

    /**
     * A null location, or null coordinates, places the bus at 0.0, 0.0. The icon matches the
     * double- or single-decker type, and z-index 10 keeps the bus under the user and ETA markers.
     */
    private fun updateBusMarker(busDetails: LocationDetails?) {
        val currentPosition = LatLng(busDetails?.latitude ?: 0.0, busDetails?.longitude ?: 0.0)
        val busIcon: Int = if (viewModel.selectedNearbyStop?.busType == AppState.BusFilter.DoubleDecker.value) {
            R.mipmap.ic_live_loc_bus_icon_double_decker
        } else {
            R.mipmap.ic_live_loc_bus_icon_single_decker
        }
        if (viewModel.mapMarker == null) {
            viewModel.mapMarker = googleMap?.let { it.addMarkerWithAnchor(currentPosition, busIcon) }
            viewModel.mapMarker?.setZIndex(10f)
        } else {
            viewModel.mapMarker?.position = currentPosition
        }
    }

    /**
     * Fits up to three points: the bus's live position, the destination stop and the last known
     * user coordinates.
     */
    private fun zoomToRouteBounds(result: NearByBusDetails?) {
        val markers = ArrayList<LocationDetails>()
        result?.busLiveLocation?.let { markers.add(it) }
        viewModel.destinationStop?.location?.let { markers.add(it) }
        lastCoordinates?.let { markers.add(it) }
        zoomToBounds(markers)
    }

    /**
     * Only points with both coordinates count, and with none the camera stays put. The map padding
     * is set first, so newLatLngBounds with 0 padding fits the points inside that area.
     * Throwables, such as the IllegalStateException newLatLngBounds raises before the map has a
     * layout size, are ignored.
     */
    private fun zoomToBounds(markerPoints: ArrayList<LocationDetails>) {
        val bounds = LatLngBounds.Builder()
        var added = false
        for (loc in markerPoints) {
            if (loc.latitude != null && loc.longitude != null) {
                bounds.include(LatLng(loc.latitude, loc.longitude))
                added = true
            }
        }
        if (added) {
            val builder = bounds.build()
            try {
                googleMap?.setPadding(50, 350, 50, 50)
                googleMap?.animateCamera(
                    CameraUpdateFactory.newLatLngBounds(
                        builder,
                        0
                    )
                )

            } catch (ignored: Throwable) {
            }
        }
    }

    /**
     * Public so code outside the activity can set the flag that the next filterStops call
     * receives.
     */
    fun setDataLoaded(value: Boolean) {
        dataLoaded = value
    }

    /**
     * Builds the ETA text. "arrives in" follows the duration in Arabic and precedes it otherwise,
     * and an empty duration stays empty. A non-empty busStatus replaces the text and hides the
     * ride-status label. Both callers run updateRideStatus before this, so that hiding is not
     * undone.
     */
    private fun updateEta(expectedIn: Double?, busStatus: String?) {
        var etaText = CommonUtils.shared.formatDuration(expectedIn, true)
        if (etaText.isNotEmpty()) {
            if (CommonUtils.shared.previousLanguage == AppState.Language.Arabic.value) {
                etaText = "$etaText " + getString(R.string.arrives_in)
            } else {
                etaText = getString(R.string.arrives_in) + " $etaText"
            }
        }

        if (!busStatus.isNullOrEmpty()) {
            binding.ctvEta.text = busStatus
            binding.ctvRideStatus.visibility = View.GONE
        } else {
            binding.ctvEta.text = etaText
        }
    }

    /**
     * Scrolls to the last covered stop, but not when nothing is covered or when it is the final
     * stop. For example, with 5 stops, index 4 or -1 means no scroll, while index 2 scrolls.
     */
    private fun scrollToSelectedStop() {
        var selectedStopIndex = -1
        for (i in 0 until viewModel.routeList.size) {
            if (viewModel.routeList[i].covered == true) {
                selectedStopIndex = i
            }
        }
        if (selectedStopIndex >= 0 && selectedStopIndex < viewModel.routeList.size - 1) {
            scrollToPosition(selectedStopIndex)
        }
    }

    private fun scrollToPosition(index: Int) {
        binding.rvStopDetails.scrollToPosition(index)
    }

    /**
     * Back icon finishes through onBackPressed; tapping llFirst toggles the stop list, and swiping
     * up or down on llFourth shows or hides it.
     */
    @SuppressLint("ClickableViewAccessibility")
    private fun setupClickListeners() {
        binding.ivIcon.setOnClickListener { onBackPressed() }
        binding.llFirst.setOnClickListener {
            binding.rvStopDetails.visibility = if (binding.rvStopDetails.visibility == View.VISIBLE) View.GONE else View.VISIBLE
        }
        binding.llFourth.setOnTouchListener(object : SwipeDetector() {
            override fun onSwipeUp() {
                binding.rvStopDetails.visibility = View.VISIBLE
                super.onSwipeUp()
            }

            override fun onSwipeDown() {
                binding.rvStopDetails.visibility = View.GONE
                super.onSwipeDown()
            }
        })
    }

    /**
     * Maps routeStatus to a label and ETA colour. Live shows the live label on its background;
     * Delayed shows the same text on a red background with a red ETA; Expected shows its own
     * label. Live and Delayed scale their padding by getDisplayDensity, so a value of 3 gives 30,
     * 12, 15, 6 pixels, while Expected uses fixed 8, 4, 8, 4 pixels. Any other value, including
     * null, hides the label and returns before the ETA padding is reset.
     */
    private fun updateRideStatus(routeStatus: Int?) {
        val arrivalStatusLive = AppState.ArrivalStatus.Live.value
        val arrivalStatusExpected = AppState.ArrivalStatus.Expected.value
        val arrivalStatusDelayed = AppState.ArrivalStatus.Delayed.value
        val padding: Int = getDisplayDensity(this)
        if (routeStatus == arrivalStatusLive) {
            binding.ctvRideStatus.text = getString(R.string.live)
            binding.ctvEta.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.common_green_color
                )
            )
            binding.ctvRideStatus.visibility = View.VISIBLE
            binding.ctvRideStatus.setBackgroundResource(R.drawable.background_bus_ride_status_live)
            binding.ctvRideStatus.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.ctvRideStatus.setPadding(
                padding * 10,
                padding * 4,
                padding * 5,
                padding * 2
            )
        } else if (routeStatus == arrivalStatusExpected) {
            binding.ctvEta.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.where_u_wnt_to_go
                )
            )
            binding.ctvRideStatus.visibility = View.VISIBLE
            binding.ctvRideStatus.text = getString(R.string.expected)
            binding.ctvRideStatus.setBackgroundResource(R.drawable.background_bus_ride_status_expected)
            binding.ctvRideStatus.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.ctvRideStatus.setPadding(
                8,
                4,
                8,
                4
            )
        } else if (routeStatus == arrivalStatusDelayed) {
            binding.ctvRideStatus.text = getString(R.string.live)
            binding.ctvEta.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.red_bus_eta
                )
            )
            binding.ctvRideStatus.visibility = View.VISIBLE
            binding.ctvRideStatus.setBackgroundResource(R.drawable.background_bus_ride_status_live_red)
            binding.ctvRideStatus.setTextColor(ContextCompat.getColor(this, R.color.colorWhite))
            binding.ctvRideStatus.setPadding(
                padding * 10,
                padding * 4,
                padding * 5,
                padding * 2
            )
        } else {
            binding.ctvEta.setTextColor(
                ContextCompat.getColor(
                    this,
                    R.color.common_title_color
                )
            )
            binding.ctvRideStatus.visibility = View.GONE
            binding.ctvRideStatus.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent))
            return
        }

        binding.ctvEta.setPadding(
            0,
            0,
            0,
            0
        )
    }

    /**
     * Stores the map and sets its UI options; results that arrived before this drew nothing on the
     * map, and the next fetch draws them.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        this.googleMap = googleMap
        googleMap?.uiSettings?.setCompassEnabled(false)
        this.googleMap?.uiSettings?.setMapToolbarEnabled(false)
        setMapStyle(this, this.googleMap)
    }

}
