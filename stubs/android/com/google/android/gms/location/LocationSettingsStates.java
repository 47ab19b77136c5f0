// Stand-in for com.google.android.gms.location.LocationSettingsStates of Google Play services location
// (play-services-location).
package com.google.android.gms.location;

/**
 * Keeps only the two usability flags, while the Play services class also reports whether GPS,
 * network and BLE are present, and whether BLE is usable.
 */
public final class LocationSettingsStates {
    private final boolean gpsUsable;
    private final boolean networkLocationUsable;

    LocationSettingsStates(boolean gpsUsable, boolean networkLocationUsable) {
        this.gpsUsable = gpsUsable;
        this.networkLocationUsable = networkLocationUsable;
    }

    public boolean isGpsUsable() {
        return gpsUsable;
    }

    public boolean isNetworkLocationUsable() {
        return networkLocationUsable;
    }

    public boolean isLocationUsable() {
        return gpsUsable || networkLocationUsable;
    }
}
