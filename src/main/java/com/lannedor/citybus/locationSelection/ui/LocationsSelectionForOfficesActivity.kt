/*
 * Lets the user pick one location and returns it to the caller as a PlaceDetails extra named
 * "placeDetails" with RESULT_OK. A pick can come from Places autocomplete predictions for the
 * search text, the saved-locations list from the view model, a reverse lookup of the last known
 * device location, or the map picker activity started with request code 155. Every one of these
 * paths ends in finishWithResult. onCreate's order matters: the places client must exist before
 * initPredictionList hands it to the adapter. initPredictionList must also set activityContext and
 * loadingDialog before the listeners and observers use them.
 */
package com.lannedor.citybus.locationSelection.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.PlaceSearchBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.LifecycleCallbacks
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.PlaceSelectionListener
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.PlacesAdapter
import com.lannedor.citybus.locationSelection.ui.adapter.RecentSearchAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient

class LocationsSelectionForOfficesActivity :  LocationPermissionActivity() {
    private lateinit var binding: PlaceSearchBaseBinding
    private val viewModel by lazy {
        ViewModelProvider(this).get(FavouriteLocationViewModel::class.java)
    }

    /**
     * Reads the first entry of a completed place-buffer task and then releases the buffer. A
     * RuntimeRemoteException thrown while reading the result is caught and ignored.
     */
    private val locationSettingsResultListener =
        OnCompleteListener<com.google.android.gms.location.places.PlaceBufferResponse> { task ->
            try {
                val response = task.result
                val firstResult = response?.get(0)
                if (firstResult != null
                    && firstResult.latLng.latitude != 0.0
                    && firstResult.latLng.longitude != 0.0
                ) {
                    firstResult.id
                }
                response?.release()
            } catch (exception: com.google.android.gms.maps.model.RuntimeRemoteException) {
            }
        }



    /**
     * While false, typing in the search field stops requesting predictions; the field's visibility
     * toggling in afterTextChanged still runs.
     */
    private var searchEnabled = true
    lateinit var placesClient: PlacesClient
    /**
     * Set in initPredictionList. The click and callback handlers use it for their intents because
     * inside those anonymous objects `this` is the listener, not the activity.
     */
    private lateinit var activityContext: Context
    private lateinit var predictionAdapter: PlacesAdapter

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this,  R.layout.activity_location_selection_for_office)
        placesClient = Places.createClient(this)
        initPredictionList()
        setupListeners()

        observeRecentLocations()
    }

    /**
     * Stays null until initPredictionList creates it, so show or dismiss calls made before then do
     * nothing because of the ?. access.
     */
    private var loadingDialog: Dialog? = null

    fun observeRecentLocations() {

        // LOADING shows the progress dialog, SUCCESS fills the recent-locations list, and ERROR
        // only dismisses the dialog.
        val resultType: LiveData<ApiResult<List<PlaceDetails>>> = viewModel.savedLocations
        resultType.observe(
            this,
            Observer<ApiResult<List<PlaceDetails>>> { it ->
                when (it?.state) {
                    LoadState.LOADING -> {
                        loadingDialog?.show()
                    }

                    LoadState.SUCCESS -> {
                        val data = it?.data
                        // A null or empty list attaches no adapter, but the dialog is still
                        // dismissed below.
                        if(data!==null&&data.isEmpty()==false){
                            val adapter = RecentSearchAdapter(
                                data,
                                AppState.PlaceCategory.Clock,
                                AppState.SortOrder.Distance,
                                false,
                                false,
                                object : ItemClickListener {
                                    override fun onClick() {

                                    }

                                    // position indexes the same list the adapter was built from,
                                    // so it must be within that list's range or get throws. The
                                    // state argument is ignored.
                                    override fun onItemChanged(state: Int, position: Int) {
                                        val data = it?.data
                                        val item = data?.get(position)!!
                                        finishWithResult(item)
                                    }

                                },
                                null)
                            binding.rvRecentLocations.setHasFixedSize(true)
                            binding.rvRecentLocations.layoutManager = LinearLayoutManager(this)
                            binding.rvRecentLocations.adapter=adapter
                        }
                        loadingDialog?.dismiss()
                    }

                    LoadState.ERROR -> {
                        loadingDialog?.dismiss()
                    }
                    else -> {}
                }

            })
    }

    private fun initPredictionList() {
        activityContext = this
        // Starts with visible true, the same state afterTextChanged restores whenever the search
        // field becomes empty.
        binding.visible=true
        loadingDialog = createProgressDialog(this)
        binding.rvPlaceSearch.layoutManager = LinearLayoutManager(this)
        // The adapter is not attached to the RecyclerView here. showPredictions attaches it only
        // once the search text is non-empty.
        predictionAdapter = PlacesAdapter(this, placesClient,
            object : PlaceSelectionListener {
                override fun onPlaceSelected(prediction: AutocompletePrediction) {
                    fetchPlaceDetails(prediction)
                }
            })
    }


    /**
     * Only a success listener is registered, so a failed fetch leaves the screen unchanged with no
     * message.
     */
    private fun fetchPlaceDetails(place: AutocompletePrediction) {
        val placeFields = listOf(
            Place.Field.ID,
            Place.Field.NAME,
            Place.Field.ADDRESS,
            Place.Field.LAT_LNG
        )

        val request = FetchPlaceRequest.builder(place.placeId, placeFields).build()

        placesClient.fetchPlace(request)
            .addOnSuccessListener(OnSuccessListener<FetchPlaceResponse> { response: FetchPlaceResponse ->
                val detailedPlace = response.place

                // Only places with a non-zero position and an id are returned
                if (detailedPlace.latLng?.latitude != 0.0 && detailedPlace.latLng?.longitude != 0.0 && detailedPlace.id != null) {
                    returnSelectedPlace(detailedPlace)
                }
            })
    }

    /**
     * For non-empty text, this attaches the prediction adapter and asks it to search that text.
     * For empty text, it detaches the adapter so no stale rows remain.
     */
    private fun showPredictions(s: CharSequence){

        when {
            s.isNotEmpty()->{
                binding.rvPlaceSearch.adapter=predictionAdapter
                predictionAdapter.searchPlaces(s.toString())

            }
            else -> {
                clearPredictions()
            }
        }

    }

    private fun clearPredictions() {

        // Detaching rather than discarding the adapter lets the next non-empty query reuse the
        // same predictionAdapter.
        binding.rvPlaceSearch.adapter = null
    }

    /**
     * Does nothing without a last known location. Otherwise it sends the coordinates as one
     * "lat,lng" string, e.g. latitude 12.5 and longitude 77.6 become "12.5,77.6".
     */
    private fun loadNearbyLocations(){
        if (ApiClient.getLastLocation() == null) return

        viewModel.getLocationFromLatLng("${ApiClient.getLastLocation()?.latitude},${ApiClient.getLastLocation()?.longitude}","").observe(
            this, Observer  { dataResource ->

                when (dataResource?.state) {
                    LoadState.LOADING -> {
                        loadingDialog?.show()
                    }
                    LoadState.SUCCESS -> {

                        val data = dataResource.data

                        if (data != null && data.results != null) {
                            val results = data.results
                            if (results != null && results.isNotEmpty()) {

                                // Only the first geocoding result supplies the place id. The
                                // address and area names are formatted from the whole response,
                                // and the coordinates come from the device location, not from the
                                // result.
                                val prediction = results[0]
                                val placeId = prediction.placeId
                                val formatedAddress = CommonUtils.shared.formatAddress(data)
                                val areaName = CommonUtils.shared.formatAreaName(data)

                                val placeDetails = PlaceDetails(
                                    placeId = placeId,
                                    addressName = formatedAddress,
                                    areaName = areaName,
                                    latitude = ApiClient.getLastLocation()?.latitude,
                                    longitude = ApiClient.getLastLocation()?.longitude,
                                    null,
                                    0.0
                                )
                                // Returns as soon as the first success carries results; an empty
                                // result list just dismisses the dialog and stays on screen.
                                finishWithResult(placeDetails)
                            }
                        }
                        loadingDialog?.dismiss()

                    }
                    LoadState.ERROR -> {
                        loadingDialog?.dismiss()
                    }

                    else -> {}
                }
            })

    }
    private fun setupListeners() {
        binding.setListener(object : LifecycleCallbacks {


            // Opens the map picker with locationFor 30 and request code 155. onActivityResult
            // matches that code.
            override fun onStart() {
                val intent = Intent(activityContext, SelectLocationFromMapActivity::class.java)
                intent.putExtra("locationFor", 30)
                startActivityForResult(intent, 155)
            }

            // Leaves without a result unless one was already set.
            override fun onStop() {
                onBackPressed()
            }

            override fun onDestroyed() {

                // Each emission of the connectivity LiveData reruns loadNearbyLocations. Because
                // LiveData delivers its current value to a newly active observer, this can run
                // right after registering.
                initMapAndObserveLocationPermission()
                ApiClient.getConnectedLiveData().observe(this@LocationsSelectionForOfficesActivity, Observer {
                    loadNearbyLocations()
                })
            }
        });


        binding.subtitleView.setOnClickListener {
            initMapAndObserveLocationPermission()

            // Observers from earlier taps are removed first, so only one stays registered.
            ApiClient.getConnectedLiveData().removeObservers(this)
            // Registering while a value is already held triggers an immediate nearby-location
            // lookup.
            ApiClient.getConnectedLiveData().observe(this, Observer {
                loadNearbyLocations()
            })
        }
        // Same launch as the callback's onStart, so both routes return through onActivityResult
        // with code 155.
        binding.titleView.setOnClickListener {
            val intent = Intent(activityContext, SelectLocationFromMapActivity::class.java)
            intent.putExtra("locationFor", 30)
            startActivityForResult(intent, 155)
        }



        binding.cetSearch.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i1: Int, i2: Int) {
            // Runs on every edit, including deletions. Clearing the field passes empty text, which
            // detaches the predictions.
            if (searchEnabled)

                showPredictions(charSequence)
            }

            override fun afterTextChanged(editable: Editable) {
                // Visible is true only while the field is empty, so clearing the text shows that
                // section again and hides the predictions.
                if(editable.toString()==""){
                    binding.visible=true
                    clearPredictions()
                }else{
                    binding.visible=false
                }
            }
        })
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Any other request code, a cancelled result, or a missing extra is ignored. An extra that
        // is present but unreadable makes the !! throw.
        if (requestCode == 155 && resultCode == Activity.RESULT_OK) {
            data?.let {
                if (it.hasExtra("placeDetails")) {
                    val placeDetails = it.getParcelableExtra<PlaceDetails>("placeDetails")
                    finishWithResult(placeDetails!!)
                }
            }
        }
    }
    /**
     * Maps the Place name to addressName and the address to areaName. A null name or address
     * becomes the text "null" through toString(), and place.id must be non-null or the !! throws.
     */
    private fun returnSelectedPlace(place: Place) {
        hideKeyboard(binding.cetSearch)
        val placeDetails = PlaceDetails(
            placeId = place.id!!,
            addressName = place.name.toString(),
            areaName = place.address.toString(),
            latitude = place.latLng?.latitude,
            longitude = place.latLng?.longitude,
            null,
            0.0
        )
        finishWithResult(placeDetails)
    }
    /**
     * setResult is called before onBackPressed so the result is in place when the activity
     * finishes. This relies on onBackPressed finishing the activity.
     */
    private fun finishWithResult(placeDetails: PlaceDetails) {
        val intent = Intent()
        intent.putExtra("placeDetails", placeDetails)
        setResult(Activity.RESULT_OK, intent)
        onBackPressed()
    }

}
