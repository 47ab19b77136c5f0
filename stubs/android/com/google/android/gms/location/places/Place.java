package com.google.android.gms.location.places;

import com.google.android.gms.maps.model.LatLng;

/**
 * Stands in for the legacy Places SDK's Place (play-services-places up to 16.x), which the
 * location screens' unused settings listeners still name: only the members they read.
 */
public interface Place {
    String getId();

    LatLng getLatLng();
}
