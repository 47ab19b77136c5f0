// Stand-in for com.google.maps.android.data.geojson.GeoJsonLayer of the Google Maps Android utility library
// (android-maps-utils): parses a GeoJSON FeatureCollection, Feature or geometry (Point and LineString geometries
// are drawn; other geometry types are kept as features without geometry) and puts Points on the map as markers
// and LineStrings as polylines.
package com.google.maps.android.data.geojson;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.Polyline;
import com.google.android.gms.maps.model.PolylineOptions;
import com.google.maps.android.data.Geometry;
import com.google.maps.android.data.Layer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class GeoJsonLayer extends Layer {
    private final GoogleMap map;
    private final List<GeoJsonFeature> features = new ArrayList<>();
    private final Map<GeoJsonFeature, Object> drawn = new LinkedHashMap<>();
    private boolean onMap;

    public GeoJsonLayer(GoogleMap map, JSONObject geoJsonFile) {
        if (geoJsonFile == null) throw new IllegalArgumentException("GeoJSON file cannot be null");
        this.map = map;
        try {
            String type = geoJsonFile.getString("type");
            if (type.equals("FeatureCollection")) {
                JSONArray array = geoJsonFile.getJSONArray("features");
                for (int i = 0; i < array.length(); i++) {
                    JSONObject feature = array.optJSONObject(i);
                    if (feature != null && "Feature".equals(feature.optString("type"))) addFeature(parseFeature(feature));
                }
            } else if (type.equals("Feature")) {
                addFeature(parseFeature(geoJsonFile));
            } else {
                addFeature(new GeoJsonFeature(parseGeometry(geoJsonFile), null, new HashMap<>()));
            }
        } catch (JSONException e) {
            android.util.Log.w("GeoJsonLayer", "GeoJSON file could not be parsed.", e);
        }
    }

    private void addFeature(GeoJsonFeature feature) {
        feature.layer = this;
        features.add(feature);
    }

    private static GeoJsonFeature parseFeature(JSONObject json) throws JSONException {
        HashMap<String, String> properties = new HashMap<>();
        JSONObject props = json.optJSONObject("properties");
        if (props != null) {
            for (Iterator<String> keys = props.keys(); keys.hasNext(); ) {
                String key = keys.next();
                properties.put(key, props.isNull(key) ? null : props.getString(key));
            }
        }
        JSONObject geometry = json.optJSONObject("geometry");
        String id = json.has("id") ? json.getString("id") : null;
        return new GeoJsonFeature(geometry == null ? null : parseGeometry(geometry), id, properties);
    }

    private static Geometry parseGeometry(JSONObject json) throws JSONException {
        String type = json.getString("type");
        if (type.equals("Point")) {
            return new GeoJsonPoint(latLng(json.getJSONArray("coordinates")));
        } else if (type.equals("LineString")) {
            JSONArray coordinates = json.getJSONArray("coordinates");
            List<LatLng> points = new ArrayList<>();
            for (int i = 0; i < coordinates.length(); i++) points.add(latLng(coordinates.getJSONArray(i)));
            return new GeoJsonLineString(points);
        }
        return null;
    }

    /** GeoJSON positions are [longitude, latitude]. */
    private static LatLng latLng(JSONArray position) throws JSONException {
        return new LatLng(position.getDouble(1), position.getDouble(0));
    }

    public Iterable<GeoJsonFeature> getFeatures() {
        return features;
    }

    @Override
    public void addLayerToMap() {
        if (onMap) return;
        onMap = true;
        for (GeoJsonFeature feature : features) draw(feature);
    }

    @Override
    public void removeLayerFromMap() {
        for (Object shape : drawn.values()) remove(shape);
        drawn.clear();
        onMap = false;
    }

    /** A marker tap on one of the layer's markers reaches the listener, as with the real renderer. */
    @Override
    public void setOnFeatureClickListener(OnFeatureClickListener listener) {
        // Only marker taps are routed here; the library also reports taps on a feature's polyline
        // to this listener, which never happens in this stub.
        map.setOnMarkerClickListener(marker -> {
            for (Map.Entry<GeoJsonFeature, Object> entry : drawn.entrySet()) {
                if (entry.getValue() == marker) {
                    listener.onFeatureClick(entry.getKey());
                    break;
                }
            }
            return false;
        });
    }

    void redraw(GeoJsonFeature feature) {
        if (!onMap) return;
        remove(drawn.remove(feature));
        draw(feature);
    }

    private void draw(GeoJsonFeature feature) {
        Geometry geometry = feature.getGeometry();
        if (geometry instanceof GeoJsonPoint) {
            drawn.put(feature, map.addMarker(feature.getPointStyle().toMarkerOptions()
                    .position(((GeoJsonPoint) geometry).getCoordinates())));
        } else if (geometry instanceof GeoJsonLineString) {
            drawn.put(feature, map.addPolyline(new PolylineOptions()
                    .addAll(((GeoJsonLineString) geometry).getCoordinates())));
        }
    }

    private static void remove(Object shape) {
        if (shape instanceof Marker) ((Marker) shape).remove();
        else if (shape instanceof Polyline) ((Polyline) shape).remove();
    }
}
