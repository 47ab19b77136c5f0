/*
 * Shows a Google map under a search header with From, To and departure-time fields, all read from
 * and written to the shared AppState.TripSelection object. Once the map is ready, the device
 * location is reverse-geocoded through the view model to fill an empty source, and refreshRoute
 * redraws the header texts, both markers and the camera from the selection. Click handlers open
 * the location list, time selection and search results screens, and results with code 153 come
 * back through onActivityResult, which checks the departure time again and refreshes. The padding
 * and marker-width fields are shared between refreshRoute, createMarkerIcon and fitBounds, and
 * delayed handlers write some of them.
 */
package com.lannedor.citybus.tripPlanner.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.os.Handler
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.RotateAnimation
import android.widget.ImageView
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.PlanDetailsBinding
import com.lannedor.citybus.binding.TripPlannerBindingBase
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.addBitmapMarkerToLocationWithDefaults
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.makeMarkerIconBitmapWithDefaults
import com.lannedor.citybus.common.parseDateTimeRange
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.homepage.HomeActivity
import com.lannedor.citybus.locationSelection.ui.LocationListActivity
import com.lannedor.citybus.trip.TripPlannerViewModel
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.gms.maps.model.LatLngBounds
import com.google.android.gms.maps.model.Marker
import java.util.Calendar
import java.util.concurrent.TimeUnit

/**
 * Trip Planner Fragment.
 * Shows the map with source and destination markers and the search header
 * (from, to and departure time).
 */
class TripPlannerFragment : Fragment(), OnMapReadyCallback {

    /**
     * Set in onAttach and used for intents, layout inflation and drawables, so those calls only
     * work while the fragment is attached.
     */
    private var fragmentContext: Context? = null
    private var map: GoogleMap? = null
    private lateinit var binding: TripPlannerBindingBase
    /**
     * True only when the last refreshRoute showed both places; while it is false, location updates
     * keep centring the camera on the user.
     */
    private var hasSource = false
    private var sourceMarker: Marker? = null
    private var destinationMarker: Marker? = null
    /**
     * Side paddings in pixels, starting at 300; the delayed pass in refreshRoute overwrites them
     * and fitBounds adds 10 on the left and 110 on the right.
     */
    var rightPadding = 300
    var leftPadding = 300
    /**
     * Half the measured label width of each marker, written 500 ms after createMarkerIcon and read
     * by refreshRoute's 600 ms pass.
     */
    var sourceMarkerWidth = 300
    var destinationMarkerWidth = 300
    /**
     * The LOADING state shows the progress dialog only while this is still true;
     * useCurrentLocation clears it right after starting its lookup.
     */
    var awaitingLocation = true
        private set
    private var loadingDialog: Dialog? = null
    /**
     * Scoped to the host activity, so it is shared with anything else using that activity's
     * provider; the first access must come while attached or activity!! throws.
     */
    val viewModel: TripPlannerViewModel by lazy {
        ViewModelProvider(activity!!).get(TripPlannerViewModel::class.java)
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        fragmentContext = context
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_trip_planner, container, false)
        return binding.root
    }

    /**
     * Dismisses the dialog so it is not left over the activity once the fragment stops; any
     * exception from dismiss is ignored.
     */
    override fun onStop() {
        try {
            loadingDialog?.dismiss()
        } catch (e: Exception) {}
        super.onStop()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Null when there is no activity, in which case every later show or dismiss call on it
        // does nothing.
        loadingDialog = activity?.let { createProgressDialog(it) }

        // initMap only requests the map, so onMapReady, and with it the first refreshRoute, runs
        // later than the listeners and the observer set up below.
        initMap()
        setupClickListeners()
        observeLocationUpdates()
    }

    private fun initMap() {
        // The header starts visible; moveCamera hides it.
        binding.setShowHeader(true)
        // The map fragment is looked up in the child fragment manager by id; getMapAsync later
        // calls onMapReady on this fragment.
        val mapFragment = childFragmentManager.findFragmentById(R.id.mapTripPlanner) as SupportMapFragment?
        mapFragment?.let {
            try {
                it.getMapAsync(this)
            } catch (e: Exception) {}
        }
    }

    private fun setupClickListeners() {
        // swap icon rotates + swap selection + refreshRoute
        binding.includeSearch.ibSwapLocations.setOnClickListener {
            rotateRefreshIcon()
            // Exchanges source and destination through a temporary, so From A and To B become From
            // B and To A before refreshRoute redraws both.
            val destinationPlaceType = AppState.TripSelection.selectedPlaceType
            AppState.TripSelection.selectedPlaceType = AppState.TripSelection.pendingPlaceType
            AppState.TripSelection.pendingPlaceType = destinationPlaceType
            refreshRoute()
        }

        // Search button
        binding.includeSearch.ibNavigateToSearch.setOnClickListener {
            val screen = AppState.TripSelection.screen
            // Only LeaveAt and ArriveBy need a time check; a departure more than a minute in the
            // past makes validateDepartureTime reset the time and return false, which stops the
            // search.
            val canProceed = (screen != "LeaveAt" && screen != "ArriveBy") || validateDepartureTime()
            if (!canProceed) return@setOnClickListener

            val src = AppState.TripSelection.selectedPlaceType
            val dest = AppState.TripSelection.pendingPlaceType

            // Search only when both places differ and have coordinates
            if (!src?.placeId.equals(dest?.placeId)
                && src?.latitude != null && src.longitude != null && dest?.latitude != null && dest.longitude != null
            ) {
                // The button stays disabled for one second so a quick second tap cannot start the
                // screen twice.
                binding.includeSearch.ibNavigateToSearch.isEnabled = false
                val intent = Intent(fragmentContext, SearchResultsActivity::class.java)
                // Uses the same request code as time selection, so onActivityResult handles both
                // results the same way.
                startActivityForResult(intent, 153)
                Handler().postDelayed({ binding.includeSearch.ibNavigateToSearch.isEnabled = true }, 1000)
                return@setOnClickListener
            }

            // If not enough info — show appropriate snackbar
            val snackBarMsgResId = when {
                // The From field is checked first, then To; with both filled, the search was
                // refused because both places share a placeId.
                binding.includeSearch.ctvFrom.text.isNullOrEmpty() -> R.string.select_from_loc
                binding.includeSearch.ctvTo.text.isNullOrEmpty() -> R.string.select_to_loc
                else -> R.string.canot_same_location
            }
            activity?.let {
                showErrorSnackBarWithDefaults(it, getString(snackBarMsgResId))
            }
        }

        // Source -> opens LocationListActivity
        binding.includeSearch.llFrom.setOnClickListener {
            // Passes locationFor 10 here and 20 for the To field; the screen is started without a
            // request code, so nothing comes back through onActivityResult.
            binding.includeSearch.llFrom.isEnabled = false
            val intent = Intent(activity, LocationListActivity::class.java)
            intent.putExtra("locationFor", 10)
            startActivity(intent)
            Handler().postDelayed({ binding.includeSearch.llFrom.isEnabled = true }, 1000)
        }

        // Destination -> opens LocationListActivity
        binding.includeSearch.llTo.setOnClickListener {
            binding.includeSearch.llTo.isEnabled = false
            val intent = Intent(activity, LocationListActivity::class.java)
            intent.putExtra("locationFor", 20)
            startActivity(intent)
            Handler().postDelayed({ binding.includeSearch.llTo.isEnabled = true }, 1000)
        }

        // "when" / departure button
        binding.includeSearch.ctvWhen.setOnClickListener {
            // Locks the When field for one second and opens time selection, whose result arrives
            // with code 153.
            binding.includeSearch.ctvWhen.isEnabled = false
            val intent = Intent(fragmentContext, TimeSelectionActivity::class.java)
            startActivityForResult(intent, 153)
            Handler().postDelayed({ binding.includeSearch.ctvWhen.isEnabled = true }, 1000)
        }
    }

    override fun onMapReady(googleMap: GoogleMap) {
        // Stored before anything else, because refreshRoute and moveCamera do nothing to the map
        // while this field is null.
        this.map = googleMap
        activity?.let { setMapStyle(it, map) }

        // If user location available, re-center the camera on it
        if (CommonUtils.shared.hasValidLocation() && ApiClient.lastLocation != null) {
            // moveCamera only zooms here when no source is selected yet; it hides the header
            // either way.
            val currentLatLng = LatLng(ApiClient.lastLocation!!.latitude, ApiClient.lastLocation!!.longitude)
            moveCamera(currentLatLng)
        }

        // initLocation may fill the source, and refreshRoute then draws whatever the selection
        // already holds.
        initLocation()
        refreshRoute()
    }

    /**
     * Starts the location check on the host activity and reverse-geocodes the current location,
     * right away if it is known, otherwise on each update of ApiClient.connectedLiveData.
     */
    private fun initLocation() {
        (activity as HomeActivity).observeLocationPermission()

        // Without a known location, each connectedLiveData update tries again; useCurrentLocation
        // does nothing once a source exists.
        if (ApiClient.lastLocation == null) {
            ApiClient.connectedLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer { isConnected ->
                useCurrentLocation()
            })
        } else {
            // If we already have lastLocation, we can proceed to reverse-geocode here
            useCurrentLocation()
        }
    }

    // Re-centre the camera on the user's location while no complete route is shown
        private fun observeLocationUpdates() {
            // Registers a second observer on the same LiveData as initLocation; it ignores the
            // emitted value and reads ApiClient.lastLocation instead.
            if (activity == null) return
            (activity as? HomeActivity)?.observeLocationPermission()
    
            ApiClient.connectedLiveData.observe(viewLifecycleOwner, androidx.lifecycle.Observer {
                val currentLatLng = ApiClient.lastLocation
                // Follows the user only while the last refresh did not show both places.
                if (CommonUtils.shared.hasValidLocation() && !hasSource && currentLatLng != null) {
                    moveCamera(LatLng(currentLatLng.latitude, currentLatLng.longitude))
                }
            })
        }

    /**
     * If permission available and there is no selectedPlaceType, perform reverse geocode for current location.
     */
    private fun useCurrentLocation() {
        // The !! relies on ApiClient.lastLocation being non-null whenever hasValidLocation is
        // true; a null here throws.
        if (CommonUtils.shared.hasValidLocation() && AppState.TripSelection.selectedPlaceType == null) {
            val current = ApiClient.lastLocation!!
            reverseGeocode(current.latitude, current.longitude)
            awaitingLocation = false
        }
    }

    // viewModel-backed reverse geocode; the first result becomes the source place
    private fun reverseGeocode(latitude: Double, longitude: Double) {
        // The query is the coordinates as "lat,lng", for example "51.5,-0.12", with an empty
        // second argument; the observer uses the fragment as lifecycle owner.
        viewModel.getLocations("$latitude,$longitude", "")
            .observe(this, Observer { result ->
                when (result?.state) {
                    LoadState.LOADING -> {
                        if (awaitingLocation) loadingDialog?.show()
                    }
                    LoadState.SUCCESS -> {
                        val response = result.data
                        if (response != null && !response.results.isNullOrEmpty()) {
                            // Only the first result supplies the placeId, while the name and area
                            // text are formatted from the whole response.
                            val locationObj = response.results!![0]
                            val place = PlaceDetails(
                                placeId = locationObj.placeId,
                                placeName = CommonUtils.shared.formatAddress(response),
                                address = CommonUtils.shared.formatAreaName(response),
                                latitude = latitude,
                                longitude = longitude,
                                time = null,
                                distance = 0.0
                            )

                            // Keeps the current location from becoming both ends of the trip;
                            // refreshRoute still runs, so the header shows the unchanged
                            // selection.
                            if (!CommonUtils.shared.isSamePlace(
                                    AppState.TripSelection.pendingPlaceType, place
                                )
                            ) {
                                AppState.TripSelection.selectedPlaceType = place
                            }
                            refreshRoute()
                        }
                        // Dismissed after any success, even when the response has no results.
                        loadingDialog?.dismiss()
                    }
                    LoadState.ERROR -> {
                        loadingDialog?.dismiss()
                    }
                    else -> {}
                }
            })
    }

    // refreshRoute updates the header texts, the markers and the camera
    private fun refreshRoute() {
        // Old markers are removed first, so each refresh leaves at most one source and one
        // destination marker.
        sourceMarker?.remove()
        destinationMarker?.remove()

        // routeShown becomes true only when the destination is shown and the source was shown
        // before it.
        var sourceShown = false
        var routeShown = false

        val selectedPlace = AppState.TripSelection.selectedPlaceType
        if (selectedPlace != null && !selectedPlace.placeName.isNullOrEmpty()
            && selectedPlace.latitude != null && selectedPlace.longitude != null
        ) {
            // Header text is "name, address", for example "Central Station, Downtown", or just the
            // name when the address is empty.
            var address = selectedPlace.placeName
            if (!selectedPlace.address.isNullOrEmpty()) {
                address = "$address, ${selectedPlace.address}"
            }
            binding.includeSearch.ctvFrom.text = address

            val lat = selectedPlace.latitude
            val lng = selectedPlace.longitude
            if (lat != null && lng != null) {
                LatLng(lat, lng).let { latLng ->
                    Log.d("MarerCheck", "In source  "+ latLng.latitude.toString()+", "+latLng.longitude.toString())
                    // The source marker bitmap comes from createMarkerIcon with isSource true;
                    // with no map yet, the marker stays null.
                    sourceMarker = map?.addBitmapMarkerToLocationWithDefaults(latLng, createMarkerIcon(selectedPlace.placeName, true))
                }
            }
            loadingDialog?.dismiss()
            sourceShown = true
        } else {
            binding.includeSearch.ctvFrom.text = ""
        }

        val pendingPlace = AppState.TripSelection.pendingPlaceType
        if (pendingPlace != null && !pendingPlace.placeName.isNullOrEmpty()
            && pendingPlace.latitude != null && pendingPlace.longitude != null
        ) {
            var address = pendingPlace.placeName
            if (!pendingPlace.address.isNullOrEmpty()) {
                address = "$address, ${pendingPlace.address}"
            }
            binding.includeSearch.ctvTo.text = address

            val lat = pendingPlace.latitude
            val lng = pendingPlace.longitude
            if (lat != null && lng != null) {
                LatLng(lat, lng).let { latLng ->
                    Log.d("MarerCheck", "In destination "+ latLng.latitude.toString()+", "+latLng.longitude.toString())
                    destinationMarker = map?.addBitmapMarkerToLocationWithDefaults(latLng, createMarkerIcon(pendingPlace.placeName, false))
                }
            }
            loadingDialog?.dismiss()
            routeShown = sourceShown
        } else {
            binding.includeSearch.ctvTo.text = ""
        }

        // Feeds observeLocationUpdates, which stops following the user once both places are shown.
        hasSource = routeShown

        // Build bounds (use LatLngBounds builder)
        val sourceLatLng = AppState.TripSelection.selectedPlaceType?.latitude?.let { lat ->
            AppState.TripSelection.selectedPlaceType?.longitude?.let { lng ->
                LatLng(lat, lng)
            }
        }
        // Built from coordinates alone, so a place with coordinates but no name still counts for
        // the camera, though it gets no marker.
        val destLatLng = AppState.TripSelection.pendingPlaceType?.latitude?.let { lat ->
            AppState.TripSelection.pendingPlaceType?.longitude?.let { lng ->
                LatLng(lat, lng)
            }
        }

        // Move the camera to whichever single location is set
        var cameraMoved = false
        try {
            // Exactly one point set means zoom 15 on it: a source with no destination centres on
            // the source.
            when {
                sourceLatLng != null && destLatLng == null -> {
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(sourceLatLng, 15f))
                    cameraMoved = true
                }
                sourceLatLng == null && destLatLng != null -> {
                    map?.moveCamera(CameraUpdateFactory.newLatLngZoom(destLatLng, 15f))
                    cameraMoved = true
                }
                else -> {
                    // Both exist or neither exists — use bounds fitting below
                }
            }
        } catch (ev: Exception) {
            // A failed move is counted as done, so no bounds fitting follows.
            cameraMoved = true // prevent further attempts
        }

        if (!cameraMoved) {
            // With both points set, the bounds are fitted at once with the current paddings, the
            // header is hidden, and the delayed pass fits them again with recomputed paddings.
            if (sourceLatLng != null && destLatLng != null) {
                // Delay padding calculation so the map view has been laid out.
                Handler().postDelayed({
                    try {
                        val proj = map?.projection
                        // The selection is read again after 600 ms; if a coordinate was cleared
                        // meanwhile, !! throws into the catch below, and fitBounds still runs with
                        // the earlier values.
                        val source = LatLng(
                            AppState.TripSelection.selectedPlaceType?.latitude!!,
                            AppState.TripSelection.selectedPlaceType?.longitude!!
                        )
                        val destination = LatLng(
                            AppState.TripSelection.pendingPlaceType?.latitude!!,
                            AppState.TripSelection.pendingPlaceType?.longitude!!
                        )
                        // Screen positions in pixels, used to find which half of the screen each
                        // marker sits in.
                        val sourceScreen = proj?.toScreenLocation(source)
                        val destScreen = proj?.toScreenLocation(destination)

                        // Screen width 
                        val screenWidth = activity?.let { getScreenWidth(it) }

                        // adjust padding if markers are close to the left or right of the screen

                        if (screenWidth != null &&  sourceScreen != null &&  destScreen != null) {
                            // marker widths are measured in px (pixels)
                            if (sourceScreen.x <= (screenWidth / 2)) {
                                // Each side takes the width of the first marker found on that
                                // half, source first. With width 1080, source x 300 and
                                // destination x 800, left gets the source width and right the
                                // destination width; with both on the left half, the right padding
                                // keeps its old value.
                                leftPadding = sourceMarkerWidth
                            } else if (destScreen.x <= (screenWidth / 2)) {
                                leftPadding = destinationMarkerWidth
                            }

                            if (sourceScreen.x > (screenWidth / 2)) {
                                rightPadding = sourceMarkerWidth
                            } else if (destScreen.x > (screenWidth / 2)) {
                                rightPadding = destinationMarkerWidth
                            }
                        }
                    } catch (ignored: Exception) {}

                    // Then apply map padding and fit the bounds
                    fitBounds(sourceLatLng, destLatLng) 
                }, 600)
                
                // This immediate fit uses the paddings left by the previous run, or the initial
                // 300 px.
                fitBounds(sourceLatLng, destLatLng)

                // sourceLatLng is non-null here, so a source is selected and this call only hides
                // the header.
                moveCamera(sourceLatLng)

            } else {
                // Neither location is set; fitBounds leaves the camera as it is
                fitBounds(sourceLatLng, destLatLng)
            }
        }

        // Without a token the field shows "leave now" and the timestamp is refreshed from the
        // current time; validateDepartureTime multiplies it by 1000, treating it as seconds.
        if (AppState.TripSelection.token == null) {
            binding.includeSearch.ctvWhen.text = getString(R.string.leave_now)
            val currentTimeInSeconds = TimeUnit.MILLISECONDS.toSeconds(System.currentTimeMillis())
            AppState.TripSelection.timestamp = parseDateTimeRange(
                currentTimeInSeconds, 
                currentTimeInSeconds
            ) / 1000
        } else {
            binding.includeSearch.ctvWhen.text = AppState.TripSelection.token
        }

        // The label follows the selected mode, with any other value using the generic when text.
        binding.includeSearch.ctvWhenLabel.text = when (AppState.TripSelection.screen) {
            "LeaveAt" -> getString(R.string.leave_at)
            "ArriveBy" -> getString(R.string.arrive_by)
            else -> getString(R.string.when_label)
        }
    }

    // Create marker for rectangular View 
    private fun createMarkerIcon(placeName: String?, isSource: Boolean): Bitmap {
        // A null name gives an empty label.
        val name = placeName ?: ""
        // Inflate the layout with rectangular text view and icon ids
        val customMarkerView: View = View.inflate(fragmentContext, R.layout.custome_marker_view_tripplanner, null)

        val iconDestination: ImageView = customMarkerView.findViewById<ImageView>(R.id.imvMarker)

        val iconSource: ImageView = customMarkerView.findViewById<ImageView>(R.id.imvMarkerSourceTripPlanner)

        val tvDestination = customMarkerView.findViewById<CusBusTextView>(R.id.tvLocDestinationText)

        val tvSource = customMarkerView.findViewById<CusBusTextView>(R.id.tvLocSourceText)

        // Both branches put the name in tvDestination and hide tvSource; only the visible icon and
        // its drawable differ between source and destination.
        if(isSource) // If marker for source
        {
            // Only show source icon and Text
            tvSource.visibility = View.GONE
            tvDestination.visibility = View.VISIBLE
            iconSource.visibility = View.VISIBLE
            iconDestination.visibility = View.GONE
            iconSource.background =  fragmentContext?.getDrawable(R.drawable.ic_trip_plan_src_icon)
            tvDestination.text = name.trim()
        }
        else // If marker for destination
        {
            tvDestination.text = name.trim()
            // Only show destination icon and Text
            tvSource.visibility = View.GONE
            tvDestination.visibility = View.VISIBLE
            iconSource.visibility = View.GONE
            iconDestination.visibility = View.VISIBLE
            iconDestination.background =  fragmentContext?.getDrawable(R.drawable.ic_trip_plan_dest_icon)
        }

        // Measured 500 ms later and halved, for example a 240 px label gives 120; the value is
        // kept only for refreshRoute's later padding pass.
        Handler().postDelayed({

            try {
                if(isSource) {
                    sourceMarkerWidth = tvDestination.measuredWidth / 2
                }
                else{
                    destinationMarkerWidth = tvDestination.measuredWidth / 2
                }
            } catch (ex: Exception) {
            }

        }, 500)

        // Convert root view to bitmap
        return makeMarkerIconBitmapWithDefaults(activity!!, customMarkerView)
    }

    /**
     * Returns true when there is no timestamp or it is no older than one minute. At 10:00:00,
     * 09:59:30 passes but 09:58:30 fails.
     */
    private fun validateDepartureTime(): Boolean {
        // If timestamp exists but is in the past (relative to now minus one minute), fallback to LeaveNow
        AppState.TripSelection.timestamp?.let { ts ->
            val timestamp = ts * 1000 // Convert seconds to milliseconds
            val now = Calendar.getInstance().timeInMillis
            if (timestamp < (now - 60 * 1000)) {
                activity?.let {
                    showErrorSnackBar(
                        activity = it,
                        message = getString(R.string.update_leave_at_and_arrive_by_to_leave_now),
                        duration = 0
                    )
                }
                // Switching to LeaveNow and clearing the token makes refreshRoute write "leave
                // now" and a fresh timestamp; false tells the caller to stop.
                AppState.TripSelection.screen = "LeaveNow"
                AppState.TripSelection.token = null
                refreshRoute()
                return false
            }
        }
        return true
    }

    /**
     * Zooms to 15 only when no source is selected, so a chosen source is never pulled back to the
     * user; the header is hidden on every call.
     */
    private fun moveCamera(source: LatLng) {
        if (AppState.TripSelection.selectedPlaceType == null) {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(source, 15f))
        }
        binding.setShowHeader(false)
    }

    private fun rotateRefreshIcon() {
        // Turns the swap icon half a turn around its centre over 500 ms, once; with no fill
        // setting, it snaps back afterwards.
        val rotation = RotateAnimation(
            0f,
            180f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        rotation.duration = 500
        rotation.repeatCount = 0
        binding.includeSearch.ibSwapLocations.startAnimation(rotation)
    }

    private fun fitBounds(sourceLatLng: LatLng?, destLatLng: LatLng?) {
        val builder = LatLngBounds.Builder()
        // The early return avoids building empty bounds, which LatLngBounds.Builder rejects with
        // an exception.
        if (sourceLatLng == null && destLatLng == null) {
            return
        }
        sourceLatLng?.let { builder.include(it) }
        destLatLng?.let { builder.include(it) }
        val bounds = builder.build()

        try {
            // Set padding so the bounds are fully visible excluding top UI.
            map?.setPadding(leftPadding + 10, computeMapPadding(), rightPadding + 110, 0)
            val update = CameraUpdateFactory.newLatLngBounds(bounds, 10)
            // Errors, such as moving to bounds before the map view has a size, are ignored and the
            // camera stays where it was.
            map?.moveCamera(update)
        } catch (e: Throwable) {
        }
    }

    private fun computeMapPadding(): Int {
        val headerHeight = 0
        // Measured heights are 0 before layout, so early calls give only the 300 px margin; with a
        // 120 px title and a 400 px block, the top padding is 820.
        val titleHeight = binding.tvTripPlannerTitle.measuredHeight + headerHeight
        val infoHeight = binding.includeSearch.llContentDetails.measuredHeight
        return ( titleHeight + infoHeight + (300))
    }
  
      override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
          super.onActivityResult(requestCode, resultCode, data)
          // Only a successful result with code 153 counts; cancelled screens leave the header as
          // it was.
          if (requestCode == 153 && resultCode == Activity.RESULT_OK) {
              binding.includeSearch.ctvWhenLabel.text = when (AppState.TripSelection.screen) {
                  "LeaveAt" -> getString(R.string.leave_at)
                  "ArriveBy" -> getString(R.string.arrive_by)
                  else -> getString(R.string.when_label)
              }
  
              if (AppState.TripSelection.screen == "LeaveAt"  || AppState.TripSelection.screen == "ArriveBy") {
                  // A stale time triggers its own refreshRoute inside validateDepartureTime, and
                  // the call below refreshes once more.
                  validateDepartureTime()
              }
              refreshRoute()
          }
      }
}

// Names this screen reads on the bindings of its layout.
private val TripPlannerBindingBase.includeSearch get() = headerInclude
private val TripPlannerBindingBase.tvTripPlannerTitle get() = titleView
/**
 * The handlers above reach every header view through these aliases, so changing a target here
 * moves that behaviour to another view.
 */
private val PlanDetailsBinding.ibSwapLocations get() = btnBack
private val PlanDetailsBinding.ibNavigateToSearch get() = btnClose
private val PlanDetailsBinding.ctvFrom get() = tvPlanTitle
private val PlanDetailsBinding.ctvTo get() = tvPlanSubtitle
private val PlanDetailsBinding.ctvWhen get() = tvDuration
private val PlanDetailsBinding.ctvWhenLabel get() = tvStatus
private val PlanDetailsBinding.llFrom get() = layoutContent
private val PlanDetailsBinding.llTo get() = layoutFooter
private val PlanDetailsBinding.llContentDetails get() = layoutHeader

// The place details in the form this screen builds them.
private fun PlaceDetails(placeId: String?, placeName: String?, address: String?, latitude: Double?, longitude: Double?,
                         time: Any?, distance: Double?) =
    PlaceDetails(placeId, placeName, address, latitude, longitude, null, distance, null, null)
