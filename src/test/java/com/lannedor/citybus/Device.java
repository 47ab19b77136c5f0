package com.lannedor.citybus;

import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.location.Address;
import android.location.Location;
import android.location.LocationManager;
import android.os.SystemClock;

import android.location.Geocoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

import java.util.Collections;
import java.util.List;
import java.util.Locale;

/** The host's part of a run: the device's permissions, location fix and geocoder answer. */
public final class Device {

    public static final double KUWAIT_CITY_LAT = 29.3759;
    public static final double KUWAIT_CITY_LNG = 47.9774;

    private Device() {
    }

    public static void placeInKuwait(Context context) {
        placeAt(context, KUWAIT_CITY_LAT, KUWAIT_CITY_LNG);
    }

    public static void placeAt(Context context, double lat, double lng) {
        Application app = (Application) context.getApplicationContext();
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(manager).setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(5f);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        shadowOf(manager).simulateLocation(location);
        Address address = new Address(Locale.ENGLISH);
        address.setLatitude(lat);
        address.setLongitude(lng);
        address.setAddressLine(0, "Kuwait City, Kuwait");
        address.setLocality("Kuwait City");
        address.setCountryName("Kuwait");
        address.setCountryCode("KW");
        DeviceGeocoder.answer = Collections.singletonList(address);
    }

    /**
     * Forgets a permission request that an earlier test left open: Dexter keeps one request at a time for the
     * whole process, and its dialog activity never runs under Robolectric.
     */
    public static void forgetPermissionRequest() throws ReflectiveOperationException {
        java.lang.reflect.Field instance = com.karumi.dexter.Dexter.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    /** The device's geocoder (every instance; registered in robolectric.properties): answers the address set above. */
    @Implements(Geocoder.class)
    public static class DeviceGeocoder {
        static List<Address> answer = Collections.emptyList();

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return answer;
        }
    }
}
