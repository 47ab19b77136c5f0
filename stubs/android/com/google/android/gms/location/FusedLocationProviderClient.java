// Stand-in for com.google.android.gms.location.FusedLocationProviderClient of Google Play services location
// (play-services-location). It hands on the device's own fixes: it listens to Android's LocationManager (gps and
// network providers for PRIORITY_HIGH_ACCURACY, network otherwise) and delivers each fix to the callback as a
// LocationResult on the given looper. Under Robolectric a test sets the device's location with
// shadowOf(locationManager).simulateLocation(new Location(LocationManager.GPS_PROVIDER) ...).
package com.google.android.gms.location;

import android.content.Context;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Looper;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

public class FusedLocationProviderClient {
    private static final Map<LocationCallback, LocationListener> listeners = new HashMap<>();

    private final LocationManager locationManager;

    FusedLocationProviderClient(Context context) {
        locationManager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public Task<Void> requestLocationUpdates(LocationRequest request, LocationCallback callback, Looper looper) {
        if (looper == null) looper = Looper.myLooper();
        if (looper == null) throw new IllegalStateException("Can't create handler inside thread that has not called Looper.prepare()");
        removeLocationUpdates(callback);
        LocationListener listener = location ->
                callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
        synchronized (listeners) {
            listeners.put(callback, listener);
        }
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            requestUpdates(LocationManager.GPS_PROVIDER, request, listener, looper);
        }
        requestUpdates(LocationManager.NETWORK_PROVIDER, request, listener, looper);
        return Tasks.forResult(null);
    }

    private void requestUpdates(String provider, LocationRequest request, LocationListener listener, Looper looper) {
        if (locationManager.getAllProviders().contains(provider)) {
            locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
        }
    }

    public Task<Void> removeLocationUpdates(LocationCallback callback) {
        LocationListener listener;
        synchronized (listeners) {
            listener = listeners.remove(callback);
        }
        if (listener != null) locationManager.removeUpdates(listener);
        return Tasks.forResult(null);
    }
}
