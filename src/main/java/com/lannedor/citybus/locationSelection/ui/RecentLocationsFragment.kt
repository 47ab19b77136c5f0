/*
 * Shows the user's recently searched places in a list and lets them open one in the trip planner,
 * mark or unmark it as a favourite, use the current position, or pick a point on a map. It shares
 * FavouriteLocationViewModel with its host LocationListActivity and reads recent places from
 * savedLocations only after login is complete. Each network-backed action observes an ApiResult
 * LiveData, shows the progress dialog on LOADING, and dismisses it, usually with a snackbar, on
 * SUCCESS or ERROR. After a favourite changes, the host's loadFavourites is called.
 */
package com.lannedor.citybus.locationSelection.ui

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.ProfileListBindingBase
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ItemActionListener
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.navigateToTripPlanner
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.AppState.PlaceCategory as LocationIconType
import com.lannedor.citybus.common.AppState.SortOrder as LocationInfoType
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.RecentSearchAdapter

class RecentLocationsFragment : Fragment() {

    private lateinit var binding: ProfileListBindingBase
    private var progressDialog: Dialog? = null
    private var locationActivity: LocationListActivity? = null
    private var adapter: RecentSearchAdapter? = null
    /**
     * Scoped to the activity, so this fragment and the host see one view-model instance; the !!
     * makes first access before attachment throw.
     */
    private val viewModel: FavouriteLocationViewModel by lazy {
        ViewModelProvider(activity!!).get(FavouriteLocationViewModel::class.java)
    }
    /**
     * Used when no argument is supplied and passed unchanged to the map screen.
     */
    private var locationFor = 20

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The cast throws ClassCastException under any other host activity, so this fragment only
        // works inside LocationListActivity.
        locationActivity = activity as LocationListActivity
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // Inflate the layout for this fragment
        binding = DataBindingUtil.inflate(
            inflater,
            R.layout.fragment_recently_searched_location_list,
            container,
            false
        )
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        //init
        readArguments()
        setupClickListeners()
        // Only this exact stored string attaches the observer; otherwise the list is never filled.
        if (CommonUtils.shared.getStringPref("userLoginStatus") == "userCompletedLogin") {//user has completed login
            observeRecentLocations()
        }
    }

    private fun readArguments() {
        // One dialog per view, reused by every LOADING, SUCCESS and ERROR branch below.
        progressDialog = activity?.createProgressDialog()
        arguments?.let {
            // A bundle without the key also keeps 20.
            locationFor = it.getInt("locationFor", 20)
        }
    }

    private fun setupClickListeners() {

        //current location
        binding.btnCurrentLocation.setOnClickListener {
            locationActivity?.observeLocationPermission()
            // Each emission of an available location starts a lookup of the last known location.
            ApiClient.connectedLiveData.removeObservers(viewLifecycleOwner)
            ApiClient.connectedLiveData.observe(
                viewLifecycleOwner,
                Observer<Boolean?> { flag ->
                    if (flag == true) fetchNearbyLocations()
                })
        }

        //choose from map
        binding.ctvChooseFromMap.setOnClickListener {
            binding.ctvChooseFromMap.isEnabled = false
            val intent = Intent(locationActivity, SelectLocationFromMapActivity::class.java)
            intent.putExtra("locationFor", this.locationFor)
            startActivity(intent)
            // Re-enable after a short delay to avoid opening the map twice
            Handler().postDelayed({ binding.ctvChooseFromMap.isEnabled = true }, 1000)
        }
    }

    /**
     * Removes a favourite and clears the matching recent row: i goes to observeCategoryAdded,
     * while size is the index of the row in recentLocationList. Each call adds another observer,
     * tied to the fragment rather than its view lifecycle.
     */
    fun removeFavourite(i: Int, recentLocationList: MutableList<PlaceDetails>?, size: Int) {
        viewModel.observeCategoryAdded(i)
            .observe(this@RecentLocationsFragment, Observer<ApiResult<Boolean>> {
                when (it?.state) {
                    LoadState.SUCCESS -> {
                        progressDialog?.dismiss()
                        if (!recentLocationList.isNullOrEmpty()) {
                            // The row loses its favourite flag and id, is saved through
                            // updateLocation, and the adapter gets the updated list.
                            recentLocationList[size].isFavourite = false
                            recentLocationList[size].id = null
                            viewModel.updateLocation(recentLocationList[size])
                            adapter?.setItems(recentLocationList)
                        }
                        // Runs even for a null or empty list, so the rows are always redrawn.
                        adapter?.notifyDataSetChanged()
                        activity?.let {
                            showErrorSnackBar(
                                it,
                                getString(R.string.favourite_removed_succesfully)!!
                            )
                        }
                        locationActivity?.loadFavourites()
                    }
                    LoadState.LOADING -> {
                        progressDialog?.show()
                    }
                    LoadState.ERROR -> {
                        activity?.let { it1 -> showErrorSnackBar(it1, it.message) }
                        progressDialog?.dismiss()
                    }
                    else -> {
                    }
                }
            })
    }

    /**
     * Each SUCCESS emission with non-empty data replaces the adapter; empty data leaves the
     * previous list on screen and other states are ignored.
     */
    fun observeRecentLocations() {
        viewModel.savedLocations.observe(viewLifecycleOwner, Observer {
            when (it?.state) {
                LoadState.SUCCESS -> {
                    if (!it.data.isNullOrEmpty()) {

                        // Check if there are any favourite location.
                        if (!viewModel.locations.isNullOrEmpty() && viewModel.locations.size > 1) {
                            // Every favourite is compared with every recent place by exact Double
                            // equality of latitude, then longitude; 3 favourites and 10 recents
                            // give 30 checks. Matches are set to true, but no flag is reset to
                            // false here.
                            for (i in 0 until viewModel.locations.size) {
                                for (j in 0 until it.data!!.size) {
                                    if (viewModel.locations[i].latitude == it.data?.get(j)?.latitude) {
                                        if (viewModel.locations[i].longitude == it.data?.get(j)?.longitude) {
                                            it.data!![j].isFavourite = true
                                        }
                                    }
                                }
                            }
                        }
                        // Rows use the Clock icon and Distance info; the listeners below capture
                        // this emission's list, not later ones.
                        adapter = RecentSearchAdapter(it.data!!,
                            LocationIconType.Clock,
                            LocationInfoType.Distance,
                            true,
                            false,
                            object : ItemClickListener {
                                override fun onClick() {
                                }

                                override fun onItemChanged(position: Int, action: Int) {
                                    if (locationActivity != null) {
                                        // The place is taken from the list by action, not
                                        // position, and the host's locationFor is used instead of
                                        // this fragment's field.
                                        navigateToTripPlanner(locationActivity!!, it.data!![action], locationActivity!!.locationFor)
                                    }
                                }
                            },
                            object : ItemActionListener {
                                override fun onClick() {
                                }

                                override fun onRangeChanged(startIndex: Int, size: Int) {
                                    // Argument order matters: startIndex becomes the row index and
                                    // size becomes the value handed to observeCategoryAdded.
                                    removeFavourite(size, it.data, startIndex)
                                }

                                override fun onSelected(index: Int) {
                                    // The tapped place is sent as is, so addFavourite clears its
                                    // id on the shared object.
                                    addFavourite(it.data!![index], index)
                                }
                            }
                        )
                        // Item changes won't resize the RecyclerView, letting it skip full
                        // relayout.
                        binding.rvRecentLocations.setHasFixedSize(true)
                        binding.rvRecentLocations.layoutManager = LinearLayoutManager(activity)
                        binding.rvRecentLocations.adapter = adapter
                    }
                }
                else -> {
                }
            }
        })
    }

    /**
     * Reverse-geocodes ApiClient.lastLocation as a "lat,lng" string, for example 12.5 and 77.6
     * become "12.5,77.6"; a null lastLocation throws through the !!.
     */
    private fun fetchNearbyLocations() {
        viewModel.getLocationFromLatLng(
            "${ApiClient.lastLocation!!.latitude},${ApiClient.lastLocation!!.longitude}",
            "".toString()
        ).observe(viewLifecycleOwner, Observer {
            when (it?.state) {
                LoadState.SUCCESS -> {
                    if (it.data != null && it.data!!.results != null) {
                        if (!it.data!!.results.isNullOrEmpty()) {
                            // Built from the first result only, with the device coordinates rather
                            // than the result's, no id and a distance of 0.0.
                            val locationDetails = PlaceDetails(
                                it.data!!.results!![0].placeId,
                                CommonUtils.shared.formatAddress(it.data),
                                CommonUtils.shared.formatAreaName(it.data),
                                ApiClient.lastLocation?.latitude,
                                ApiClient.lastLocation?.longitude,
                                null,
                                0.0,
                            )
                            // Saved first, then the host reloads its fragments, then the trip
                            // planner opens with this place.
                            viewModel.updateLocation(locationDetails)
                            locationActivity?.refreshFragment()
                            if (locationActivity != null) {
                                navigateToTripPlanner(locationActivity!!, locationDetails, locationActivity!!.locationFor)
                            }
                        }
                    }
                    // Also reached when there are no results, which closes the dialog without any
                    // message.
                    progressDialog?.dismiss()
                }
                LoadState.LOADING -> {
                    progressDialog?.show()
                }
                LoadState.ERROR -> {
                    // Errors carrying statusCode 1000 close the dialog silently; any other code
                    // shows its message.
                    if (it.statusCode != 1000) activity?.let { it1 ->
                        showErrorSnackBar(
                            it1,
                            it.message
                        )
                    }
                    progressDialog?.dismiss()
                }
                else -> {
                }
            }
        })
    }

    /**
     * Saves a recent place as a new favourite; on success the place returned by the server, with
     * its new id, is stored through updateLocation so the recent list and favourites agree.
     */
    fun addFavourite(details: PlaceDetails, i: Int) {
        details.id = null // When we add new, the id field should be empty
        // Observed with the fragment as owner, so every call adds an observer that lives until the
        // fragment is destroyed, not just its view.
        viewModel.saveFavourite(details).observe(this@RecentLocationsFragment, Observer<ApiResult<PlaceDetails>> {
            when (it?.state) {
                LoadState.SUCCESS -> {
                    it.data?.let { it1 -> viewModel.updateLocation(it1) }
                    progressDialog?.dismiss()
                    // The host reloads favourites before the confirmation snackbar appears.
                    locationActivity?.loadFavourites()
                    activity?.let { it1 ->
                        showErrorSnackBar(
                            it1,
                            getString(R.string.favourite_added_succesfully)!!
                        )
                    }
                }
                LoadState.LOADING -> {
                    progressDialog?.show()
                }
                LoadState.ERROR -> {
                    activity?.let { it1 -> showErrorSnackBar(it1, it.message) }
                    progressDialog?.dismiss()
                }
                else -> {
                }
            }
        })
    }

}
