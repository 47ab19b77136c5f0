/*
 * Gives the location-selection screens their own names for binding fields, for favourites
 * view-model members, for a recent-search adapter member and for a few helpers. Each one forwards
 * to a single existing member or constructor, so the screens and the bindings can keep different
 * names. Several names share one target: three favourite actions call saveLocationIfLoggedIn and
 * three call loadLocationDetails.
 */
package com.lannedor.citybus.locationSelection.ui

import android.location.Location
import com.lannedor.citybus.binding.AbstractCountryCodeBinding
import com.lannedor.citybus.binding.FavouritePlacesBinding
import com.lannedor.citybus.binding.PlaceSearchBaseBinding
import com.lannedor.citybus.binding.ProfileListBindingBase
import com.lannedor.citybus.binding.SearchBinding2
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.locationsUtils.GeocodeResult
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.location.FavouriteLocationViewModel
import com.lannedor.citybus.locationSelection.ui.adapter.RecentSearchAdapter

/*
 * The names the location-selection screens use for views, view-model members and helpers that
 * exist under other names: the layouts' view ids for the binding fields, and the members the
 * screens call under other names.
 */

// activity_location_list (PlaceSearchBinding)
val SearchBinding2.ctvNoData get() = ctvTitle
/**
 * Each alias is a getter with no backing field, so it adds no state and returns the binding's own
 * view object on each access.
 */
val SearchBinding2.llContent get() = rlHeader
val SearchBinding2.rvFavourites get() = rvStops
val SearchBinding2.rvPlaceSearch get() = rvResults
val SearchBinding2.tlFavourites get() = tabLayout

// activity_location_selection_for_office (RecentLocationsBinding)
val PlaceSearchBaseBinding.cetSearch get() = searchInput
/**
 * These two lists map onto routesView and resultsView in that order; swapping them would put each
 * list's data in the other's view.
 */
val PlaceSearchBaseBinding.rvPlaceSearch get() = routesView
val PlaceSearchBaseBinding.rvRecentLocations get() = resultsView

// fragment_recently_searched_location_list (LocationPickerBinding)
val ProfileListBindingBase.btnCurrentLocation get() = footerText
val ProfileListBindingBase.ctvChooseFromMap get() = headerText
val ProfileListBindingBase.rvRecentLocations get() = itemsList

// fragment_recommended_locations_list (NearbyPlacesBinding)
val FavouritePlacesBinding.ibAirport get() = backButton
/**
 * The four category buttons map onto fields named back, search, add and more, in the order
 * airport, hospital, restaurant, shopping.
 */
val FavouritePlacesBinding.ibHospital get() = searchButton
val FavouritePlacesBinding.ibRestaurant get() = addButton
val FavouritePlacesBinding.ibShopping get() = moreButton
val FavouritePlacesBinding.rvLocations get() = placesList
val FavouritePlacesBinding.ctvNoData get() = titleText

// activity_favourite_location_categorization (FavouriteEditBinding)
val AbstractCountryCodeBinding.btnSave get() = doneButton
val AbstractCountryCodeBinding.etName get() = searchView
val AbstractCountryCodeBinding.etAddress get() = titleText
val AbstractCountryCodeBinding.rvFavouriteCategory get() = countryCodeList

// The favourites list and the saves: recents go to Room, favourites to the server.
val FavouriteLocationViewModel.favouriteList: ArrayList<PlaceDetails> get() = locations
/**
 * addLocation, selectPlace and updateLocation end in the same call, so they behave the same for a
 * given place.
 */
fun FavouriteLocationViewModel.addLocation(place: PlaceDetails) = saveLocationIfLoggedIn(place)
fun FavouriteLocationViewModel.selectPlace(place: PlaceDetails) = saveLocationIfLoggedIn(place)
fun FavouriteLocationViewModel.updateLocation(place: PlaceDetails) = saveLocationIfLoggedIn(place)
/**
 * saveLocation, saveFavourite and saveFavouriteLocation likewise all end in loadLocationDetails.
 */
fun FavouriteLocationViewModel.saveLocation(place: PlaceDetails) = loadLocationDetails(place)
fun FavouriteLocationViewModel.saveFavourite(place: PlaceDetails) = loadLocationDetails(place)
fun FavouriteLocationViewModel.saveFavouriteLocation(place: PlaceDetails) = loadLocationDetails(place)
/**
 * The id is passed unchanged to observeCategoryAdded, and its result is returned.
 */
fun FavouriteLocationViewModel.removeFavourite(id: Int) = observeCategoryAdded(id)

fun RecentSearchAdapter.setItems(list: List<PlaceDetails>) = setRecentSearches(list)

/**
 * Passes all nine current field values to the nine-argument copy.
 */
fun PlaceDetails.copy(): PlaceDetails =
    copy(placeId, placeName, address, latitude, longitude, category, distance, id, isFavourite)

/**
 * The named-argument forms of the PlaceDetails constructor (a Java constructor takes no named arguments).
 */
fun PlaceDetails(placeId: String, placeName: String?, address: String?, lat: Double?, long: Double?, category: Int?, distance: Double?) =
    PlaceDetails(placeId, placeName, address, lat, long, category, distance)

/**
 * This overload takes a non-null distance. On the JVM that parameter is double here and Double in
 * the one above, so the two signatures don't clash, and named arguments choose between them by
 * parameter name.
 */
fun PlaceDetails(placeId: String, addressName: String?, areaName: String?, latitude: Double?, longitude: Double?, category: Int?, distance: Double) =
    PlaceDetails(placeId, addressName, areaName, latitude, longitude, category, distance)

/**
 * A null placeId stays null.
 */
val GeocodeResult.place_id: String? get() = placeId

/**
 * The star projection lets any ApiResult give its status code, whatever its payload type.
 */
val ApiResult<*>.code: Int? get() = statusCode

/**
 * The remaining forwarders each return their target's result unchanged.
 */
fun CommonUtils.Helpers.isLocationGranted() = hasValidLocation()

fun ApiClient.getLastLocation(): Location? = lastLocation

fun ApiClient.getConnectedLiveData() = connectedLiveData

fun LocationPermissionActivity.requiredPermissions() = observeLocationPermission()
