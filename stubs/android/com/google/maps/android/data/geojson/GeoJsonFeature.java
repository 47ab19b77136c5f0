// Stand-in for com.google.maps.android.data.geojson.GeoJsonFeature of the Google Maps Android utility library
// (android-maps-utils). A new point style redraws the feature when its layer is on the map.
package com.google.maps.android.data.geojson;

import com.google.maps.android.data.Feature;
import com.google.maps.android.data.Geometry;

import java.util.HashMap;

public class GeoJsonFeature extends Feature {
    private GeoJsonPointStyle mPointStyle = new GeoJsonPointStyle();
    GeoJsonLayer layer;

    public GeoJsonFeature(Geometry geometry, String id, HashMap<String, String> properties) {
        super(geometry, id, properties);
    }

    public GeoJsonPointStyle getPointStyle() {
        return mPointStyle;
    }

    public void setPointStyle(GeoJsonPointStyle pointStyle) {
        if (pointStyle == null) throw new IllegalArgumentException("Point style cannot be null");
        mPointStyle = pointStyle;
        if (layer != null) layer.redraw(this);
    }
}
