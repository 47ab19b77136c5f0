/*
 * Holds process-wide state in a singleton: the latest location, the signed-in passenger, the
 * nearby stops and markers, and LiveData that screens observe. It also builds three Retrofit
 * services lazily against base URLs read from string resources. Each service adds the stored auth
 * token per request. The resource reads and the analytics call need BaseApplication.onCreate to
 * have run first.
 */
package com.lannedor.citybus.common.model

import android.location.Location
import android.os.Bundle
import androidx.lifecycle.MutableLiveData
import com.google.android.gms.maps.model.Marker
import com.google.firebase.analytics.FirebaseAnalytics
import com.lannedor.citybus.R
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.LocationDetails
import com.lannedor.citybus.common.baseClass.BaseApplication
import com.lannedor.citybus.model.BusStop
import com.lannedor.citybus.model.NearByBusStopDetails
import com.lannedor.citybus.profile.ProfileDetail
import com.lannedor.citybus.trip.Trip
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory
import java.util.concurrent.TimeUnit

/**
 * The one client of the backend, and the in-memory state the screens share.
 */
object ApiClient {

    @JvmStatic var lastLocation: Location? = null
    @JvmStatic var passenger: ProfileDetail? = null
    @JvmStatic var activeTrip: NearByBusStopDetails? = null
    @JvmStatic var selectedIndex: Int = -1
    @JvmStatic var nearByBusStopsList: ArrayList<BusStop> = ArrayList()
    /**
     * A getter over the same list, not a copy: after reset or a reassignment of
     * nearByBusStopsList, routes shows the new contents too.
     */
    @JvmStatic val routes: ArrayList<BusStop> get() = nearByBusStopsList
    @JvmStatic var stops: ArrayList<BusStop> = ArrayList()
    @JvmStatic var markerList: ArrayList<Marker> = ArrayList()
    /** The trip chosen in the search results (read as TripSession.selectedTrip). */
    @JvmStatic var currentUser: Trip? = null
    /** Whether the location service is running. */
    @JvmStatic var flag: Boolean = false

    @JvmStatic val locationLiveData = MutableLiveData<Location>()
    /** Whether a location is available; also read as connectedLiveData and isNetworkConnected(). */
    @JvmStatic val locationAvailableLiveData = MutableLiveData<Boolean>()
    @JvmStatic val connectedLiveData: MutableLiveData<Boolean> get() = locationAvailableLiveData
    @JvmStatic fun isNetworkConnected(): MutableLiveData<Boolean> = locationAvailableLiveData

    /**
     * Built anew on each read with the language current at that moment; null while lastLocation is
     * null.
     */
    @JvmStatic val lastCoordinates: LocationDetails?
        get() = lastLocation?.let { LocationDetails(it.latitude, it.longitude, CommonUtils.getPreviousLanguage()) }

    /** Clears the nearby state; the location and the passenger stay. */
    @JvmStatic fun reset() {
        // The lists are cleared in place, so references to them, such as routes, see them empty.
        nearByBusStopsList.clear()
        markerList.clear()
        selectedIndex = -1
        activeTrip = null
    }

    @JvmStatic fun logEvent(name: String, params: Bundle) {
        FirebaseAnalytics.getInstance(BaseApplication.getAppContext()).logEvent(name, params)
    }

    /**
     * Each lazy builds its Retrofit and OkHttpClient once, on first use; Kotlin's default lazy is
     * synchronized, so concurrent first calls still get one instance.
     */
    private val mainApi by lazy { retrofit(R.string.main_base_url).create(MainService::class.java) }
    private val pyApi by lazy { retrofit(R.string.py_base_url).create(BusStopApi::class.java) }
    private val mapsApi by lazy { retrofit(R.string.maps_base_url).create(MapsService::class.java) }

    @JvmStatic fun getMainService(): MainService = mainApi
    @JvmStatic fun getPyService(): BusStopApi = pyApi
    @JvmStatic fun getMapsService(): MapsService = mapsApi

    private fun retrofit(baseUrl: Int): Retrofit {
        val client = OkHttpClient.Builder()
            .connectTimeout(30, TimeUnit.SECONDS)
            .readTimeout(30, TimeUnit.SECONDS)
            .addInterceptor { chain ->
                val token = CommonUtils.getStringPref("authToken")
                // The token is read on every request, so a login or logout takes effect without
                // rebuilding the client. For a token abc the header becomes Bearer abc, and a null
                // or empty token sends none.
                val request = chain.request().newBuilder()
                if (!token.isNullOrEmpty()) request.header("Authorization", "Bearer $token")
                chain.proceed(request.build())
            }
            .build()
        // Retrofit rejects a base URL that does not end in a slash, so each of the three strings
        // must end with one. Gson parses the bodies, and RxJava2 lets the services return
        // Observables.
        return Retrofit.Builder()
            .baseUrl(BaseApplication.getResString(baseUrl))
            .client(client)
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
    }
}
