/*
 * Screen-level holder for favourite-location data that hands each LiveData request to a
 * DirectionsRepository it creates itself, returning the repository's ApiResult stream unchanged
 * for callers to observe. The only state kept here is an in-memory list of PlaceDetails that the
 * screen reads and replaces. When the ViewModel is cleared, the repository is disposed.
 */
package com.lannedor.citybus.location;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.locationsUtils.GeocodingResponse;
import com.lannedor.citybus.common.model.ApiResult;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public final class FavouriteLocationViewModel
        extends ViewModel {
    /**
     * Starts empty; getLocations hands out this same list, so changes a caller makes to it show
     * here until setLocations swaps in another list.
     */
    private ArrayList<PlaceDetails> locations = new ArrayList<>();
    private DirectionsRepository repository;

    public FavouriteLocationViewModel() {
        this.repository = new DirectionsRepository();
    }

    public final LiveData<ApiResult<Boolean>> observeCategoryAdded(int id) {
        return this.repository.fetchById(id);
    }

    public final ArrayList<PlaceDetails> getLocations() {
        return this.locations;
    }

    /**
     * Both strings are checked for null before the repository call, so a null argument throws here
     * rather than inside the request.
     */
    public final LiveData<ApiResult<GeocodingResponse>> getLocationFromLatLng(String latlng, String countryCode) {
        Intrinsics.checkNotNullParameter(latlng, "latlng");
        Intrinsics.checkNotNullParameter(countryCode, "countryCode");
        return this.repository.getDirections(latlng, countryCode);
    }

    public final LiveData<ApiResult<List<PlaceDetails>>> getSavedLocations() {
        return repository.getSavedLocations();
    }

    public final LiveData<ApiResult<ArrayList<PlaceDetails>>> getNearbyPlaces(String latLngStr, String type) {
        Intrinsics.checkNotNullParameter(latLngStr, "latLngStr");
        Intrinsics.checkNotNullParameter(type, "type");
        return repository.searchPlaces( latLngStr, type);
    }

    public final LiveData<ApiResult<ArrayList<PlaceDetails>>> getFavouriteLocations() {
        return repository.getSavedPlaces();
    }

    public final LiveData<ApiResult<SavedLocationStatus>> getHomeOfficeStatus() {
        return repository.fetchSettings();
    }

    public final LiveData<ApiResult<PlaceDetails>> loadLocationDetails(PlaceDetails location) {
        Intrinsics.checkNotNullParameter(location, "location");
        return repository.loadLocationDetails(location);
    }

    public final void saveLocationIfLoggedIn(PlaceDetails location) {
        Intrinsics.checkNotNullParameter(location, "location");
        repository.saveLocationIfLoggedIn(location);
    }

    public final void setLocations(ArrayList<PlaceDetails> arrayList) {
        // Throws on a null list, so locations is never null after a set.
        Intrinsics.checkNotNullParameter(arrayList, "<set-?>");
        this.locations = arrayList;
    }

    @Override
    protected void onCleared() {
        // Disposes the repository once this ViewModel is cleared.
        repository.dispose();
        super.onCleared();
    }
}
