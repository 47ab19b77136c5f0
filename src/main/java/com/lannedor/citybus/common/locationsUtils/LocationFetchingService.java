/*
 * Runs as a started, unbound service that keeps high-accuracy fused location updates flowing while
 * it is alive. Creation builds the provider client and a LocationUpdateCallback, registers them
 * for updates every 5 s, and sets the ApiClient flag. Destruction unregisters the same callback
 * and clears the flag, so the flag is true only while the service exists. The fixes themselves are
 * filtered and published by the callback, not here.
 */
package com.lannedor.citybus.common.locationsUtils;

import android.annotation.SuppressLint;
import android.app.Service;
import android.content.Intent;
import android.location.Location;
import android.os.IBinder;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiClient;
import com.google.android.gms.location.FusedLocationProviderClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;

/** This service is used to listen to all location updates
 * in background */
public final class LocationFetchingService extends Service {
    private FusedLocationProviderClient fusedLocationClient;
    private LocationRequest locationRequest;
    private LocationCallback locationCallback;
    private final long updateInterval = 5000; // every 5 seconds
    /**
     * 2500 ms, the shortest gap at which updates are delivered even when the provider has them
     * sooner.
     */
    private final long fastestInterval = 5000/2;  // fastest rate at which updates are accepted

    @Override
    public IBinder onBind(Intent intent) {
        // Returning null means clients cannot bind; the service can only be started.
        return null;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Runs once per service instance, so repeated startService calls from the activity do not
        // register extra callbacks.
        initLocationListening();
        ApiClient.setFlag(true);
    }

    @SuppressLint("MissingPermission")
    private void requestLocationUpdates() {
        locationRequest = new LocationRequest();
        if (locationRequest!=null){
            locationRequest.setInterval(updateInterval);
        }
        if (locationRequest!=null){
            locationRequest.setFastestInterval(fastestInterval);
        }
        if (locationRequest!=null){
            locationRequest.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        }

        if (fusedLocationClient!=null){
            // Looper.myLooper() is the main looper here because onCreate runs on the main thread,
            // so callbacks arrive there, which the LiveData setValue calls in
            // LocationUpdateCallback need.
            fusedLocationClient.requestLocationUpdates(locationRequest, locationCallback, Looper.myLooper());
        }


    }

    public final MutableLiveData<Location> initLocationListening() {
        MutableLiveData<Location> locationLiveData = new MutableLiveData<>();
        System.out.println("initLocationListening invoked");
        fusedLocationClient = LocationServices.getFusedLocationProviderClient(this);

        locationCallback = new LocationUpdateCallback();
        requestLocationUpdates();

        return locationLiveData;
    }



    @Override
    public void onDestroy() {
        if (fusedLocationClient!=null){
            fusedLocationClient.removeLocationUpdates(locationCallback);
        }
        ApiClient. setFlag(false);

        super.onDestroy();
    }
}
