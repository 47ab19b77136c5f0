/*
 * Shows a list of nearby places for one chosen category around the device's last known location,
 * and opens the trip planner when one is tapped. The flow runs from onViewCreated through
 * applyCategory to loadLocations, which either builds a "lat,long" string at once or waits on
 * ApiClient.connectedLiveData for a location, and then to observeLocations, which renders the view
 * model's LiveData results. The ready flag and nearbyPlacesLiveData are shared across these steps
 * so that only the latest category's request drives the list. The binding must be inflated before
 * any category is applied.
 */
package com.lannedor.citybus.locationSelection.ui

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.LiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FavouritePlacesBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.createProgressDialog
import com.lannedor.citybus.common.navigateToTripPlanner
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.LoadState
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.RecentSearchAdapter

class RecommendedLocationsFragment : Fragment() {

  private lateinit var binding: FavouritePlacesBinding
  private lateinit var context: Context
  private var loadingDialog: Dialog? = null
  /**
   * Holds the LiveData of the current request so the next category can detach it first; otherwise
   * a slower earlier request could overwrite the list with another category's places.
   */
  private var nearbyPlacesLiveData: LiveData<*>? = null
  /**
   * False while a category load is pending and set true only on SUCCESS; the connectivity observer
   * starts a request only while this is false, so after an ERROR a later connectivity emission
   * retries.
   */
  var ready = false

  /**
   * Scoped to the host activity, so the instance is shared with that activity; activity!! throws
   * if first accessed while the fragment is detached.
   */
  private val viewModel: FavouriteLocationViewModel by lazy {
    ViewModelProvider(activity!!).get(FavouriteLocationViewModel::class.java)
  }

  ///////////////////////////////////////////////////////////////////////////
  // Lifecycle
  ///////////////////////////////////////////////////////////////////////////

  override fun onAttach(context: Context) {
    super.onAttach(context)
    // Kept for the item click handler, which casts it to LocationListActivity.
    this.context = context
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    binding = DataBindingUtil.inflate(
        inflater,
        R.layout.fragment_recommended_locations_list,
        container,
        false
    )
    return binding.root
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    initLoadingDialog()
    bindCategoryClicks()
    // Hospital is loaded as the default each time the view is created.
    applyCategory(AppState.PlaceType.Hospital.toString())
  }

  private fun initLoadingDialog() {
    loadingDialog = activity?.createProgressDialog()
  }

  ///////////////////////////////////////////////////////////////////////////
  // Load Data
  ///////////////////////////////////////////////////////////////////////////

  private fun bindCategoryClicks() {
    binding.ibAirport.setOnClickListener {
      applyCategory(AppState.PlaceType.Airport.toString())
    }
    binding.ibHospital.setOnClickListener {
      applyCategory(AppState.PlaceType.Hospital.toString())
    }
    binding.ibRestaurant.setOnClickListener {
      applyCategory(AppState.PlaceType.Restaurant.toString())
    }
    binding.ibShopping.setOnClickListener {
      applyCategory(AppState.PlaceType.Shop.toString())
    }
  }

  /**
   * Re-enables all four buttons, then disables the chosen one, so the active category cannot be
   * re-requested; a string matching no case leaves every button enabled and loads nothing.
   */
  private fun applyCategory(placeType: String) {
    binding.ibAirport.isEnabled = true
    binding.ibHospital.isEnabled = true
    binding.ibRestaurant.isEnabled = true
    binding.ibShopping.isEnabled = true
    when (placeType) {
      AppState.PlaceType.Airport.toString() -> {
        binding.ibAirport.isEnabled = false
        ready = false
        loadLocations(AppState.PlaceType.Airport.toString(), AppState.PlaceCategory.Airport)
      }

      AppState.PlaceType.Hospital.toString() -> {
        binding.ibHospital.isEnabled = false
        ready = false
        loadLocations(AppState.PlaceType.Hospital.toString(), AppState.PlaceCategory.Hospital)
      }

      AppState.PlaceType.Restaurant.toString() -> {
        binding.ibRestaurant.isEnabled = false
        ready = false
        loadLocations(AppState.PlaceType.Restaurant.toString(), AppState.PlaceCategory.Restaurant)
      }

      AppState.PlaceType.Shop.toString() -> {
        binding.ibShopping.isEnabled = false
        ready = false
        loadLocations(AppState.PlaceType.Shop.toString(), AppState.PlaceCategory.Shopping)
      }
    }
  }

  private fun loadLocations(placeType: String, category: AppState.PlaceCategory) {
    // Drops any waiter left by a previous category so that only the latest selection can fire on
    // reconnection.
    ApiClient.connectedLiveData.removeObservers(viewLifecycleOwner)
    // With permission and a fix, the coordinates are joined with a comma, e.g. latitude 12.5 and
    // longitude 77.6 give "12.5,77.6".
    if (CommonUtils.shared.isLocationGranted() && ApiClient.lastLocation != null) {
      val latlong = "${ApiClient.lastLocation?.latitude},${ApiClient.lastLocation?.longitude}"
      observeLocations(placeType, category, latlong)

    } else {
      (activity as? LocationListActivity)?.observeLocationPermission()

      // Wait for the location to become available before loading nearby places
      if (ApiClient.lastLocation == null) {
        // Runs on every connectivity emission; the !ready check stops further requests once a load
        // has succeeded. If a location exists but permission is missing, no waiter is registered.
        ApiClient.connectedLiveData.observe(viewLifecycleOwner, Observer {
          if (CommonUtils.shared.isLocationGranted() && !ready && ApiClient.lastLocation != null) {
            val latlong = ("${ApiClient.lastLocation?.latitude!!},${ApiClient.lastLocation?.longitude}")
            observeLocations(placeType, category, latlong)
          }
        })
      }
    }

  }

  private fun observeLocations(placeType: String, category: AppState.PlaceCategory, latlong: String) {
    // Detaches the previous request's observer before a new LiveData replaces it.
    nearbyPlacesLiveData?.removeObservers(viewLifecycleOwner)
    val places = viewModel.getNearbyPlaces(latlong, placeType)
    nearbyPlacesLiveData = places
    places
        .observe(viewLifecycleOwner, Observer { result ->
          when (result?.state) {
            LoadState.LOADING -> loadingDialog?.show()
            LoadState.SUCCESS -> {
              if (!result.data.isNullOrEmpty()) {
                // A new adapter is built for each successful result, sorted by distance; the click
                // position indexes this same result.data list.
                val recentSearchAdapter = RecentSearchAdapter(result.data!!, category, AppState.SortOrder.Distance, false, false, object : ItemClickListener {
                  override fun onClick() {

                  }

                  // The type argument is ignored; only the position selects the place.
                  override fun onItemChanged(type: Int, position: Int) {
                    val item = result.data!![position]
                    viewModel.selectPlace(item)
                    // Assumes the host is LocationListActivity and passes its locationFor along
                    // with the chosen place.
                    val activity = context as LocationListActivity
                    activity.navigateToTripPlanner(item, activity.locationFor)
                  }
                }, null)
                binding.rvLocations.setHasFixedSize(true)
                binding.rvLocations.layoutManager = LinearLayoutManager(activity)
                binding.rvLocations.adapter = recentSearchAdapter
                binding.rvLocations.visibility = View.VISIBLE
                binding.ctvNoData.visibility = View.GONE
              } else {
                binding.rvLocations.visibility = View.GONE
                binding.ctvNoData.visibility = View.VISIBLE
              }
              loadingDialog?.dismiss()
              // Marks the load as complete so any pending connectivity observer does not fetch
              // again.
              ready = true
            }
            // Both the list and the no-data text are hidden, so the snackbar message is the only
            // feedback.
            LoadState.ERROR -> {
              activity?.showErrorSnackBar(result.message)
              binding.rvLocations.visibility = View.GONE
              binding.ctvNoData.visibility = View.GONE
              loadingDialog?.dismiss()
            }
            else -> {
            }
          }
        })
  }
}
