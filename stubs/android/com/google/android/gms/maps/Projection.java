// Stand-in for com.google.android.gms.maps.Projection of the Google Maps SDK (play-services-maps): Web Mercator
// (256 dp tiles) over the stand-in map view's size, padding and camera.
package com.google.android.gms.maps;

import android.graphics.Point;

import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

public final class Projection {
    private final CameraPosition camera;
    private final int width;
    private final int height;
    private final int[] padding;
    private final float density;

    Projection(CameraPosition camera, int width, int height, int[] padding, float density) {
        this.camera = camera;
        this.width = width;
        this.height = height;
        this.padding = padding;
        this.density = density;
    }

    public Point toScreenLocation(LatLng location) {
        double scale = scale(camera.zoom, density);
        double dx = worldX(location.longitude) - worldX(camera.target.longitude);
        dx -= Math.floor(dx + 0.5); // the shorter way round the world
        double dy = worldY(location.latitude) - worldY(camera.target.latitude);
        double cx = padding[0] + (width - padding[0] - padding[2]) / 2.0;
        double cy = padding[1] + (height - padding[1] - padding[3]) / 2.0;
        return new Point((int) Math.round(cx + dx * scale), (int) Math.round(cy + dy * scale));
    }

    static double scale(float zoom, float density) {
        return 256.0 * density * Math.pow(2.0, zoom);
    }

    /** 0..1 from longitude -180 to 180. */
    static double worldX(double longitude) {
        return (longitude + 180.0) / 360.0;
    }

    /** 0..1 from the north edge to the south edge of the Mercator world. */
    static double worldY(double latitude) {
        double sin = Math.sin(Math.toRadians(Math.max(-85.05112878, Math.min(85.05112878, latitude))));
        return 0.5 - Math.log((1 + sin) / (1 - sin)) / (4 * Math.PI);
    }

    static double latitudeOf(double worldY) {
        return Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * worldY))));
    }
}
