// Stand-in for com.google.android.gms.maps.model.Polyline of the Google Maps SDK (play-services-maps): it keeps its
// points and style and tells the stand-in GoogleMap (its Owner) of changes, so the map's plain view draws it.
package com.google.android.gms.maps.model;

import java.util.ArrayList;
import java.util.List;

public final class Polyline {
    /** How the stand-in GoogleMap learns of a polyline's changes (the SDK does this internally). */
    public interface Owner {
        void onPolylineChanged(Polyline polyline);

        void onPolylineRemoved(Polyline polyline);
    }

    private final Owner owner;
    private final List<LatLng> points;
    private final float width;
    private final int color;
    private final boolean geodesic;
    private List<PatternItem> pattern;

    public Polyline(PolylineOptions options, Owner owner) {
        this.owner = owner;
        this.points = new ArrayList<>(options.getPoints());
        this.width = options.getWidth();
        this.color = options.getColor();
        this.geodesic = options.isGeodesic();
    }

    public void remove() {
        owner.onPolylineRemoved(this);
    }

    public List<LatLng> getPoints() {
        return new ArrayList<>(points);
    }

    public float getWidth() {
        return width;
    }

    public int getColor() {
        return color;
    }

    public boolean isGeodesic() {
        return geodesic;
    }

    public List<PatternItem> getPattern() {
        return pattern;
    }

    public void setPattern(List<PatternItem> pattern) {
        this.pattern = pattern;
        owner.onPolylineChanged(this);
    }
}
