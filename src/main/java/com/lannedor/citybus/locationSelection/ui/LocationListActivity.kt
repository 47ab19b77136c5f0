/*
 * Runs a place search screen: text typed into cetSearch goes to PlacesAdapter for autocomplete
 * predictions, and a chosen prediction is fetched with PlacesClient, saved through
 * FavouriteLocationViewModel and handed to the trip planner together with locationFor. For users
 * whose login preference reads "userCompletedLogin" it also builds a horizontal favourites row
 * from the view model's shared favouriteList, which loadFavourites ends with an extra entry that
 * opens AddFavouriteLocationActivity. Position-selected callbacks from that row open a delete
 * dialog. Two tabs swap the Recent and Recommended fragments in flFragment, and refreshFragment
 * asks the Recent one to reload after saves and deletes. onCreate must bind the layout and create
 * placesClient before initViews builds the prediction adapter from it, and listeners are attached
 * only after that.
 */
package com.lannedor.citybus.locationSelection.ui

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.Window
import android.view.WindowManager
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.SearchBinding2
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.OnCountChangedListener
import com.lannedor.citybus.common.OnPositionSelectedListener
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.PlaceSelectionListener
import com.lannedor.citybus.common.CommonUtils as PreferenceHelper
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.hideKeyboard
import com.lannedor.citybus.common.getScreenWidth
import com.lannedor.citybus.common.navigateToTripPlanner
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.customUi.widget.CusBusTextView
import com.lannedor.citybus.customUi.widget.CustomFontButton
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.FavouriteLocationAdapter
import com.lannedor.citybus.locationSelection.ui.adapter.PlacesAdapter
import com.google.android.gms.tasks.OnCompleteListener
import com.google.android.gms.tasks.OnSuccessListener
import com.google.android.gms.tasks.Task
import com.google.android.libraries.places.api.Places
import com.google.android.libraries.places.api.model.AutocompletePrediction
import com.google.android.libraries.places.api.model.Place
import com.google.android.libraries.places.api.net.FetchPlaceRequest
import com.google.android.libraries.places.api.net.FetchPlaceResponse
import com.google.android.libraries.places.api.net.PlacesClient
import com.google.android.material.tabs.TabLayout
import java.util.Arrays

class LocationListActivity : LocationPermissionActivity() {
    /**
     * Assigned to the activity itself in initViews; every use of context here comes after that
     * assignment.
     */
    private lateinit var context: Context
    private lateinit var binding: SearchBinding2
    /**
     * Created in onCreate before initViews runs, because the PlacesAdapter built there and
     * fetchPlaceDetails both need it.
     */
    lateinit var placesClient: PlacesClient
    private lateinit var progressDialog: Dialog
    private lateinit var predictionAdapter: PlacesAdapter
    private lateinit var textWatcher: TextWatcher
    /**
     * Stays null until setupFavourites runs for the first time; the ERROR branch of loadFavourites
     * uses that null to seed the row only once.
     */
    var favouriteAdapter: FavouriteLocationAdapter? = null
        private set
    /**
     * favouriteList on this view model is the one list shared by the adapter, the click listeners,
     * deleteFavourite and loadFavourites, so index positions from the adapter are read straight
     * against it.
     */
    private val favouriteLocationViewModel by lazy {
        ViewModelProvider(this).get(FavouriteLocationViewModel::class.java)
    }
    /**
     * onTextChanged only forwards text to filterPredictions while this is true.
     */
    private var searchEnabled = true
    /**
     * Taken from the "locationFor" intent extra, falling back to 20 when the extra is absent, and
     * passed unchanged to each fragment's arguments and to navigateToTripPlanner.
     */
    var locationFor = 20
        private set

    private object LocationSettingsCompleteListener : OnCompleteListener<com.google.android.gms.location.places.PlaceBufferResponse> {
        override fun onComplete(task: Task<com.google.android.gms.location.places.PlaceBufferResponse>) {
            try {
                val response = task.result
                val firstResult = response?.get(0)

                if (firstResult != null && firstResult.latLng.latitude != 0.0 && firstResult.latLng.longitude != 0.0) {
                    firstResult.id
                }
                response?.release()
            } catch (exception: com.google.android.gms.maps.model.RuntimeRemoteException) {
            }
        }
    }

    private fun initViews() {
        context = this
        binding.cetSearch.requestFocus()
        locationFor = intent.getIntExtra("locationFor", 20)

        // Built before loadFavourites can run below, because that observer shows and dismisses
        // this dialog.
        progressDialog = createProgressDialog(this)
        val recent: TabLayout.Tab = binding.tlFavourites.newTab()
        recent.text = getString(R.string.recent)
        // Passing true selects Recent, but the tab listener is attached later in setupListeners,
        // so no fragment appears from this; showRecentFragment is called explicitly further down.
        binding.tlFavourites.addTab(recent, true)

        val recommended: TabLayout.Tab = binding.tlFavourites.newTab()
        recommended.text = getString(R.string.recommended)
        binding.tlFavourites.addTab(recommended)

        // Only the exact value "userCompletedLogin" loads favourites; any other value, including a
        // missing preference, skips the favourites row entirely.
        when (PreferenceHelper.getStringPref("userLoginStatus")) {
            "userCompletedLogin" -> {
                loadFavourites()
                binding.searchActive = false
            }
            else -> binding.searchActive = true
        }

        showRecentFragment()
        binding.rvPlaceSearch.layoutManager = LinearLayoutManager(context)

        predictionAdapter = PlacesAdapter(
                this,
                placesClient,
                object : PlaceSelectionListener {
                    override fun onPlaceSelected(prediction: AutocompletePrediction) {
                        fetchPlaceDetails(prediction)
                    }
                },
                object : OnCountChangedListener {
                    // The no-data label is shown only when the count is zero and the trimmed text
                    // is non-empty; for example, count 0 with text "  " trims to "" and keeps it
                    // hidden.
                    override fun onCountChanged(count: Int) {
                        val searchText = binding.cetSearch.text.toString().trim()
                        binding.ctvNoData.visibility = when {
                            count > 0 || searchText == "" -> View.GONE
                            else -> View.VISIBLE
                        }
                    }
                }
        )
    }

    private fun showRecentFragment() {
        val fragment = RecentLocationsFragment()
        replaceFragment(fragment)
    }

    private fun showRecommendedFragment() {
        val fragment = RecommendedLocationsFragment()
        replaceFragment(fragment)
    }

    /**
     * Every fragment gets locationFor in its arguments, and replacing the contents of flFragment
     * is what lets refreshFragment find the current fragment by that container id.
     */
    private fun replaceFragment(fragment: Fragment) {
        try {
            val bundle = Bundle()
            bundle.putInt("locationFor", locationFor)
            val fragmentTransaction = supportFragmentManager.beginTransaction()
            fragment.arguments = bundle
            fragmentTransaction.replace(R.id.flFragment, fragment)
            fragmentTransaction.commit()
        } catch (e: Exception) {
        }
    }

    private fun fetchPlaceDetails(prediction: AutocompletePrediction) {
        val placeId = prediction.placeId
        // Only these four fields are requested, so id, name, address and latLng are the only Place
        // values saveSelectedPlace can rely on.
        val placeFields = Arrays.asList(
                Place.Field.ID,
                Place.Field.NAME,
                Place.Field.ADDRESS,
                Place.Field.LAT_LNG
        )

        val request = FetchPlaceRequest.builder(placeId, placeFields).build()

        // Only a success listener is registered, so a failed fetch leaves the screen unchanged.
        placesClient.fetchPlace(request).addOnSuccessListener(object : OnSuccessListener<FetchPlaceResponse> {
            override fun onSuccess(response: FetchPlaceResponse) {
                val place = response.place
                // A null latLng makes both comparisons true, so what blocks saving is an exact 0.0
                // coordinate or a null id.
                if (place.latLng?.latitude != 0.0 && place.latLng?.longitude != 0.0 && place.id != null) {
                    saveSelectedPlace(place)
                }
            }
        })
    }

    /**
     * Non-empty input attaches the prediction adapter and starts a search; empty input detaches
     * it, which empties the visible list.
     */
    private fun filterPredictions(input: CharSequence) {
        if (input.toString() != "")
            showPredictionList()
        when (input.toString()) {
            "" -> clearPredictions()
            else -> predictionAdapter.searchPlaces(input.toString())
        }
    }

    /**
     * position and id come from the moment the dialog was opened; each call observes a new result
     * from observeCategoryAdded.
     */
    private fun deleteFavourite(position: Int, id: Int) {
        favouriteLocationViewModel.observeCategoryAdded(id).observe(this, Observer {
            when (it?.state) {
                LoadState.LOADING -> {
                    progressDialog.show()
                }

                LoadState.SUCCESS -> {
                    // The row is removed by its index in the shared list, not by id, and the
                    // Recent fragment is then reloaded.
                    favouriteLocationViewModel.favouriteList.removeAt(position)
                    favouriteAdapter?.notifyDataSetChanged()
                    progressDialog.dismiss()
                    refreshFragment()
                }

                LoadState.ERROR -> {
                    showErrorSnackBar(this@LocationListActivity, it.message)
                    progressDialog.dismiss()
                }
                else -> {}
            }
        })
    }
    /**
     * The !! on id relies on fetchPlaceDetails having already checked that id is non-null.
     */
    private fun saveSelectedPlace(place: Place) {
        val placeDetails = PlaceDetails(
                placeId = place.id!!,
                placeName = place.name.toString(),
                address = place.address.toString(),
                lat = place.latLng?.latitude,
                long = place.latLng?.longitude,
                null,
                0.0
        )
        favouriteLocationViewModel.addLocation(placeDetails)
        clearPredictions()
        // Clearing the text runs the text watcher: onTextChanged passes "" to filterPredictions,
        // which detaches the adapter again, and afterTextChanged hides the search list and shows
        // llContent.
        binding.cetSearch.setText("")
        hideKeyboard(this, binding.cetSearch)
        refreshFragment()
        // Navigation comes last, after the location is saved and the search UI is reset.
        navigateToTripPlanner(this, placeDetails, locationFor)
    }

    /**
     * Runs after every successful load and builds a new adapter over the same shared list each
     * time.
     */
    private fun setupFavourites() {
        refreshFragment()
        val favLocations = favouriteLocationViewModel.favouriteList
        val itemClickListener = object : ItemClickListener {
            override fun onItemChanged(pageIndex: Int, position: Int) {
                // The add entry is appended last in loadFavourites, so the last position opens the
                // add screen; for example, with [Home, Office, add] position 2 opens it and
                // position 0 goes to the trip planner. Size 1 means only that entry is present.
                if (favouriteLocationViewModel.favouriteList.size == 1 || position == favouriteLocationViewModel.favouriteList.size - 1) {
                    val intent = Intent(context, AddFavouriteLocationActivity::class.java).apply {
                        this.putExtra("favouriteLocations", favouriteLocationViewModel.favouriteList)

                    }
                    // Request code 154 is matched in onActivityResult, where RESULT_OK reloads the
                    // favourites.
                    startActivityForResult(intent, 154)
                } else {
                    val favLocation = favouriteLocationViewModel.favouriteList[position]

                    when {
                        // This renames the list item in place. Home is stored as "0" and Office as "1";
                        // any other name is a custom one.
                        favLocation.placeName == "0" -> favLocation.placeName = getString(R.string.home)
                        favLocation.placeName == "1" -> favLocation.placeName = getString(R.string.office)
                    }

                    navigateToTripPlanner(this@LocationListActivity, favLocation, locationFor)
                }
            }

            override fun onClick() {

            }
        }
        val positionSelectedListener = object : OnPositionSelectedListener {
            override fun onPositionSelected(pos: Int) {
                // The item's id can be null, in which case showDeleteDialog returns without
                // showing anything.
                showDeleteDialog(pos, favouriteLocationViewModel.favouriteList[pos].id)
            }
        }

        favouriteAdapter = FavouriteLocationAdapter(
            context,
            favLocations,
            itemClickListener,
            positionSelectedListener
        )
        with(binding.rvFavourites) {
            setHasFixedSize(true)
            // Favourites scroll horizontally in a single row.
            layoutManager = LinearLayoutManager(this@LocationListActivity.context, RecyclerView.HORIZONTAL, false)
        }
        binding.rvFavourites.adapter = favouriteAdapter
    }

    private fun setupListeners() {
        textWatcher = object : TextWatcher {
            override fun afterTextChanged(searchText: Editable) {
                // The raw text is compared here without trimming, so whitespace-only text still
                // shows the prediction list, while onCountChanged trims it.
                when (searchText.toString()) {
                    "" -> {
                        binding.ctvNoData.visibility = View.GONE
                        binding.rvPlaceSearch.visibility = View.GONE
                        binding.llContent.visibility = View.VISIBLE
                    }
                    else -> {
                        binding.rvPlaceSearch.visibility = View.VISIBLE
                        binding.llContent.visibility = View.GONE
                    }
                }
            }
            override fun beforeTextChanged(
                searchText: CharSequence,
                start: Int,
                count: Int,
                after: Int
            ) { }

            override fun onTextChanged(
                searchText: CharSequence,
                start: Int,
                before: Int,
                count: Int
            ) { if (searchEnabled) { filterPredictions(searchText) } }
        }

        binding.cetSearch.addTextChangedListener(textWatcher)
        binding.ivBack.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The keyboard is hidden first so it does not stay open after the screen closes.
                hideKeyboard(this@LocationListActivity, binding.cetSearch)
                onBackPressed()
            }
        })
        binding.tlFavourites.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab) {
                // Selection and reselection share one path, so tapping the current tab again
                // rebuilds its fragment.
                onTabReselected(tab)
            }
            override fun onTabUnselected(tab: TabLayout.Tab) {
            }
            // Selecting a tab, or reselecting it, swaps fragments. Position 0 is Recent and any
            // other position is Recommended.
            override fun onTabReselected(tab: TabLayout.Tab) {
                if(tab.position == 0){
                    showRecentFragment()
                }else{
                    showRecommendedFragment()
                }
            }
        })
    }

    private fun showPredictionList() {
        binding.rvPlaceSearch.adapter = predictionAdapter
    }

    /**
     * The dialog reuses the dialog_logout layout, hides its header, replaces the message text and
     * is sized to 80% of the screen width.
     */
    private fun showDeleteDialog(position: Int, id: Int?) {
        if(id == null) return
        val deleteDialog = Dialog(context)
        deleteDialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        deleteDialog.setContentView(R.layout.dialog_logout)

        // With cancel and outside-touch disabled, only the two buttons can close the dialog.
        deleteDialog.setCancelable(false)
        deleteDialog.setCanceledOnTouchOutside(false)
        deleteDialog.window?.setLayout(
                (getScreenWidth(this) * 0.8).toInt(),
                (WindowManager.LayoutParams.WRAP_CONTENT)
        )
        deleteDialog.window?.setBackgroundDrawable(ContextCompat.getDrawable(context,R.drawable.background_rounded_cornor_white_for_logout))

        val btnYes = deleteDialog.findViewById<View>(R.id.btnYes) as CustomFontButton
        val btnNo = deleteDialog.findViewById<View>(R.id.btnNo) as CustomFontButton
        val ctvHead = deleteDialog.findViewById<View>(R.id.ctvHead) as CusBusTextView
        val tvOtpInfo = deleteDialog.findViewById<View>(R.id.tvOtpInfo) as CusBusTextView

        ctvHead.text = getString(R.string.delete)
        ctvHead.visibility = View.GONE

        tvOtpInfo.text = getString(R.string.want_to_delete_this_location)

        btnYes.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                // The dialog is dismissed before the delete starts, so only the progress dialog
                // shows while the delete runs.
                deleteDialog.dismiss()
                deleteFavourite(position, id)
            }
        })

        btnNo.setOnClickListener(DialogCancelClickListener(deleteDialog))

        deleteDialog.show()
    }

    /**
     * Cancels the dialog it was given, so the No button closes it without deleting anything.
     */
    internal class DialogCancelClickListener(val deleteDialog: Dialog) : View.OnClickListener {
        override fun onClick(v: View?) {
            deleteDialog.cancel()
        }
    }

    /**
     * Detaching the adapter empties the list; showPredictionList attaches the same adapter again.
     */
    private fun clearPredictions() {
        binding.rvPlaceSearch.adapter = null
    }

    /**
     * Only RecentLocationsFragment is reloaded; when Recommended is showing, nothing happens.
     */
    fun refreshFragment() {
        val fragment = supportFragmentManager?.findFragmentById(R.id.flFragment)
        if(fragment is RecentLocationsFragment){
            fragment.observeRecentLocations()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        when (requestCode) {
            154 -> {
                // Results other than RESULT_OK leave the current favourites list as it is.
                if (resultCode == Activity.RESULT_OK) {
                    loadFavourites()
                }
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_location_list)
        placesClient = Places.createClient(this)
        initViews()
        setupListeners()
    }

    /**
     * Each call observes a new result from getFavouriteLocations and handles the loading, success
     * and error states.
     */
    fun loadFavourites() {
        favouriteLocationViewModel.getFavouriteLocations().observe(this, Observer {
            when (it?.state) {
                LoadState.SUCCESS -> {
                    // The shared list is cleared and the old adapter notified before new data
                    // arrives, so the adapter never points at rows that were removed.
                    favouriteLocationViewModel.favouriteList.clear()
                    favouriteAdapter?.notifyDataSetChanged()
                    // This entry, with place id "XYZ" and category 100, is the one whose click
                    // opens the add screen.
                    val addNewFavoriteLocation = PlaceDetails("XYZ", getString(R.string.favorite_location))
                    addNewFavoriteLocation.category = 100
                    if(!it.data.isNullOrEmpty() ) {
                        // Empty or null data skips setLocations, leaving the list holding only the
                        // add entry.
                        favouriteLocationViewModel.setLocations(it.data!!)
                    }
                    // Appended after setLocations so it sits in the last position that the click
                    // listener checks for.
                    favouriteLocationViewModel.favouriteList.add(addNewFavoriteLocation)

                    setupFavourites()
                    progressDialog.dismiss()
                }

                LoadState.ERROR -> {
                    // Only the first failure, before any adapter exists, builds the row with the
                    // add entry alone; later failures keep the list already shown.
                    if (favouriteAdapter == null) {
                        val addNewFavoriteLocation = PlaceDetails("XYZ", getString(R.string.favorite_location))
                        addNewFavoriteLocation.category = 100
                        favouriteLocationViewModel.favouriteList.add(addNewFavoriteLocation)
                        setupFavourites()
                    }
                    showErrorSnackBar(this@LocationListActivity, it.message)
                    progressDialog.dismiss()
                }

                LoadState.LOADING ->
                    progressDialog.show()
                else -> {}
            }
        })
    }
}
