// Stand-in for com.google.android.gms.maps.CameraUpdateFactory of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;

public final class CameraUpdateFactory {
    /**
     * These zoom limits are fixed for every map, while the library's limits vary with the map type
     * and the zoom preferences set on the map.
     */
    private static final float MAX_ZOOM = 21f;
    private static final float MIN_ZOOM = 2f;

    private CameraUpdateFactory() {
    }

    public static CameraUpdate newLatLngZoom(LatLng latLng, float zoom) {
        return new CameraUpdate(map -> new CameraPosition(latLng, clamp(zoom), 0f, 0f));
    }

    /** Fits the bounds into the map view less its padding and {@code padding} px on each side. */
    public static CameraUpdate newLatLngBounds(LatLngBounds bounds, int padding) {
        return new CameraUpdate(map -> {
            int[] mapPadding = map.padding();
            int width = map.viewWidth();
            int height = map.viewHeight();
            if (width == 0 || height == 0) {
                throw new IllegalStateException("Error using newLatLngBounds(LatLngBounds, int): Map size can't be 0."
                        + " Most likely, layout has not yet occured for the map view.");
            }
            double availableWidth = width - mapPadding[0] - mapPadding[2] - 2.0 * padding;
            double availableHeight = height - mapPadding[1] - mapPadding[3] - 2.0 * padding;
            if (availableWidth <= 0 || availableHeight <= 0) {
                throw new IllegalStateException("View size is too small after padding is applied.");
            }
            double west = Projection.worldX(bounds.southwest.longitude);
            double east = Projection.worldX(bounds.northeast.longitude);
            if (east < west) east += 1.0;
            double north = Projection.worldY(bounds.northeast.latitude);
            double south = Projection.worldY(bounds.southwest.latitude);
            double unit = Projection.scale(0f, map.density());
            double zoom = MAX_ZOOM;
            if (east - west > 0) zoom = Math.min(zoom, log2(availableWidth / (unit * (east - west))));
            if (south - north > 0) zoom = Math.min(zoom, log2(availableHeight / (unit * (south - north))));
            double centreX = (west + east) / 2.0;
            LatLng centre = new LatLng(Projection.latitudeOf((north + south) / 2.0), centreX * 360.0 - 180.0);
            return new CameraPosition(centre, clamp((float) zoom), 0f, 0f);
        });
    }

    private static double log2(double value) {
        return Math.log(value) / Math.log(2.0);
    }

    private static float clamp(float zoom) {
        return Math.max(MIN_ZOOM, Math.min(MAX_ZOOM, zoom));
    }
}
