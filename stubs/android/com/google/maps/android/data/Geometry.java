// Stand-in for com.google.maps.android.data.Geometry of the Google Maps Android utility library (android-maps-utils).
package com.google.maps.android.data;

public interface Geometry<T> {
    String getGeometryType();

    T getGeometryObject();
}
