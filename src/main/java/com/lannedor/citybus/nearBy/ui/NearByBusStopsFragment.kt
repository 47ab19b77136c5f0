/*
 * Shows the device's nearby bus stops on a Google map, lets the user pick a stop to see its
 * routes, the directions line and the ETA, and refreshes that selection on a timer. Control starts
 * in onViewCreated, which asks for the map; onMapReady then runs loadNearbyStops, which either
 * redraws the cached list or waits for a location fix and goes through checkServiceArea to the
 * view model's nearby-stops LiveData. Results reach onBusStopsLoaded, which draws markers and, for
 * a selected stop, calls fetchBusStopDetails, then showDetailsPanel, zoomToRoute and
 * updateMarkers. All list, selection, trip and location state lives in ApiClient, with markerList
 * kept in step with nearByBusStopsList. Drawing calls go through the nullable map, so nothing
 * appears before onMapReady has run.
 */
package com.lannedor.citybus.nearBy.ui

import android.content.Context
import android.content.Intent
import android.app.Dialog
import android.location.Location
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.BusDetailsBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.LocationDetails
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.locationsUtils.LocationFetchingService
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.homepage.HomeActivity
import com.lannedor.citybus.model.BusStop
import com.lannedor.citybus.model.NearByBusDetails
import com.lannedor.citybus.model.NearbyStopsViewModel
import com.lannedor.citybus.nearBy.ui.adapter.BusNumberAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import com.google.android.gms.maps.model.Polyline
import com.lannedor.citybus.common.createProgressDialog

class NearByBusStopsFragment : Fragment(), OnMapReadyCallback {

    /**
     * Set in onAttach; reading it before attach throws because it is lateinit.
     */
    private lateinit var context: Context
    /**
     * Null until onMapReady; every drawing call uses map?, so calls made earlier draw nothing.
     */
    var map: GoogleMap? = null
        private set
    private lateinit var binding: BusDetailsBaseBinding
    /**
     * The one drawn route; it is removed before any redraw so only a single polyline exists.
     */
    private var routePolyline: Polyline? = null
    /**
     * The ETA bubble drawn at the active trip's midPoint.
     */
    private var selectedMarker: Marker? = null
    private var progressDialog: Dialog? = null
    /**
     * True while the nearby request is in LOADING, which makes checkServiceArea return without
     * observing again.
     */
    private var isLoading = false

    /**
     * Self-reposting refresh task; stopAutoRefresh cancels its pending post.
     */
    private var refreshRunnable: Runnable? = null
    private var currentLocationMarker: Marker? = null
    /**
     * When true, the next fetchBusStopDetails passes true to getStopsByCodes and keeps the
     * response's directions and ETA; the first success sets it back to false, so timer refreshes
     * reuse the stored ones.
     */
    private var autoRefresh: Boolean = true
    /**
     * The no-argument Handler binds to the looper of the thread that constructs the fragment, and
     * the posted refresh and delay tasks run there.
     */
    private val handler = Handler()

    /**
     * Scoped to the host activity, so its data outlives this fragment's view; the first access
     * needs an attached activity because of activity!!.
     */
    private val viewModel: NearbyStopsViewModel
            by lazy { ViewModelProvider(activity!!).get(NearbyStopsViewModel::class.java) }

    /**
     * Draws the current location on the map.
     * @param latLngPosition The position the marker's bearing points to.
     */
    private fun drawCurrentLocation(latLngPosition: LatLng) {
        // Requires ApiClient.lastLocation to be non-null; drawCurrentLocationAt checks this.
        // bearingTo returns degrees east of true north, so a destination due east gives 90 and due
        // west gives -90.
        currentLocationMarker?.remove()
        val location = ApiClient.lastLocation!!
        val currentLocation = LatLng(location.latitude, location.longitude)
        val currentLoc = Location("").apply {
            latitude = currentLocation.latitude
            longitude = currentLocation.longitude
        }
        val dest = Location("").apply {
            latitude = latLngPosition.latitude
            longitude = latLngPosition.longitude
        }

        val bearing = currentLoc.bearingTo(dest)
        currentLocationMarker = map?.addMarkerToLocation(
            currentLocation,
            R.mipmap.ic_current_loc_dot,
            bearing
        )
        // Z-index 50 keeps this dot above the stop markers (0 and 20) and the ETA bubble (30).
        currentLocationMarker?.zIndex = 50F
    }

    private fun updateLocationMarker() {
        // The old dot is removed even when no location is known, so the map shows no location
        // marker in that case.
        currentLocationMarker?.remove()
        if (ApiClient.lastLocation != null) {
            currentLocationMarker = map?.addMarkerToLocation(
                LatLng(ApiClient.lastLocation!!.latitude, ApiClient.lastLocation!!.longitude),
                R.mipmap.ic_current_loc_no_bearing
            )
            currentLocationMarker?.zIndex = 50F
        }
    }

    private fun checkServiceArea() {
        // With no location fix, or with a request already loading, only the progress dialog is
        // hidden.
        if (ApiClient.lastLocation == null || ApiClient.lastLocation == null || isLoading) {
            showProgress(false)
            return
        }

        // A null result, when no activity is attached, fails the == false test and falls through
        // to the request branch.
        val isLocationInKuwait = activity?.isLocationInKuwait(
            ApiClient.lastLocation!!.latitude,
            ApiClient.lastLocation!!.longitude
        )

        if (isLocationInKuwait == false) {
            binding.ctvNoData.text = getString(R.string.error_non_serviceable_area)
            binding.ctvNoData.visibility = View.VISIBLE
            binding.rlBusStopDetails.visibility = View.GONE
            binding.rvBusDetails.visibility = View.GONE
            // Passing true also calls ApiClient.reset(), unlike the other callers.
            clearMarkersAndRoute(true)
            binding.showNoData = false
            moveCameraToCurrentLocation()
            updateLocationMarker()
            showProgress(false)
        } else {
            ApiClient.logEvent("requests_on_nearby_bus_stops", Bundle())
            if (view != null) {
                // Removing the earlier observers first means repeated refresh clicks handle each
                // emission once instead of once per click. A newly added LiveData observer also
                // receives the value already held.
                viewModel.nearbyStopsLiveData.removeObservers(viewLifecycleOwner)
                viewModel.nearbyStopsLiveData.observe(viewLifecycleOwner) {
                    it?.let { result ->
                        when (result.state ?: return@let) {
                            LoadState.SUCCESS -> {
                                showProgress(false)
                                onBusStopsLoaded(result.data)
                                isLoading = false
                            }

                            LoadState.ERROR -> {
                                showProgress(false)
                                binding.showNoData = false
                                moveCameraToCurrentLocation()
                                activity?.showErrorSnackBar(result.message)
                                updateLocationMarker()
                                isLoading = false
                                // The refresh button is re-enabled here because LOADING disabled
                                // it; on success onBusStopsLoaded does this.
                                setRefreshEnabled(true)
                            }

                            LoadState.LOADING -> {
                                isLoading = true
                                showProgress(true)
                                setRefreshEnabled(false)
                            }
                        }
                    }
                }
            }
        }
    }

    private fun loadNearbyStops() {
        // With a cached list and a known location, the stops are redrawn without a new request.
        if (ApiClient.nearByBusStopsList.isNotEmpty() && ApiClient.lastLocation != null) refreshNearbyStops()
        else {
            val homeActivity = activity as? HomeActivity
            homeActivity?.observeLocationPermission()
            if (homeActivity != null) {
                // The observer uses the fragment view's lifecycle, so it receives location
                // updates only while the view exists.
                ApiClient.locationLiveData.observe(viewLifecycleOwner) {
                    if (it != null && ApiClient.lastLocation != null) {
                        when {
                            // Every fix that arrives while the list is empty retries
                            // checkServiceArea; isLoading keeps this to one pending request.
                            ApiClient.nearByBusStopsList.size < 1 -> checkServiceArea()
                            ApiClient.nearByBusStopsList.isNotEmpty() && ApiClient.activeTrip == null && ApiClient.selectedIndex < 0 -> {
                                updateLocationMarker()
                                moveCameraToCurrentLocation()
                            }
                            // With a valid selected trip, the flag makes the next timer fetch
                            // request fresh directions and ETA.
                            ApiClient.nearByBusStopsList.isNotEmpty() && ApiClient.activeTrip != null && ApiClient.selectedIndex >= 0 && ApiClient.selectedIndex < ApiClient.nearByBusStopsList.size -> {
                                autoRefresh = true
                            }
                        }
                    }
                }
            }
        }
    }

    // Fetch bus stop details for a specific stop and update the UI
    private fun fetchBusStopDetails(n: Int, showDialog: Boolean, autoRefresh: Boolean) {
        // Only the upper bound is checked; each caller passes an index of 0 or more.
        if (n < ApiClient.nearByBusStopsList.size) {
            val listNumbers = arrayListOf<String>()
            listNumbers.add(ApiClient.nearByBusStopsList[n].stopCode!!)
            try {
                val bundle = Bundle().apply {
                    // ArrayList.toString wraps the code in brackets, so a code A1 is logged as
                    // "[A1]".
                    putString("stop_code", listNumbers.toString())
                    putString("stop_name", "${ApiClient.nearByBusStopsList[n].stopName}")
                    // The field autoRefresh, not the parameter, says whether fresh directions are
                    // requested; the parameter is only logged and passed on.
                    putString("is_google_direction_invoked", "${this@NearByBusStopsFragment.autoRefresh}")
                    putString("is_auto_refresh", "${autoRefresh}")
                }
                ApiClient.logEvent("bus_stop_selection_from_map", bundle)
                // An observer is added on each call and stays until the view is destroyed.
                viewModel.getStopsByCodes(listNumbers, this@NearByBusStopsFragment.autoRefresh)
                    .observe(viewLifecycleOwner) {
                        when (it?.state ?: return@observe) {
                            LoadState.SUCCESS -> {
                                it.data?.let { list ->
                                    if (list.isNotEmpty()) {
                                        // Keep the previous directions and ETA when no new directions were requested
                                        if (!this@NearByBusStopsFragment.autoRefresh && ApiClient.activeTrip != null) {
                                            list.first().apply {
                                                directionsLine = ApiClient.activeTrip?.directionsLine
                                                etaToStop = ApiClient.activeTrip?.etaToStop
                                                midPoint = ApiClient.activeTrip?.midPoint
                                            }
                                        }

                                        // The first stop returned becomes the active trip for the
                                        // panel, the route and openBusStopDetails.
                                        ApiClient.activeTrip = list.first()
                                        // A fresh response stores its ETA in
                                        // viewModel.maxDistance, and a reuse response takes it
                                        // back. Example: the first fetch gives etaToStop 420, so
                                        // maxDistance becomes 420, and later timer fetches set
                                        // etaToStop to 420.
                                        if (this@NearByBusStopsFragment.autoRefresh)
                                             viewModel.maxDistance = ApiClient.activeTrip?.etaToStop
                                        else ApiClient.activeTrip?.etaToStop = viewModel.maxDistance
                                        showDetailsPanel(n, autoRefresh)

                                        // Restarting the timer after each success puts the next
                                        // tick one full interval later.
                                        startAutoRefresh()

                                        this@NearByBusStopsFragment.autoRefresh = false
                                    }
                                }

                                showProgress(false)
                            }

                            LoadState.ERROR -> {
                                activity?.showErrorSnackBar(it.message)
                                showProgress(false)
                            }

                            // Timer and onStart fetches pass false, so they load without a dialog.
                            LoadState.LOADING -> showProgress(showDialog)
                        }
                    }
            } catch (e: Exception) {
            }
        }
    }

    private fun initMap() {
        // showNoData stays true until a result or the refresh button clears it.
        binding.showNoData = true
        activity?.let {
            (childFragmentManager.findFragmentById(R.id.mapHomePage) as SupportMapFragment?)?.apply {
                try {
                    // getMapAsync reports the map later through onMapReady on the main thread.
                    getMapAsync(this@NearByBusStopsFragment)
                } catch (e: Exception) {
                }
            }
        }
    }

    private fun setupRecyclerView() {
        // The dialog is created here, so showProgress does nothing before the view exists.
        progressDialog = activity?.createProgressDialog()
        binding.rvBusDetails.setHasFixedSize(false)
        binding.rvBusDetails.layoutManager =
            LinearLayoutManager(context, LinearLayoutManager.HORIZONTAL, false)
        binding.title = ""
        // In Arabic the refresh icon is turned 270 degrees.
        if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value) binding.imvRefresh.rotation =
            270F
    }

    /**
     * Moves the map camera to the current location with zoom level 15.
     */
    private fun moveCameraToCurrentLocation() {
        if (ApiClient.lastLocation != null) {
            val location = ApiClient.lastLocation!!
            val currentLocation = LatLng(location.latitude, location.longitude)
            try {
                // Padding in pixels (left, top, right, bottom) moves the point the camera centres
                // on, away from overlaid views.
                map?.setPadding(
                    100,
                    300, 150,
                    100
                )  // last value represents the margin at bottom
                map?.animateCamera(
                    CameraUpdateFactory.newLatLngZoom(
                        currentLocation,
                        15f
                    )
                )
            } catch (e:Exception){}
        }
    }

    /*** Open bus stop details page
     *
     */
    private fun openBusStopDetails() {
        val n = ApiClient.selectedIndex
        // Opens only for a valid selection whose active trip has routes and whose stop has a code;
        // otherwise the click does nothing.
        if (n >= 0 && n < ApiClient.nearByBusStopsList.size) {
            val selectedBusStop = ApiClient.nearByBusStopsList[n]
            val details: ArrayList<NearByBusDetails> = ApiClient.activeTrip?.stopInfo ?: arrayListOf()

            if (details.isNotEmpty() && !selectedBusStop.stopCode.isNullOrEmpty()) {
                val intent = Intent(context, NearByBusStopDetailsActivity::class.java).apply {
                    // The whole active trip goes to the details screen under the "busStopDetails"
                    // key.
                    putExtra(
                        "busStopDetails",
                        ApiClient.activeTrip
                    )
                }
                startActivity(intent)
            }
        }
    }

    /**
     * Create nearby markers.
     * @param selectedIndex The index of the selected marker. If -1, no marker is selected.
     */
    private fun createNearByMarkers(selectedIndex: Int) {
        // A new list replaces the old one; the only caller has already removed the old markers
        // with clearMarkersAndRoute.
        ApiClient.markerList = arrayListOf()
        ApiClient.nearByBusStopsList.forEachIndexed { index, busStop ->
            val lat = busStop.location?.latitude
            val lng = busStop.location?.longitude
            // Stops without coordinates get no marker; each marker's tag still holds its stop's
            // index in nearByBusStopsList.
            if (lat != null && lng != null) {
                createStopMarker(busStop, index, index == selectedIndex)
                    ?.let { ApiClient.markerList.add(it) }
            }
        }
    }

    /**
     * Draw a route on the map.
     * @param directionsLine The encoded polyline representing the route.
     * @param destination The destination coordinates.
     */
    private fun drawRoute(directionsLine: String, destination: LocationDetails) {
        routePolyline?.remove()

        val decoded = CommonUtils.shared.decodePolyline(directionsLine)
        if (!decoded.isNullOrEmpty()) {
            // The location dot is redrawn with its bearing pointing at the first decoded route
            // point.
            drawCurrentLocationAt(decoded[0])

            if (ApiClient.lastLocation != null) {
                val location = ApiClient.lastLocation!!
                // The path is extended at both ends so it joins the device and the stop. Example:
                // decoded [A, B, C] becomes [me, A, B, C, stop]. The destination coordinates must
                // be non-null.
                decoded.add(0, LatLng(location.latitude, location.longitude))
                decoded.add(
                    decoded.size,
                    LatLng(destination.latitude!!, destination.longitude!!)
                )
            }

            routePolyline = map?.drawPolyline(
                decoded,
                ContextCompat.getColor(context, R.color.colorDarkGray),
                true
            )
        }
    }

    /**
     * Bind bus stop details.
     * @param n The index of the bus stop details to bind.
     */
    private fun bindBusStopDetails(n: Int) {
        // The index must be valid in both the stop list and the marker list.
        if (n < ApiClient.nearByBusStopsList.size && n < ApiClient.markerList.size) {
            val busStopDetails = ApiClient.activeTrip
            binding.viewModel = busStopDetails
            val stopNameAr = busStopDetails?.stopNameAr
            val stopNameEn = busStopDetails?.stopNameEn
            // The Arabic name is used only in Arabic and only when it is non-empty; otherwise the
            // English name is used, even if it is null.
            binding.title =
                if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value && !stopNameAr.isNullOrEmpty()) stopNameAr else stopNameEn
            val details: ArrayList<NearByBusDetails> = busStopDetails?.stopInfo ?: arrayListOf()

            if (details.isEmpty()) binding.tvRoutes.text =
                getString(R.string.no_routes_avaliable)
            else binding.tvRoutes.text = getString(R.string.routes)

            binding.ctvNoData.visibility = View.GONE
            binding.rlBusStopDetails.visibility = View.VISIBLE
            binding.viewModel = busStopDetails
            binding.rvBusDetails.visibility =
                if (details.isEmpty()) View.GONE else View.VISIBLE
            // Changing an item in the route list opens the details screen; plain clicks do
            // nothing.
            val itemClickListener = object : ItemClickListener {
                override fun onItemChanged(position: Int, count: Int) {
                    openBusStopDetails()
                }

                override fun onClick() {
                }
            }

            val adapter = BusNumberAdapter(details, itemClickListener, ctx = context)

            if (details.isNotEmpty()) {
                // After a 200 ms delay the list scrolls to its first route; runCatching ignores
                // failures if the view is gone by then.
                Handler().postDelayed(Runnable {
                    kotlin.runCatching {
                        binding.rvBusDetails.scrollToPosition(0)
                    }
                }, 200)
            }

            binding.rvBusDetails.adapter = adapter

            // Handle click on the whole details panel
            binding.busDetailsContainer.setOnClickListener {
                openBusStopDetails()
            }
        }
    }

    private fun stopAutoRefresh() {
        if (refreshRunnable != null) {
            // Cancels only the pending post; the same runnable can be posted again by
            // startAutoRefresh.
            handler.removeCallbacks(refreshRunnable!!)
        }
    }

    /*** Zoom the map to fit the given list of locations
     *
     */
    private fun zoomToMarkers(locations: ArrayList<LocationDetails>) {
        val builder = LatLngBounds.Builder()
        // LatLngBounds.Builder.build throws when nothing was included, so this flag guards the
        // build.
        var atLeastOne = false
        for (location in locations) {
            if (location.latitude != null && location.longitude != null) {
                builder.include(LatLng(location.latitude!!, location.longitude!!))
                atLeastOne = true
            }
        }

        if (atLeastOne) {
            val bounds = builder.build()
            val padding = 100
            try {
                // A larger bottom padding is used while a trip is active.
                val paddingBottom = if (ApiClient.activeTrip != null) 350 else 100
                map?.setPadding(padding, 300, 150, paddingBottom)  // last value represents the margin at bottom

                when {
                    // The branch uses the size of the input list, including entries without
                    // coordinates. Two entries with one lacking coordinates still use the bounds
                    // branch, here bounds around a single point, with 10 px padding.
                    locations.size > 1 -> map?.animateCamera(
                        CameraUpdateFactory.newLatLngBounds(
                            bounds, 10
                        )
                    )
                    // A single location zooms to level 15 instead of fitting bounds.
                    locations.size == 1 -> {
                        if ((locations[0].latitude != null) && (locations[0].longitude != null))
                            map?.animateCamera(
                                CameraUpdateFactory.newLatLngZoom(
                                    LatLng(
                                        locations[0].latitude!!,
                                        locations[0].longitude!!
                                    ),
                                    15F
                                )
                            )
                    }
                }
            } catch (_: Throwable) {
            }
        }
    }

    private fun setRefreshEnabled(enabled: Boolean) {
        binding.imvRefresh.isEnabled = enabled
        // A disabled button is dimmed to 60 % opacity.
        binding.imvRefresh.alpha = if (enabled) 1f else 0.6f
    }

    private fun drawCurrentLocationAt(latLngPosition: LatLng) {
        // Guards the non-null location that drawCurrentLocation requires.
        if (ApiClient.lastLocation != null) drawCurrentLocation(latLngPosition)
    }

    private fun showDetailsPanel(n: Int, isAutoRefresh: Boolean) {
        binding.rvBusDetails.visibility = View.VISIBLE

        binding.rlBusStopDetails.visibility = View.VISIBLE
        // The zoom comes first; updateMarkers then draws the route, binds the panel and stores n
        // as the selection.
        zoomToRoute(n)
        updateMarkers(n)

    }

    private fun startAutoRefresh() {
        // Cancelling first keeps at most one refresh chain pending, however often this is called.
        stopAutoRefresh() // Stop existing timer first
        refreshRunnable = object : Runnable {
            override fun run() {
                // Refresh the details of the selected bus stop
                if (
                    ApiClient.nearByBusStopsList.isNotEmpty() &&
                    ApiClient.activeTrip != null &&
                    ApiClient.selectedIndex >= 0 &&
                    ApiClient.selectedIndex < ApiClient.nearByBusStopsList.size
                ) {
                    // Timer fetches show no dialog; the field autoRefresh decides whether
                    // directions are requested, and its inverse is only logged.
                    fetchBusStopDetails(ApiClient.selectedIndex, false, !autoRefresh)
                }
                // Schedule the next refresh
                refreshRunnable?.let {
                    // The task reposts itself after each run, so refreshes continue until
                    // stopAutoRefresh or a restart.
                    handler.postDelayed(it, requestTimeoutMillis())
                }
            }
        }
        // The first refresh runs one interval after the start, not at once.
        handler.postDelayed(refreshRunnable!!, requestTimeoutMillis())
    }

    /*** Shows the given nearby bus stops on the map and restores the previous selection
     *
     */
    private fun onBusStopsLoaded(busStops: ArrayList<BusStop>?) {
        // The previous list is kept to find the earlier selection by stop code; refreshNearbyStops
        // passes this same list, so the old and new lists can be one object.
        val oldBusStops = ApiClient.nearByBusStopsList
        // Passing false removes the map objects but keeps ApiClient's data.
        clearMarkersAndRoute(false)
        if (busStops != null && busStops.isNotEmpty()) {
            binding.rvBusDetails.visibility = View.GONE
            binding.rlBusStopDetails.visibility = View.GONE
            binding.ctvNoData.visibility = View.GONE
            var n = -1
            // The selection is carried over by code, not by position. Example: the old selection
            // at index 2 has code X; if X is now at index 0, n is 0; if X is gone, n stays -1.
            if (oldBusStops.isNotEmpty() && ApiClient.selectedIndex >= 0 && ApiClient.selectedIndex < oldBusStops.size) {
                val codeToMatch: String? = oldBusStops[ApiClient.selectedIndex].stopCode
                if (codeToMatch != null) {
                    for (i in busStops.indices) {
                        if (busStops[i].stopCode == codeToMatch) {
                            n = i  // Selected bus stop is found
                            break
                        }
                    }
                }
            }
            ApiClient.nearByBusStopsList = busStops
            ApiClient.selectedIndex = n
            createNearByMarkers(n)
            binding.showNoData = false
            updateLocationMarker()
            // A surviving selection is fetched again with fresh directions and a dialog.
            if (ApiClient.selectedIndex > -1) {
                autoRefresh = true
                fetchBusStopDetails(ApiClient.selectedIndex, true, true)
            }
            else {
                ApiClient.activeTrip = null
                binding.rlBusStopDetails.visibility = View.GONE
                binding.rvBusDetails.visibility = View.GONE
                // With n = -1, zoomToRoute fits all stops plus the device location.
                zoomToRoute(n)
            }
        } else {
            // Both null and empty results lead here and empty the shared list.
            ApiClient.nearByBusStopsList.clear()
            binding.ctvNoData.text = getString(R.string.no_bus_stops_near_by)
            binding.ctvNoData.visibility = View.VISIBLE

            ApiClient.nearByBusStopsList.clear()

            binding.rlBusStopDetails.visibility = View.GONE
            binding.rvBusDetails.visibility = View.GONE

            binding.showNoData = false
            updateLocationMarker()
            moveCameraToCurrentLocation()
        }
        // Re-enabled on both the empty and the non-empty path.
        setRefreshEnabled(true)
    }

    private fun showProgress(show: Boolean) {
        try {
            // Failures from showing or dismissing the dialog are ignored.
            if (show) progressDialog?.show() else progressDialog?.dismiss()
        } catch (e: Exception) {
        }
    }

    /*** Update markers of selected Bus Stop
     *
     */
    private fun updateMarkers(n: Int) {
        // The ETA bubble is redrawn first from the active trip.
        updateSelectedMarker()

        // Deselect previous selected marker view if exists
        if (ApiClient.selectedIndex >= 0 && ApiClient.selectedIndex < ApiClient.nearByBusStopsList.size && ApiClient.selectedIndex < ApiClient.markerList.size) {
            ApiClient.markerList[ApiClient.selectedIndex].remove()
            val busStop: BusStop? = ApiClient.nearByBusStopsList[ApiClient.selectedIndex]
            val marker = createStopMarker(busStop, ApiClient.selectedIndex, false)
            if (marker != null) ApiClient.markerList[ApiClient.selectedIndex] = marker
        }

        // Select current bus stop marker
        if (n >= 0 && n < ApiClient.nearByBusStopsList.size && n < ApiClient.markerList.size) {
            ApiClient.markerList[n].remove()

            val busStop: BusStop? = ApiClient.nearByBusStopsList[n]
            val marker = createStopMarker(busStop, n, true)
            if (marker != null) ApiClient.markerList[n] = marker
            bindBusStopDetails(n)

            val directionsLine = ApiClient.activeTrip?.directionsLine
            // Without directions the plain location dot is shown and any route removed; with
            // directions drawRoute redraws the dot with a bearing.
            if (directionsLine.isNullOrBlank()) {
                updateLocationMarker()
                routePolyline?.remove()
            } else {
                routePolyline?.remove()
                currentLocationMarker?.remove()
                val location = busStop?.location
                ApiClient.activeTrip?.directionsLine?.let {
                    if (location != null) drawRoute(
                        it,
                        location
                    )
                }
            }
            ApiClient.selectedIndex = n
        }
    }

    /**
     * Update the ETA marker of the active trip.
     */
    private fun updateSelectedMarker() {
        // The bubble is always removed, and it is redrawn only with a midpoint and an ETA of 0 or
        // more.
        selectedMarker?.remove()
        if (ApiClient.activeTrip != null && ApiClient.activeTrip?.etaToStop != null && ApiClient.activeTrip?.midPoint != null &&
            ApiClient.activeTrip?.etaToStop != null && ApiClient.activeTrip?.etaToStop!! >= 0
        ) {
            // etaToStop is converted to Double for formatDuration; the text is drawn into a bitmap
            // by the activity.
            val dst = ApiClient.activeTrip?.etaToStop?.toDouble() ?: return
            val bitmap =
                activity?.createEtaMarkerBitmap(CommonUtils.shared.formatDuration(dst))

            selectedMarker = if (bitmap != null) map?.addBitmapMarkerToLocation(
                CommonUtils.shared.toLatLng(ApiClient.activeTrip?.midPoint),
                bitmap
            ) else null
            selectedMarker?.zIndex = 30F
            // Anchor values are fractions of the bitmap size: u 0 is the left edge, and v 1.6 puts
            // the image's bottom 0.6 of its height above the midpoint.
            selectedMarker?.setAnchor(
                0f,
                1.6f
            )
        }
    }

    /**
     * Clear markers and route.
     * @param clearData true if all data should be cleared.
     */
    private fun clearMarkersAndRoute(clearData: Boolean) {
        // Only stop markers, the route and the ETA bubble are removed; the location dot stays.
        ApiClient.markerList.forEach {
            it.remove()
        }
        ApiClient.markerList = arrayListOf()

        // Only the out-of-area path passes true here.
        if (clearData) ApiClient.reset()

        routePolyline?.remove()
        selectedMarker?.remove()
    }

    private fun createStopMarker(busStop: BusStop?, idx: Int, isSelected: Boolean): Marker? {
        if (busStop == null) return null

        // The stop marker bitmap has an empty label; without an activity no marker is made.
        val bitmap =
            activity?.createMapMarkerBitmap("", isSelected = isSelected, isEOS = false) ?: return null

        val busStopLatitude = busStop.location?.latitude
        val busStopLongitude = busStop.location?.longitude

        var m: Marker? = null
        if (busStopLatitude != null && busStopLongitude != null) {
            m = map?.addBitmapMarkerToLocation(
                LatLng(
                    busStopLatitude,
                    busStopLongitude
                ), bitmap
            )
        }
        // The tag carries the stop index that the marker click listener reads.
        m?.tag = idx
        if (m == null) return null
        // Selected stops are drawn above unselected ones (20 versus 0).
        m.zIndex = if (isSelected) 20F else 0F
        return m
    }

    /*** Zoom the map to show the whole route between origin and destination for the selected Bus Stop
     *
     * @param n: The index of the Bus Stop. If n = -1, then zoom to all Bus Stops
     */
    private fun zoomToRoute(n: Int) {
        // step1: get all points (stop and direction lines)
        val points = arrayListOf<LocationDetails>()
        val directionLine = ApiClient.activeTrip?.directionsLine
        // The route view needs a valid index and a non-empty directions line; otherwise all stops
        // are fitted.
        if (n >= 0 && n < ApiClient.nearByBusStopsList.size && !directionLine.isNullOrEmpty()) {
            // The selected stop must have a location, because of the !! here.
            points.add(ApiClient.nearByBusStopsList[n].location!!)
            ApiClient.activeTrip?.directionsLine?.let { line ->
                CommonUtils.shared.decodePolyline(line).forEach { latLng ->
                    val lat = latLng.latitude
                    val lon = latLng.longitude
                    // Decoded points are kept only when latitude and longitude are both positive;
                    // a point at (10.0, -5.0) is dropped.
                    if (lat > 0.0 && lon > 0.0) points.add(LocationDetails(lat, lon))
                }
            }
        } else {
            for (busStop in ApiClient.nearByBusStopsList) {
                busStop.location?.let { points.add(it) }
            }
        }

        // add my location to the points
        val d = ApiClient.lastCoordinates
        // The device's coordinates, when known, are always part of the fitted area.
        if (d != null) points.add(d)

        // step2: zoom to the best fit
        zoomToMarkers(points)
    }


    /**
     * Public entry that redraws the cached stops; loadNearbyStops calls it when a list and a
     * location already exist.
     */
    fun refreshNearbyStops() {
        moveCameraToCurrentLocation()
        binding.showNoData = false
        try {
            // After 300 ms the cached list is reprocessed as if freshly loaded, and then the panel
            // for a valid selection is shown.
            Handler().postDelayed({
                onBusStopsLoaded(ApiClient.nearByBusStopsList)
                if (ApiClient.selectedIndex >= 0 && ApiClient.selectedIndex < ApiClient.nearByBusStopsList.size)
                    showDetailsPanel(ApiClient.selectedIndex,false)
            }, 300)
        } catch (_: Throwable) {
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        map = googleMap
        map?.uiSettings?.setMapToolbarEnabled(false)
        map?.uiSettings?.setCompassEnabled(false)
        activity?.setMapStyle(map)

        // Loading starts only once the map exists, so the first markers can be drawn.
        loadNearbyStops()

        /*** Bus stop marker click listeners
         *
         */
        map?.setOnMarkerClickListener { marker ->
            val idx = marker.tag
            // Markers without a tag, and the stop that is already selected, skip the fetch.
            if (idx != null && idx != ApiClient.selectedIndex) {
                val index = idx as Int
                // A new selection asks for fresh directions.
                autoRefresh = true
                fetchBusStopDetails(index, true, false)
            }
            marker.showInfoWindow()
            // Returning true stops the map's default marker handling, so the info window is shown
            // explicitly above.
            true
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        this.context = context
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_near_by_bus_stops, container,
            false
        )

        // The permission observer is started here only while connected; loadNearbyStops also
        // starts it when no cached list exists.
        if (ApiClient.connectedLiveData.value == true)
            (activity as? HomeActivity)?.observeLocationPermission()

        return binding.root
    }

    override fun onDestroy() {
        // The location service is stopped when the fragment is destroyed.
        activity?.stopService(Intent(activity, LocationFetchingService::class.java))
        super.onDestroy()
    }

    override fun onPause() {
        // Remove periodic API calls
        stopAutoRefresh()
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        // The timer restarts only when a trip was active before the pause.
        if (ApiClient.activeTrip != null) startAutoRefresh()
    }

    override fun onStart() {
        super.onStart()
        // After 2 s the selected stop is fetched again silently; if posting throws, the fetch runs
        // at once.
        if (ApiClient.selectedIndex >= 0) {
            try {
                Handler().postDelayed(
                    {
                        fetchBusStopDetails(ApiClient.selectedIndex, false, false)
                    }, 2000
                )
            } catch (_: Throwable) {
                fetchBusStopDetails(ApiClient.selectedIndex, false, false)
            }
        }
    }

    override fun onStop() {
        showProgress(false)
        // Fetches after the fragment returns request fresh directions again.
        autoRefresh = true
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The map is requested before the progress dialog is created.
        initMap()
        setupRecyclerView()

        binding.imvRefresh.setOnClickListener {
            showProgress(true)
            // Refresh drops the active trip and requests without directions, keeping ApiClient's
            // list, which onBusStopsLoaded uses to carry the selection over.
            ApiClient.activeTrip = null
            autoRefresh = false
            clearMarkersAndRoute(false)
            binding.rlBusStopDetails.visibility = View.GONE
            binding.rvBusDetails.visibility = View.GONE
            binding.showNoData = false
            updateLocationMarker()
            moveCameraToCurrentLocation()
            // If a load is already running, checkServiceArea only hides the dialog shown above.
            checkServiceArea()
        }
    }

}
