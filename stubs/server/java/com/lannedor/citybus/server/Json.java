package com.lannedor.citybus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.List;

/**
 * Stands in for the app's backend's JSON writers: GeoJSON features and collections, locations.
 */
final class Json {

    private Json() {
    }

    static JsonObject obj(Object... pairs) {
        JsonObject object = new JsonObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.add((String) pairs[i], ReplacementServer.GSON.toJsonTree(pairs[i + 1]));
        }
        return object;
    }

    /** {"latitude", "longitude", "languageId"}: the app's LocationDetails. */
    static JsonObject location(double lat, double lng, int languageId) {
        return obj("latitude", lat, "longitude", lng, "languageId", languageId);
    }

    static JsonObject point(double lat, double lng) {
        JsonArray coordinates = new JsonArray();
        coordinates.add(lng);
        coordinates.add(lat);
        return obj("type", "Point", "coordinates", coordinates);
    }

    static JsonObject lineString(List<double[]> points) {
        JsonArray coordinates = new JsonArray();
        for (double[] p : points) {
            JsonArray pair = new JsonArray();
            pair.add(p[1]);
            pair.add(p[0]);
            coordinates.add(pair);
        }
        return obj("type", "LineString", "coordinates", coordinates);
    }

    static JsonObject feature(String id, JsonObject geometry, JsonObject properties) {
        JsonObject feature = obj("type", "Feature");
        if (id != null) {
            feature.addProperty("id", id);
        }
        feature.add("geometry", geometry);
        feature.add("properties", properties);
        return feature;
    }

    static JsonObject collection(JsonArray features) {
        return obj("type", "FeatureCollection", "features", features);
    }

    /** The py service's envelope {"status": 200, "data": ...}. */
    static JsonObject ok(JsonElement data) {
        return obj("status", 200, "data", data);
    }

    static double round(double value, int decimals) {
        double scale = Math.pow(10, decimals);
        return Math.round(value * scale) / scale;
    }
}
