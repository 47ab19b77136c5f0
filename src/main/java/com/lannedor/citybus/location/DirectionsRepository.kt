/*
 * Wraps remote map and account calls and local Room storage of places behind LiveData results,
 * each of which starts in a loading state and is later replaced by a success or error value.
 * Network methods subscribe on the io scheduler and add every subscription to one shared
 * CompositeDisposable, so dispose() cancels all of this instance's pending requests together. Room
 * reads and writes run on one shared single-thread executor, so a save queued by
 * saveLocationIfLoggedIn finishes before a later getSavedLocations read runs. Some callbacks post
 * from background threads, and others set values on the main thread after observeOn.
 */
package com.lannedor.citybus.location

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import com.lannedor.citybus.R
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.PlaceDetails
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.common.locationsUtils.GeocodingResponse
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.common.model.ApiResult
import com.lannedor.citybus.common.DatabaseManager
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.CompositeDisposable
import io.reactivex.schedulers.Schedulers
import java.util.concurrent.Executors

class DirectionsRepository {

    /**
     * Shared by every network method. Once dispose() has run, any subscription added afterwards is
     * disposed as soon as it is added.
     */
    private val disposables = CompositeDisposable()

    private companion object {
        // One thread for the Room work, in the order asked: a read sees the places saved before it.
        val roomThread = Executors.newSingleThreadExecutor()
    }

    /**
     * Passes the fixed value 5000 along with the type, key and language. The result is posted from
     * the io thread because there is no observeOn here.
     */
    fun searchPlaces(latLngStr: String, type: String): LiveData<ApiResult<ArrayList<PlaceDetails>>> {
        val result = MutableLiveData<ApiResult<ArrayList<PlaceDetails>>>()
        result.value = ApiResult<ArrayList<PlaceDetails>>().apply { setLoading() }

        val key = BaseApplication.getContext().getString(R.string.directions_key)
        val language = CommonUtils.getLanguageCode()

        val subscription = ApiClient.getMapsService()
            .getNearbyPlaces(latLngStr, 5000, type, key, language).subscribeOn(Schedulers.io())
            .subscribe({ placesResponse ->
               val places =  ArrayList<PlaceDetails>()
                // A null results list gives an empty list that is still reported as success.
                // Entries without a placeId are dropped. For example, three results with one
                // lacking a placeId give a list of two. Coordinates stay null when geometry or
                // location is missing.
                placesResponse.results?.forEach {
                    val lat = it.geometry?.location?.lat
                    val lng = it.geometry?.location?.lng
                   it.placeId?.let { it1 -> PlaceDetails(it1, it.placeName, it.vicinity, lat, lng) }?.let { it2 ->
                       places.add(
                           it2
                       )
                   }
                }
                // postValue rather than value, because this callback runs off the main thread and
                // LiveData's setValue requires the main thread.
                result.postValue(ApiResult<ArrayList<PlaceDetails>>().apply { setSuccess(places) })
            }, { throwable ->
                result.postValue(ApiResult<ArrayList<PlaceDetails>>().apply { fromError(throwable) })
            })

        disposables.add(subscription)

        return result
    }

    /**
     * Same threading as searchPlaces: no observeOn, so both outcomes are posted from the io
     * thread.
     */
    fun getDirections(latlng: String, countryCode: String): LiveData<ApiResult<GeocodingResponse>> {
        val result = MutableLiveData<ApiResult<GeocodingResponse>>()
        result.value = ApiResult<GeocodingResponse>().apply { setLoading() }

        val key = BaseApplication.getContext().getString(R.string.directions_key)
        val language = CommonUtils.getLanguageCode()

        val subscription = ApiClient.getMapsService()
            .getDirections(latlng, countryCode, key, language).subscribeOn(Schedulers.io())
            .subscribe({ geocodingResponse ->
                result.postValue(ApiResult<GeocodingResponse>().apply { setSuccess(geocodingResponse) })
            }, { throwable ->
                result.postValue(ApiResult<GeocodingResponse>().apply { fromError(throwable) })
            })

        disposables.add(subscription)

        return result
    }

    /**
     * observeOn moves the callback to the main thread, so the value can be set directly.
     */
    fun getSavedPlaces(): LiveData<ApiResult<ArrayList<PlaceDetails>>> {
        val result = MutableLiveData<ApiResult<ArrayList<PlaceDetails>>>()
        result.value = ApiResult<ArrayList<PlaceDetails>>().apply { setLoading() }

        val subscription = ApiClient.getMainService()
            .getSavedPlaces().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ placeDetails ->
                result.value = ApiResult<ArrayList<PlaceDetails>>().apply { setSuccess(placeDetails) }
            }, { throwable ->
                result.value = ApiResult<ArrayList<PlaceDetails>>().apply { fromError(throwable) }
            })

        disposables.add(subscription)

        return result
    }

    /**
     * Reads the locally saved places on roomThread, so any insert queued earlier has completed
     * first. This path only ever reports loading and then success.
     */
    fun getSavedLocations(): MutableLiveData<ApiResult<List<PlaceDetails>>> {
        val result = MutableLiveData<ApiResult<List<PlaceDetails>>>()
        result.value = ApiResult<List<PlaceDetails>>().apply { setLoading() }
        val scanThread = Runnable {

          val places = DatabaseManager.getDatabase().getPlaceDao().getAll()
            // postValue is needed because this runs on the executor thread, not the main thread.
            result.postValue(ApiResult<List<PlaceDetails>>().apply { setSuccess(places.toMutableList()) })
        }
        roomThread.execute(scanThread)
        return result
    }

    fun fetchSettings(): LiveData<ApiResult<SavedLocationStatus>> {
        val result = MutableLiveData<ApiResult<SavedLocationStatus>>()
        result.value = ApiResult<SavedLocationStatus>().apply { setLoading() }

        val subscription = ApiClient.getMainService()
            .getSettings().subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                result.value = ApiResult<SavedLocationStatus>().apply { setSuccess(data) }
            }, { throwable ->
                result.value = ApiResult<SavedLocationStatus>().apply { fromError(throwable) }
            })

        disposables.add(subscription)

        return result
    }

    /**
     * Reports the Boolean returned by the service for this id, delivered on the main thread.
     */
    fun fetchById(id: Int): LiveData<ApiResult<Boolean>> {
        val result = MutableLiveData<ApiResult<Boolean>>()
        result.value = ApiResult<Boolean>().apply { setLoading() }

        val subscription = ApiClient.getMainService()
            .fetchById(id).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ data ->
                result.value = ApiResult<Boolean>().apply { setSuccess(data) }
            }, { throwable ->
                result.value = ApiResult<Boolean>().apply { fromError(throwable) }
            })

        disposables.add(subscription)

        return result
    }
    /**
     * Cancels only the network subscriptions; work already queued on roomThread still runs.
     */
    fun dispose() {
        disposables.dispose()
    }

    /**
     * Sends the place to the server, then sets location.id from the response string. A non-numeric
     * response leaves id null, and the caller's own object is mutated and returned as the success
     * value.
     */
    fun loadLocationDetails(location: PlaceDetails): LiveData<ApiResult<PlaceDetails>> {
        val mutableLocation = MutableLiveData<ApiResult<PlaceDetails>>()
        mutableLocation.value = ApiResult<PlaceDetails>().apply { setLoading() }

        val subscription = ApiClient.getMainService()
            .addLocation(location).subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe({ apiResponse ->

                location.id = apiResponse.toIntOrNull()

                mutableLocation.value = ApiResult<PlaceDetails>().apply { setSuccess(location) }

            }, { throwable ->
                mutableLocation.value = ApiResult<PlaceDetails>().apply { fromError(throwable) }

            })

        disposables.add(subscription)
        return mutableLocation
    }

    /**
     * Trims the place name out of the address, then queues a local insert only for logged-in
     * users. Example: address "Central Station, Main St 4" with name "Central Station " becomes ",
     * Main St 4", then "Main St 4". Every occurrence of the name is removed, but only the first
     * comma.
     */
    fun saveLocationIfLoggedIn(location: PlaceDetails) {

        val address = location.address
        val placeName = location.placeName

        // Strip the place name and the separator left behind from the address
        if (address != null && placeName != null && address.contains(placeName.trim())) {
            location.address = address.replace(placeName.trim(), "").trim()
            location.address = location.address!!.replaceFirst(",", "").trim()
        }

        // Any stored value other than this exact string skips the save without feedback. The
        // address is still rewritten in that case.
        val status = CommonUtils.getStringPref("userLoginStatus")
        if (status == "userCompletedLogin") {
            val scanThread = Runnable {
                // A place with an empty placeId is never inserted.
                if (location.placeId.isNotEmpty()) {
                    DatabaseManager.getDatabase().getPlaceDao().insert(location)
                }
            }
            roomThread.execute(scanThread)
        }
    }
}
