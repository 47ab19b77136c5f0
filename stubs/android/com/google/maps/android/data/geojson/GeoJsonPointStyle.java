// Stand-in for com.google.maps.android.data.geojson.GeoJsonPointStyle of the Google Maps Android utility library
// (android-maps-utils): the marker options of a Point feature.
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.MarkerOptions;

public class GeoJsonPointStyle {
    private final MarkerOptions mMarkerOptions = new MarkerOptions();

    public GeoJsonPointStyle() {
    }

    public void setAnchor(float anchorU, float anchorV) {
        mMarkerOptions.anchor(anchorU, anchorV);
    }

    public void setIcon(BitmapDescriptor bitmap) {
        mMarkerOptions.icon(bitmap);
    }

    public void setTitle(String title) {
        mMarkerOptions.title(title);
    }

    /**
     * Carries only icon, title and anchor; the library's style also sets alpha, rotation, snippet
     * and visibility.
     */
    public MarkerOptions toMarkerOptions() {
        return new MarkerOptions().icon(mMarkerOptions.getIcon()).title(mMarkerOptions.getTitle())
                .anchor(mMarkerOptions.getAnchorU(), mMarkerOptions.getAnchorV());
    }
}
