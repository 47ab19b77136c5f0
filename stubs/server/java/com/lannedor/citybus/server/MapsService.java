/*
 * Answers Google-style reverse geocoding, nearby search, autocomplete and place details requests
 * from the data file's places. Each handler scans every place and measures distances with
 * Geo.distance.
 */
package com.lannedor.citybus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.lannedor.citybus.server.ReplacementServer.ApiError;
import com.lannedor.citybus.server.ReplacementServer.Request;

/**
 * Stands in for Google's web APIs (under /maps/, Google's paths and JSON shapes): reverse
 * geocoding, Places nearby search, autocomplete and details, answered from the data file's places.
 */
final class MapsService {

    /** Farther than this from every known place, a point has no address. */
    private static final double GEOCODE_RANGE_M = 50_000;

    private final ServerData data;

    MapsService(ServerData data) {
        this.data = data;
    }

    /**
     * No API key is read, so every request is answered, whereas Google rejects requests that have
     * no key.
     */
    void register(ReplacementServer server) {
        server.route("GET", "/maps/geocode/json", this::reverseGeocode);
        server.route("GET", "/maps/place/nearbysearch/json", this::nearbySearch);
        server.route("GET", "/maps/place/autocomplete/json", this::autocomplete);
        server.route("GET", "/maps/place/details/json", this::details);
    }

    static ServerData.Place nearest(ServerData data, double lat, double lng) {
        ServerData.Place nearest = null;
        for (ServerData.Place place : data.places) {
            if (nearest == null || Geo.distance(lat, lng, place.lat, place.lng) < Geo.distance(lat, lng, nearest.lat, nearest.lng)) {
                nearest = place;
            }
        }
        return nearest;
    }

    /** "lat,lng" from a query parameter, or null. */
    private static double[] latLng(Request request, String name) {
        String value = request.query.get(name);
        if (value == null || value.isEmpty()) {
            return null;
        }
        String[] parts = value.split(",");
        try {
            return new double[]{Double.parseDouble(parts[0].trim()), Double.parseDouble(parts[1].trim())};
        } catch (RuntimeException e) {
            throw new ApiError(400, "Invalid " + name + ": " + value);
        }
    }

    private static String language(Request request) {
        return request.query.getOrDefault("language", "en");
    }

    private static JsonObject geometry(ServerData.Place place) {
        return Json.obj("location", Json.obj("lat", place.lat, "lng", place.lng));
    }

    private static JsonObject component(String name, String shortName, String type) {
        JsonArray types = new JsonArray();
        types.add(type);
        return Json.obj("long_name", name, "short_name", shortName, "types", types);
    }

    /** The nearest known place's address: street, area, governorate and the country Kuwait (KW). */
    private Object reverseGeocode(Request request) {
        double[] at = latLng(request, "latlng");
        if (at == null) {
            return Json.obj("results", new JsonArray(), "status", "INVALID_REQUEST", "error_message", "latlng is required");
        }
        ServerData.Place place = nearest(data, at[0], at[1]);
        // This gives at most one result, the nearest place within 50 km, whereas Google's reverse
        // geocoding usually returns several results of different precision.
        JsonArray results = new JsonArray();
        if (place != null && Geo.distance(at[0], at[1], place.lat, place.lng) <= GEOCODE_RANGE_M) {
            boolean arabic = "ar".equals(language(request));
            JsonArray components = new JsonArray();
            components.add(component(place.street, place.street, "route"));
            components.add(component(place.area, place.area, "sublocality"));
            components.add(component(place.governorate, place.governorate, "administrative_area_level_1"));
            components.add(component(arabic ? "الكويت" : "Kuwait", "KW", "country"));
            JsonObject corner = Json.obj("lat", place.lat, "lng", place.lng);
            // the address is not the landmark nearest to it: it has an id of its own, equal only for the same address
            results.add(Json.obj("place_id", "address-" + Integer.toHexString((place.street + ", " + place.area).hashCode()),
                    "formatted_address", String.join(", ", place.street, place.area, arabic ? "الكويت" : "Kuwait"),
                    "address_components", components,
                    "geometry", Json.obj("location", Json.obj("lat", place.lat, "lng", place.lng),
                            "location_type", "APPROXIMATE", "viewport", Json.obj("northeast", corner, "southwest", corner)),
                    "types", place.types));
        }
        return Json.obj("results", results, "status", results.size() == 0 ? "ZERO_RESULTS" : "OK");
    }

    /** Places of the type within the radius of the location, nearest first. */
    private Object nearbySearch(Request request) {
        double[] at = latLng(request, "location");
        if (at == null) {
            return Json.obj("results", new JsonArray(), "status", "INVALID_REQUEST", "error_message", "location is required");
        }
        // Without radius the stub uses 5000 m. Google's Nearby Search requires radius unless
        // rankby=distance, caps it at 50000 m, ranks by prominence and pages 20 results at a time,
        // while here every match comes at once, nearest first.
        double radius = request.dbl("radius") == null ? 5000 : request.dbl("radius");
        String type = request.query.get("type");
        List<ServerData.Place> found = new ArrayList<>();
        for (ServerData.Place place : data.places) {
            if ((type == null || type.isEmpty() || place.types.contains(type))
                    && Geo.distance(at[0], at[1], place.lat, place.lng) <= radius) {
                found.add(place);
            }
        }
        found.sort(Comparator.comparingDouble(p -> Geo.distance(at[0], at[1], p.lat, p.lng)));
        JsonArray results = new JsonArray();
        for (ServerData.Place place : found) {
            results.add(Json.obj("place_id", place.id, "name", place.name(language(request)),
                    "vicinity", place.street + ", " + place.area, "geometry", geometry(place), "types", place.types));
        }
        return Json.obj("results", results, "status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** Places whose name or address holds every word of the input, nearest to the location first. */
    private Object autocomplete(Request request) {
        String input = request.query.getOrDefault("input", "").trim().toLowerCase(Locale.ROOT);
        double[] at = latLng(request, "location");
        String language = language(request);
        // every known place is in Kuwait: another country filter ("components=country:xx") finds none
        String components = request.query.getOrDefault("components", "").toLowerCase(Locale.ROOT);
        boolean inKuwait = !components.startsWith("country:") || components.contains("kw");
        List<ServerData.Place> found = new ArrayList<>();
        for (ServerData.Place place : data.places) {
            String text = String.join(" ", place.name, place.nameAr, place.street, place.area, place.governorate)
                    .toLowerCase(Locale.ROOT);
            // An empty or missing input gives ZERO_RESULTS here, while Google treats input as
            // required.
            boolean all = inKuwait && !input.isEmpty();
            for (String word : input.split("\\s+")) {
                all &= text.contains(word);
            }
            if (all) {
                found.add(place);
            }
        }
        if (at != null) {
            found.sort(Comparator.comparingDouble(p -> Geo.distance(at[0], at[1], p.lat, p.lng)));
        }
        JsonArray predictions = new JsonArray();
        for (ServerData.Place place : found) {
            String secondary = place.street + ", " + place.area + ", Kuwait";
            JsonObject prediction = Json.obj("place_id", place.id, "description", place.name(language) + ", " + secondary,
                    "structured_formatting", Json.obj("main_text", place.name(language), "secondary_text", secondary),
                    "types", place.types);
            if (at != null) {
                // Google returns distance_meters only when an origin parameter is given, but this
                // stub computes it from location.
                prediction.addProperty("distance_meters", Math.round(Geo.distance(at[0], at[1], place.lat, place.lng)));
            }
            predictions.add(prediction);
        }
        return Json.obj("predictions", predictions, "status", found.isEmpty() ? "ZERO_RESULTS" : "OK");
    }

    /** One place by its id. */
    private Object details(Request request) {
        String id = request.query.get("place_id");
        for (ServerData.Place place : data.places) {
            if (place.id.equals(id)) {
                String language = language(request);
                return Json.obj("result", Json.obj("place_id", place.id, "name", place.name(language),
                        "formatted_address", place.street + ", " + place.area + ", Kuwait",
                        "vicinity", place.street + ", " + place.area, "geometry", geometry(place), "types", place.types),
                        "status", "OK");
            }
        }
        return Json.obj("status", "NOT_FOUND", "error_message", "No place with the id " + id);
    }
}
