// Stand-in for com.google.android.gms.location.FusedLocationProviderClient of Google Play services location
// (play-services-location). It hands on the device's own fixes: it listens to Android's LocationManager (gps and
// network providers for PRIORITY_HIGH_ACCURACY, network otherwise) and delivers each fix to the callback as a
// LocationResult on the given looper; a provider's last fix no older than the request's interval is delivered at
// once (the fused provider's default maximum update age). Under Robolectric a test sets the device's location with
// shadowOf(locationManager).simulateLocation(new Location(LocationManager.GPS_PROVIDER) ...).
package com.google.android.gms.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;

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
        Location recent = null;
        if (request.getPriority() == LocationRequest.PRIORITY_HIGH_ACCURACY) {
            recent = requestUpdates(LocationManager.GPS_PROVIDER, request, listener, looper, recent);
        }
        recent = requestUpdates(LocationManager.NETWORK_PROVIDER, request, listener, looper, recent);
        if (recent != null) {
            // a fix no older than the interval is delivered at once, as the fused provider does
            Location fix = recent;
            new Handler(looper).post(() -> {
                synchronized (listeners) {
                    if (listeners.get(callback) != listener) return;
                }
                listener.onLocationChanged(fix);
            });
        }
        return Tasks.forResult(null);
    }

    /** Listens to the provider; returns the newer of {@code recent} and the provider's fix that is no older than the interval. */
    private Location requestUpdates(String provider, LocationRequest request, LocationListener listener, Looper looper,
                                    Location recent) {
        if (!locationManager.getAllProviders().contains(provider)) return recent;
        locationManager.requestLocationUpdates(provider, request.getFastestInterval(), 0f, listener, looper);
        Location last = locationManager.getLastKnownLocation(provider);
        if (last == null || ageMillis(last) > request.getInterval()) return recent;
        return recent == null || ageMillis(last) < ageMillis(recent) ? last : recent;
    }

    private static long ageMillis(Location location) {
        return location.getElapsedRealtimeNanos() > 0
                ? (SystemClock.elapsedRealtimeNanos() - location.getElapsedRealtimeNanos()) / 1000000L
                : System.currentTimeMillis() - location.getTime();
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
