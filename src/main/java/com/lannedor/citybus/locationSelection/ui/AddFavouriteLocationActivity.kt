/*
 * Lets the user pick a place by typing a search, moving a map, tapping current location or
 * choosing a recent entry, and then sends the chosen place on to a categorization screen. Every
 * path ends in showSelectedLocation, which stores the place in selectedLocation, writes its label
 * into the search field and enables the Add button. Typed text drives autocomplete through
 * PlacesAdapter, and a picked prediction is fetched in full through PlacesClient. Map idle events
 * and current-location taps are reverse-geocoded through the view model. viewModel.locations is
 * the shared favourites list: loadRecentLocations reads it to flag recent entries, and
 * saveFavourite and removeFavourite change it and then reload.
 */
package com.lannedor.citybus.locationSelection.ui

import android.app.Activity
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.LocationSearchBinding
import com.lannedor.citybus.common.ItemActionListener
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.OnCountChangedListener
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.PlaceSelectionListener
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.AppState.PlaceCategory as LocationIconType
import com.lannedor.citybus.common.AppState.SortOrder as LocationInfoType
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.setMapStyle
import com.lannedor.citybus.common.showErrorSnackBarWithDefaults
import com.lannedor.citybus.customUi.widget.CusBusEditText
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.PlacesAdapter
import com.lannedor.citybus.locationSelection.ui.adapter.RecentSearchAdapter
import com.google.android.gms.maps.CameraUpdateFactory
import com.google.android.gms.maps.GoogleMap
import com.google.android.gms.maps.OnMapReadyCallback
import com.google.android.gms.maps.SupportMapFragment
import com.google.android.gms.maps.model.LatLng
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.PlacesClient

/**
 * Implements OnMapReadyCallback so that setupMap can pass the activity itself to getMapAsync. The
 * callback then installs the camera-idle listener that drives the reverse-geocoding path.
 */
class AddFavouriteLocationActivity : LocationPermissionActivity(), OnMapReadyCallback {
    private lateinit var lBinder: LocationSearchBinding
    private lateinit var progressDialog: Dialog
    /**
     * Stays null until onMapReady runs. moveMapTo uses a safe call, so a camera move asked for
     * earlier is skipped, but its address lookup still runs.
     */
    private var map: GoogleMap? = null

    /**
     * The place that the Add button acts on. It is written only by showSelectedLocation and read
     * through getSelectedLocation.
     */
    private var selectedLocation: PlaceDetails? = null
    private lateinit var predictionAdapter: PlacesAdapter
    private var searchTextWatcher: TextWatcher? = null
    /**
     * Set when a map-idle lookup finds no usable address. The next time the search field becomes
     * empty, afterTextChanged uses the flag to show the choose-from-map section instead of the
     * recent list, and then resets it.
     */
    private var placeSelected = false
    /**
     * Makes observeCurrentLocation centre the map only once: on the first connectivity emission
     * after a last location is known.
     */
    private var locationFixed = false

    /**
     * Replaced on each successful loadRecentLocations that returns data, and read by
     * removeFavourite through the getter. It is null until the first non-empty load.
     */
    private var recentLocationsAdapter: RecentSearchAdapter? = null

    // Place search is suppressed while the search field is filled programmatically
    private var searchEnabled = true

    /**
     * Asks for permissions, then uses connectivity updates as the trigger to check
     * ApiClient.getLastLocation(). The observer stays registered for the activity's lifetime, and
     * locationFixed limits the map move to the first emission that has a location. That move calls
     * loadAddressForCoordinates with fromCurrent false, so the progress dialog is shown.
     */
    private fun observeCurrentLocation() {
        requiredPermissions()
        ApiClient.isNetworkConnected().observe(this, Observer<Boolean> {
            if (!locationFixed && ApiClient.getLastLocation() != null) {
                locationFixed = true
                moveMapTo(
                        LatLng(
                                ApiClient.getLastLocation()!!.latitude,
                                ApiClient.getLastLocation()!!.longitude
                        )
                )
            }
        })
    }

    /**
     * Called only from loadRecentLocations, on the first load, when viewModel.locations has at
     * most one entry. On success it replaces the list with the loaded data if there is any, then
     * appends a fixed entry with category 100. It then reloads the recent list.
     */
    private fun observeFavouriteLocations() {
        viewModel.favouriteLocations.observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                }
                LoadState.SUCCESS -> {
                    val cachedLocation = PlaceDetails(
                            "XYZ",
                            getString(R.string.favorite_location)
                    )
                    cachedLocation.category = 100
                    if (!it.data.isNullOrEmpty()) {
                        // Swaps in the loaded list object instead of merging. Any entries that
                        // came through the intent extra are dropped when the load returns data.
                        viewModel.locations = it.data!!
                    }
                    viewModel.locations.add(cachedLocation)
                    // Passing false stops loadRecentLocations from calling
                    // observeFavouriteLocations again, so the two methods do not recurse.
                    loadRecentLocations(false)
                }
                LoadState.ERROR -> {
                }
                null -> {

                }
            }
        })
    }

    /**
     * Reverse-geocodes one point through the view model. The coordinates go as a "lat,lng" string:
     * 1.5 and 2.25 give "1.5,2.25". fromCurrent true marks a call from the camera-idle listener.
     * In that case the dialog is not shown while loading, and a success also writes the name into
     * the heading. A result with data goes to showSelectedLocation. With no result, the field is
     * cleared and the heading shows the unavailable text.
     */
    private fun loadAddressForCoordinates(latitude: Double, longitude: Double, fromCurrent: Boolean) {

        val coordinates = "$latitude,$longitude"
        viewModel.getLocationFromLatLng(coordinates, "").observe(this, Observer { response ->
            when (response?.state) {
                LoadState.LOADING -> {
                    if (!fromCurrent) {
                        progressDialog.show()
                    }
                }
                LoadState.SUCCESS -> {
                    if (response.data != null) {
                        val geocodingResponse = response.data!!
                        if (CommonUtils.hasGeocodeResults(geocodingResponse)) {
                            // Only the first result's place_id is taken. The name and area text
                            // come from CommonUtils helpers that read the whole response.
                            if (geocodingResponse.results != null && !geocodingResponse.results.isNullOrEmpty() && ((geocodingResponse.results?.size ?: 0) > 0)) {
                                val addressResults = geocodingResponse.results!![0]
                                val locationName =
                                        CommonUtils.formatAddress(geocodingResponse)
                                val address =
                                        CommonUtils.formatAreaName(geocodingResponse)
                                val place = PlaceDetails(
                                        addressResults.place_id,
                                        locationName,
                                        address,
                                        latitude,
                                        longitude,
                                        null,
                                        0.0
                                )
                                showSelectedLocation(place)
                                if (fromCurrent) {

                                    lBinder.tvLocationHeading.text = locationName
                                }
                                progressDialog.dismiss()
                                // Returns from the observer lambda so that the code below, which
                                // clears the field and shows the unavailable heading, is skipped
                                // on success.
                                return@Observer
                            } else {
                                if (fromCurrent) {
                                    // The setText("") below runs the text watcher at once. Because
                                    // this flag is already set, the watcher shows the
                                    // choose-from-map section instead of the recent list.
                                    placeSelected = true
                                }
                            }
                        } else {
                            if (fromCurrent) {
                                placeSelected = true
                            }
                        }

                        // Clearing the field disables Add through the watcher, so a failed lookup
                        // leaves nothing that can be added. The flag changes above must come
                        // before this line.
                        lBinder.cetSearch.setText("")
                        lBinder.tvLocationHeading.text =
                                getString(R.string.unavailable_service)
                    }
                    progressDialog.dismiss()
                }
                LoadState.ERROR -> {
                    progressDialog.dismiss()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Runs the same reverse-geocode for ApiClient.getLastLocation(), which must be non-null here.
     * The click handler in setupListeners checks this before calling. It always shows the dialog,
     * and an empty result only dismisses the dialog without touching the field. The coordinates
     * stored in the place are read again at success time, not taken from the string that was sent.
     */
    private fun loadCurrentLocationAddress() {
        val coordinates =
                ApiClient.getLastLocation()!!.latitude.toString() + "," + ApiClient.getLastLocation()!!.longitude.toString()
        viewModel.getLocationFromLatLng(coordinates, "")
                .observe(this, Observer { response ->
                    when (response?.state) {

                        LoadState.LOADING -> {
                            progressDialog.show()
                        }

                        LoadState.SUCCESS -> {
                            if (response.data != null) {
                                val geocodingResponse = response.data
                                if (geocodingResponse != null && geocodingResponse.results != null && !geocodingResponse.results.isNullOrEmpty()) {
                                    val addressResults = geocodingResponse.results!![0]
                                    val placeId = addressResults.place_id
                                    val locationName =
                                            CommonUtils.formatAddress(geocodingResponse)
                                    val address =
                                            CommonUtils.formatAreaName(geocodingResponse)


                                    val place = PlaceDetails(
                                            placeId,
                                            locationName,
                                            address,
                                            ApiClient.getLastLocation()?.latitude,
                                            ApiClient.getLastLocation()?.longitude,
                                            null,
                                            0.0
                                    )
                                    showSelectedLocation(place)
                                }
                            }
                            progressDialog.dismiss()
                        }
                        LoadState.ERROR -> {
                            // An error with code 1000 closes the dialog without a message. Every
                            // other code shows its message in a snackbar.
                            if (response.code != 1000) {
                                showErrorSnackBarWithDefaults(response.message)
                            }
                            progressDialog.dismiss()
                        }
                        else -> {
                        }
                    }
                })
    }

    /**
     * These three helpers switch between the map section and the recent section. The predictions
     * list is a separate view, and afterTextChanged controls whether it is shown.
     */
    private fun showRecentLocations() {
        lBinder.rlChooseFromMapSection.visibility = View.GONE
        lBinder.rlRecentLocationSection.visibility = View.VISIBLE
    }

    private fun hideAllSections() {
        lBinder.rlChooseFromMapSection.visibility = View.GONE
        lBinder.rlRecentLocationSection.visibility = View.GONE
    }

    private fun showChooseFromMap() {
        lBinder.rlChooseFromMapSection.visibility = View.VISIBLE
        lBinder.rlRecentLocationSection.visibility = View.GONE
    }

    /**
     * If the layout has no fragment with this id, getMapAsync is never called and map stays null.
     * An exception from getMapAsync is swallowed and has the same result.
     */
    private fun setupMap() {
        val mapFragment = supportFragmentManager.findFragmentById(R.id.mapFragment) as SupportMapFragment?
        mapFragment?.let {
            try {
                it.getMapAsync(this@AddFavouriteLocationActivity)
            } catch (e: Exception) {

            }
        }

    }

    /**
     * Fills viewModel.locations from the "favouriteLocations" extra before recents load, so
     * loadRecentLocations can flag favourites without fetching them. It then builds
     * predictionAdapter. Its selection callback fetches full place details, and its count callback
     * toggles the no-data label. predictionAdapter is lateinit, so this must run before any typed
     * search reaches onSearchQueryChanged.
     */
    private fun setupSearch() {
        intent.getParcelableArrayListExtra<PlaceDetails>("favouriteLocations")?.let {
            viewModel.locations = it
        }
        showChooseFromMap()
        lBinder.rvPlaceSearch.layoutManager = LinearLayoutManager(this)
        predictionAdapter = PlacesAdapter(this,
                placesClient, object : PlaceSelectionListener {
            override fun onPlaceSelected(prediction: AutocompletePrediction) {
                fetchPlaceDetails(prediction)
            }
        }, object : OnCountChangedListener {
            override fun onCountChanged(count: Int) {
                val query = lBinder.cetSearch.text.toString().trim()
                // The label shows only for a non-blank query with no predictions. Count 0 with
                // "abc" shows it; count 0 with "" or with spaces only hides it.
                if (count <= 0 && query != "") {
                    lBinder.ctvNoData.visibility = View.VISIBLE
                } else {
                    lBinder.ctvNoData.visibility = View.GONE
                }
                // An enabled Add button means a place is already selected, so the label is hidden
                // whatever the count.
                if (lBinder.ctvAdd.isEnabled) {
                    lBinder.ctvNoData.visibility = View.GONE
                }
            }
        })
    }

    /**
     * Zooms to level 15. The move is skipped if map is null or the call throws, but the lookup
     * below always runs, with fromCurrent false, so the dialog shows.
     */
    private fun moveMapTo(lng: LatLng) {
        try {
            map?.moveCamera(CameraUpdateFactory.newLatLngZoom(lng, 15f))
        } catch (e: Exception) {

        }
        loadAddressForCoordinates(lng.latitude, lng.longitude, false)
    }

    /**
     * Asks only for ID, NAME, ADDRESS and LAT_LNG, which are the fields onPlaceSelected reads.
     * Only a success listener is attached.
     */
    private fun fetchPlaceDetails(prediction: AutocompletePrediction) {
        val request = FetchPlaceRequest.builder(prediction.placeId, listOf(
                Place.Field.ID, Place.Field.NAME, Place.Field.ADDRESS, Place.Field.LAT_LNG))
                .build()
        placesClient.fetchPlace(request).addOnSuccessListener {
            val place = it.place
            // A place whose latitude or longitude is exactly 0.0, or whose id is null, is dropped.
            // If latLng is null, both comparisons see null != 0.0 as true, so that place passes
            // with null coordinates.
            if (place.latLng?.latitude != 0.0 && place.latLng?.longitude != 0.0 && place.id != null) {
                onPlaceSelected(place)
            }
        }
    }

    /**
     * Any non-empty text, even spaces only, attaches the prediction adapter and runs a query.
     * Empty text detaches it. The watcher calls this only while searchEnabled is true.
     */
    private fun onSearchQueryChanged(text: CharSequence) {
        if (text.toString() != "") {
            showPredictions()
            predictionAdapter.searchPlaces(text.toString())
            hideAllSections()
        } else clearPredictions()
    }

    private fun clearPredictions() {
        lBinder.rvPlaceSearch.adapter = null
    }

    private fun onPlaceSelected(place: Place) {
        // place.id is safe to unwrap here because fetchPlaceDetails lets through only places with
        // a non-null id.
        val location = PlaceDetails(
                place.id!!,
                place.name.toString(),
                place.address.toString(),
                place.latLng?.latitude,
                place.latLng?.longitude,
                null,
                0.0
        )
        clearPredictions()
        // Clearing the field first runs the watcher, which disables Add, hides predictions and
        // switches sections. showSelectedLocation then fills the field and enables Add again.
        lBinder.cetSearch.setText("")
        hideKeyboard(lBinder.cetSearch)
        showSelectedLocation(location)
        lBinder.cetSearch.clearFocus()
    }

    private fun setAddButtonEnabled(enabled: Boolean) {
        lBinder.ctvAdd.isEnabled = enabled
        // 125 of 255 dims the background to about half while the button is disabled.
        lBinder.ctvAdd.background.alpha = if (enabled) 255 else 125
    }

    private fun setupListeners() {
        lBinder.ivBack.setOnClickListener { onBackPressed() }
        lBinder.ctvCurrentLocation.setOnClickListener {
            hideKeyboard(lBinder.cetSearch)
            lBinder.ctvNoData.visibility = View.GONE
            // Permissions are requested before observing. The observer below waits until a last
            // location exists.
            requiredPermissions()

            // Runs the lookup once a click, on the first emission that has a location.
            ApiClient.isNetworkConnected().observe(this, object : Observer<Boolean> {
                // Written as an object, not a lambda, so that this refers to the observer and it
                // can remove itself. Emissions with no location leave it registered, so it can
                // still fire later.
                override fun onChanged(value: Boolean) {
                    if (ApiClient.getLastLocation() == null) return
                    ApiClient.isNetworkConnected().removeObserver(this)
                    lBinder.cetSearch.clearFocus()
                    loadCurrentLocationAddress()
                }
            })
        }

        lBinder.ctvChooseFromMap.setOnClickListener {
            lBinder.cetSearch.clearFocus()
            lBinder.ctvNoData.visibility = View.GONE
            hideKeyboard(lBinder.cetSearch)
            showChooseFromMap()
        }

        searchTextWatcher = object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(input: CharSequence, start: Int, before: Int, count: Int) {
                // searchEnabled stops only the query. afterTextChanged still runs for text set by
                // code.
                if (searchEnabled) {
                    onSearchQueryChanged(input)
                }
            }

            override fun afterTextChanged(s: Editable) {
                // Runs on every change, including setText("") from onPlaceSelected, the lookups
                // and the focus listener. So any clear disables Add and changes the visible
                // section.
                if (s.toString() == "") {
                    setAddButtonEnabled(false)
                    lBinder.rvPlaceSearch.visibility = View.GONE
                    if (placeSelected) {
                        placeSelected = false
                        showChooseFromMap()
                    } else {
                        showRecentLocations()
                    }
                } else {
                    lBinder.rvPlaceSearch.visibility = View.VISIBLE
                }
            }
        }
        lBinder.cetSearch.addTextChangedListener(searchTextWatcher)
        // Gaining focus wipes the shown selection text, and the watcher then disables Add.
        // selectedLocation keeps its value, but the button can no longer be clicked until a new
        // place is shown.
        lBinder.cetSearch.setOnFocusChangeListener { _, hasFocus ->
            if (hasFocus) {
                lBinder.cetSearch.setText("")
                showRecentLocations()
            }
        }
        // Sends the custom field's back-press callback to EditTextBackPressListener, which only
        // clears focus.
        lBinder.cetSearch.setBackPressedListener(EditTextBackPressListener())
        lBinder.ctvAdd.setOnClickListener {
            // Add is enabled only after showSelectedLocation, but this null check still guards the
            // force-unwrap.
            if (getSelectedLocation() != null) {
                openCategorization(getSelectedLocation()!!)
            }
        }
    }

    /**
     * A nested class, not an inner one, so it keeps no reference to the activity and acts only on
     * the edit text it receives.
     */
    class EditTextBackPressListener : CusBusEditText.OnBackPressedListener {
        override fun onBackPressed(editText: CusBusEditText) {
            editText.clearFocus()
        }
    }

    private fun showSelectedLocation(place: PlaceDetails?) {
        // Turns off search first, so the setText below does not run a prediction query. It is
        // turned back on 500 ms later through a Handler on the current thread.
        searchEnabled = false
        // Strips a repeated name from the address. For name "Mall" and address "Mall, Block 3":
        // removing "Mall" gives ", Block 3", and removing all commas and trimming gives "Block 3".
        // The field then shows "Mall, Block 3". Every comma goes, so "Mall, A, B" becomes "A B".
        // This changes the passed object, which may be an item in the recent list.
        if (place?.placeName != null && place.address != null && place.address!!.startsWith(place.placeName!!.trim())
        ) {
            place.address = place.address!!.replace(place.placeName!!, "").trim()
            place.address = place.address!!.replace(",", "").trim()

        }
        selectedLocation = place

        // If the name or the address is null, the place is still stored, but the field and the Add
        // button are not changed.
        if (selectedLocation?.placeName != null && selectedLocation?.address != null) {
            val location = selectedLocation!!.placeName + ", " + selectedLocation!!.address
            lBinder.cetSearch.setText(location)

            Handler().postDelayed(Runnable {
                searchEnabled = true
            }, 500)
            setAddButtonEnabled(true)
        }

    }

    private fun showPredictions() {
        lBinder.rvPlaceSearch.adapter = predictionAdapter
    }

    /**
     * getLastLocation is force-unwrapped only when the location check passes. The idle listener
     * fires after every camera stop, including the move started by moveMapTo. So that move's
     * lookup (fromCurrent false) and the idle lookup (fromCurrent true) can both run.
     */
    override fun onMapReady(googleMap: GoogleMap?) {
        map = googleMap
        setMapStyle(googleMap)

        if (CommonUtils.isLocationInKuwait()) {
            moveMapTo(LatLng(ApiClient.getLastLocation()!!.latitude, ApiClient.getLastLocation()!!.longitude))
        }

        map?.setOnCameraIdleListener {
            // The heading shows loading until the lookup writes either the place name or the
            // unavailable text.
            lBinder.tvLocationHeading.text = getString(R.string.loading)
            val target = map?.cameraPosition?.target
            if (target != null) {
                loadAddressForCoordinates(target.latitude, target.longitude, true)
            }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 154 matches the request code used by openCategorization. When that screen returns
        // RESULT_OK, this screen passes RESULT_OK to its own caller with an empty intent and
        // closes.
        if (requestCode == 154 && resultCode == Activity.RESULT_OK) {
            setResult(Activity.RESULT_OK, Intent())
            onBackPressed()
        }
    }

    /**
     * Created on first use and scoped to this activity. Every method here shares the same
     * viewModel.locations list.
     */
    private val viewModel: FavouriteLocationViewModel by lazy {
        ViewModelProvider(this).get(FavouriteLocationViewModel::class.java)
    }

    /**
     * Created in onCreate before setupSearch gives it to PlacesAdapter and before any
     * fetchPlaceDetails call.
     */
    lateinit var placesClient: PlacesClient
    /**
     * lBinder is bound before any step that touches views. setupListeners registers the watcher
     * before setupSearch creates predictionAdapter, which is safe because no text changes in
     * between. loadRecentLocations(true) runs last, so viewModel.locations is already filled from
     * the intent when it checks the list size.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        lBinder = DataBindingUtil.setContentView(this, R.layout.activity_add_favourite_location)
        placesClient = Places.createClient(this)
        observeCurrentLocation()
        progressDialog = createProgressDialog()
        lBinder.tvLocationHeading.text = getString(R.string.loading)
        setAddButtonEnabled(false)
        setupListeners()
        setupSearch()
        setupMap()
        loadRecentLocations(true)
    }

    fun getSelectedLocation(): PlaceDetails? {
        return selectedLocation
    }

    fun getRecentLocationsAdapter(): RecentSearchAdapter? {
        return recentLocationsAdapter
    }

    /**
     * Registers a new observer on every call. Recent entries are flagged as favourite when
     * latitude and longitude are exactly equal as doubles: 1.5 matches 1.5, but 1.5 does not match
     * 1.50001. The adapter's callbacks capture this emission's list, so their indexes refer to
     * that list.
     */
    fun loadRecentLocations(fromStart: Boolean) {
        viewModel.getSavedLocations().observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {

                }

                LoadState.SUCCESS -> {
                    if (!it.data.isNullOrEmpty()) {
                        lBinder.ctvRecentLocationHead.visibility = View.VISIBLE
                        // Flagging happens only when the list holds more than one entry. With one
                        // or zero, the first load fetches favourites instead, and later loads flag
                        // nothing.
                        if (viewModel.locations.isNotEmpty() && viewModel.locations.size > 1) {
                            for (j in 0 until viewModel.locations.size) {
                                for (i in 0 until it.data!!.size) {
                                    if (viewModel.locations[j].latitude == it.data!![i].latitude &&
                                            viewModel.locations[j].longitude == it.data!![i].longitude
                                    ) {
                                        it.data!![i].isFavourite = true
                                    }

                                }
                            }
                        } else {
                            if (fromStart) {
                                observeFavouriteLocations()
                            }
                        }


                        setRecentLocationsAdapter(RecentSearchAdapter(it.data!!,
                                LocationIconType.Clock,
                                LocationInfoType.Distance,
                                true,
                                true,
                                object : ItemClickListener {
                                    override fun onItemChanged(position: Int, id: Int) {
                                        lBinder.cetSearch.clearFocus()
                                        hideKeyboard(lBinder.cetSearch)
                                        // The second callback argument, id, is the index into the
                                        // list here, not position.
                                        val place = it.data!![id]
                                        showSelectedLocation(place)
                                    }

                                    override fun onClick() {}
                                },
                                object : ItemActionListener {
                                    override fun onRangeChanged(positionStart: Int, itemCount: Int) {
                                        // The callback's itemCount is passed as the favourite id,
                                        // and positionStart is passed as the index into the list.
                                        removeFavourite(itemCount, it.data, positionStart)
                                    }

                                    override fun onSelected(position: Int) {
                                        saveFavourite(it.data!![position], position)
                                    }

                                    override fun onClick() {}
                                }))

                        lBinder.rvRecentLocations.setHasFixedSize(true)
                        lBinder.rvRecentLocations.layoutManager = LinearLayoutManager(this)

                        lBinder.rvRecentLocations.adapter = getRecentLocationsAdapter()
                    } else {
                        lBinder.ctvRecentLocationHead.visibility = View.GONE
                    }
                }

                LoadState.ERROR -> {

                }
                else -> {
                }
            }
        })
    }

    fun setRecentLocationsAdapter(recentSearchAdapter: RecentSearchAdapter?) {
        this.recentLocationsAdapter = recentSearchAdapter
    }

    /**
     * Fetches the home and office status before opening the categorization screen. Missing flags
     * default to false. If the data is null on success, the dialog closes and nothing opens. The
     * result is handled in onActivityResult.
     */
    fun openCategorization(placeDetails: PlaceDetails) {
        viewModel.getHomeOfficeStatus().observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> progressDialog.show()
                LoadState.SUCCESS -> {
                    progressDialog.dismiss()
                    if (it.data != null) {
                        val intent =
                                Intent(this, FavouriteLocationCategorizationActivity::class.java)
                        intent.putExtra("placeDetails", placeDetails)
                        intent.putExtra(
                                "isHomeSaved",
                                it.data?.homeSaved ?: false
                        )
                        intent.putExtra(
                                "isOfficeSaved",
                                it.data?.officeSaved ?: false
                        )
                        startActivityForResult(intent, 154)
                    }
                }
                LoadState.ERROR -> {
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog.dismiss()
                }
                else -> {
                }
            }
        })
    }

    /**
     * On success, removes the first entry in viewModel.locations with a matching id. The loop
     * stops there because removeAt shifts later items, while the loop range was fixed at the start
     * size. The recent entry at placePosition is then unflagged, its id cleared and saved through
     * updateLocation. After that the recent list reloads, RESULT_OK is set so the caller sees the
     * change, and the field is cleared.
     */
    fun removeFavourite(favId: Int, detailsList: List<PlaceDetails>?, placePosition: Int) {
        viewModel.removeFavourite(favId).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog.show()
                }

                LoadState.SUCCESS -> {
                    progressDialog.dismiss()
                    for (i in 0 until viewModel.locations.size) {
                        if (viewModel.locations[i].id != null && viewModel.locations[i].id == favId) {
                            viewModel.locations.removeAt(i)
                            break
                        }
                    }
                    if (!detailsList.isNullOrEmpty()) {
                        // placePosition must be a valid index into detailsList. A null or empty
                        // list skips this whole block.
                        detailsList[placePosition].isFavourite = false
                        detailsList[placePosition].id = null
                        viewModel.updateLocation(detailsList[placePosition])
                        getRecentLocationsAdapter()?.setRecentSearches(detailsList)
                    }
                    getRecentLocationsAdapter()?.notifyDataSetChanged()
                    showErrorSnackBarWithDefaults(getString(R.string.favourite_removed_succesfully))
                    loadRecentLocations(false)
                    val data = Intent()
                    setResult(RESULT_OK, data)
                    lBinder.cetSearch.setText("")
                }
                LoadState.ERROR -> {
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog.dismiss()
                }
                else -> {
                }
            }
        })
    }

    fun saveFavourite(place: PlaceDetails, i: Int) {
        // Clears the id on the passed object before saving. That object is the entry from the
        // recent list.
        place.id = null
        viewModel.saveLocation(place).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog.show()
                }

                LoadState.SUCCESS -> {
                    progressDialog.dismiss()

                    // Only a non-empty viewModel.locations gets the update, append, reload, result
                    // and field clear. The success snackbar shows either way. The returned data,
                    // if present, is appended in place of the given place.
                    if (viewModel.locations.isNotEmpty()) {
                        if (it.data != null) {
                            viewModel.updateLocation(it.data!!)
                        }
                        viewModel.locations.add(it.data ?: place)
                        loadRecentLocations(false)
                        val data = Intent()
                        setResult(RESULT_OK, data)
                        lBinder.cetSearch.setText("")
                    }

                    showErrorSnackBarWithDefaults(getString(R.string.favourite_added_succesfully))
                }
                LoadState.ERROR -> {
                    showErrorSnackBarWithDefaults(it.message)
                    progressDialog.dismiss()
                }
                else -> {
                }
            }
        })
    }

}
