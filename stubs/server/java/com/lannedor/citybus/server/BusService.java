package com.lannedor.citybus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonPrimitive;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.lannedor.citybus.server.ReplacementServer.ApiError;
import com.lannedor.citybus.server.ReplacementServer.Request;

/**
 * Stands in for the app's py/GIS backend (BusStopApi's paths under /py/): stops, arrivals at a
 * stop, route search at a stop, the live bus on its route, the routes list and trip planning, all
 * computed from the data file's routes and timetables and the current time.
 */
final class BusService {

    static final String WALK_COLOR = "#9E9E9E";

    final ServerData data;
    final List<Line> lines = new ArrayList<>();

    BusService(ServerData data) {
        this.data = data;
        for (int i = 0; i < data.routes.size(); i++) {
            lines.add(new Line(data, data.routes.get(i), i, 0));
            lines.add(new Line(data, data.routes.get(i), i, 1));
        }
    }

    void register(ReplacementServer server) {
        server.route("GET", "/py/busstopdata/getallbusstops", r -> Json.ok(stops(data.stops, r.languageId())));
        server.route("POST", "/py/busstopdata/getnearbybusstops", this::nearbyStops);
        server.route("POST", "/py/busstopdata/stopsinformation", this::stopsInformation);
        server.route("POST", "/py/busstopdata/searchbusstops", this::searchRoutes);
        server.route("POST", "/py/busstopdata/routeinformation", this::routeInformation);
        server.route("POST", "/py/routedetails/getroutedetails", this::routeDetails);
        TripPlanner planner = new TripPlanner(this);
        server.route("POST", "/py/routingresultsbynetworkx/gettripsbasedonsearch", planner::plan);
    }

    double walkSeconds(double metres) {
        return metres / (data.walkSpeedKmh * 1000.0 / 3600.0);
    }

    /** The point a request names in its latitude/longitude fields, or null. */
    static double[] point(Request request, String latName, String lngName) {
        try {
            Double lat = request.dbl(latName);
            Double lng = request.dbl(lngName);
            return lat == null || lng == null ? null : new double[]{lat, lng};
        } catch (ApiError e) {
            // the app sends "" or "null" when it has no location
            return null;
        }
    }

    private JsonObject stops(List<ServerData.Stop> stops, int languageId) {
        JsonArray features = new JsonArray();
        for (ServerData.Stop stop : stops) {
            features.add(Json.feature(String.valueOf(stop.id), Json.point(stop.lat, stop.lng),
                    Json.obj("stopId", stop.id, "stopCode", stop.code, "stopType", stop.type,
                            "stopName", stop.name, "stopNameAr", stop.nameAr,
                            "location", Json.location(stop.lat, stop.lng, languageId))));
        }
        return Json.collection(features);
    }

    /** Stops within the nearby radius of the point, nearest first. */
    private Object nearbyStops(Request request) {
        double[] at = point(request, "latitude", "longitude");
        if (at == null) {
            throw new ApiError(400, "latitude and longitude are required");
        }
        List<ServerData.Stop> near = new ArrayList<>();
        for (ServerData.Stop stop : data.stops) {
            if (Geo.distance(at[0], at[1], stop.lat, stop.lng) <= data.nearbyRadiusMeters) {
                near.add(stop);
            }
        }
        near.sort(Comparator.comparingDouble(s -> Geo.distance(at[0], at[1], s.lat, s.lng)));
        return Json.ok(stops(near, request.languageId()));
    }

    /** The walking line from the user to a stop: distance, minutes, mid point, bearing, encoded line. */
    JsonObject walk(double[] from, double lat, double lng, boolean withLine, int languageId) {
        double metres = Geo.distance(from[0], from[1], lat, lng);
        JsonObject walk = Json.obj("distance", Json.round(metres, 1),
                "etaToStop", Json.round(walkSeconds(metres) / 60.0, 1),
                "midPoint", Json.location((from[0] + lat) / 2, (from[1] + lng) / 2, languageId),
                "bearing", Json.round(Geo.bearing(from[0], from[1], lat, lng), 1));
        if (withLine) {
            walk.addProperty("directionsLine", Geo.encode(List.of(from, new double[]{lat, lng})));
        }
        return walk;
    }

    /** One stop's details with the next two buses of every line that goes on from it. */
    private Object stopsInformation(Request request) {
        JsonObject body = request.json();
        if (body.get("stopCodes") == null || !body.get("stopCodes").isJsonArray()) {
            throw new ApiError(400, "stopCodes is required");
        }
        double[] user = point(request, "latitude", "longitude");
        boolean directions = request.bool("addGoogleDirections");
        int languageId = request.languageId();
        long now = ReplacementServer.now();
        JsonArray features = new JsonArray();
        for (var code : body.getAsJsonArray("stopCodes")) {
            ServerData.Stop stop = data.stop(code.getAsString());
            if (stop == null) {
                continue;
            }
            JsonObject properties = Json.obj("stopCode", stop.code, "stopShortName", stop.code,
                    "stopNameEn", stop.name, "stopNameAr", stop.nameAr,
                    "location", Json.location(stop.lat, stop.lng, languageId));
            Double walkMinutes = null;
            if (user != null) {
                JsonObject walk = walk(user, stop.lat, stop.lng, directions, languageId);
                walkMinutes = walk.get("etaToStop").getAsDouble();
                properties.add("distance", walk.get("distance"));
                if (directions) {
                    walk.entrySet().forEach(e -> properties.add(e.getKey(), e.getValue()));
                }
            }
            List<JsonObject> buses = new ArrayList<>();
            for (Line line : lines) {
                int i = line.indexOf(stop.code);
                if (i < 0 || i == line.stops.size() - 1) {
                    continue;
                }
                long first = line.firstArrivingAt(i, now);
                for (long k = first; k < first + 2; k++) {
                    buses.add(Json.obj("routeName", line.route.name,
                            "destinationName", line.terminal().name, "destinationNameAr", line.terminal().nameAr,
                            "vehicleRefId", line.vehicleRefId(k), "busType", line.route.busType,
                            "expectedIn", Json.round((line.arrival(k, i) - now) / 60.0, 1),
                            "etaToStop", walkMinutes, "stopNameEn", stop.name,
                            "tripId", line.tripId(k), "busStatus", "", "serviceType", line.route.serviceType,
                            "routeStatus", line.routeStatus(k, now),
                            "isWiFiAvailable", line.route.wifi, "isUSBAvailable", line.route.usb,
                            "routeColor", line.route.color));
                }
            }
            buses.sort(Comparator.comparingDouble(b -> b.get("expectedIn").getAsDouble()));
            JsonArray stopInfo = new JsonArray();
            buses.forEach(stopInfo::add);
            properties.add("stopInfo", stopInfo);
            features.add(Json.feature(String.valueOf(stop.id), Json.point(stop.lat, stop.lng), properties));
        }
        return Json.ok(Json.collection(features));
    }

    /** The names of the routes at a stop whose name, long name or destination holds the text. */
    private Object searchRoutes(Request request) {
        ServerData.Stop stop = data.stop(request.str("stopCode"));
        if (stop == null) {
            throw new ApiError(404, "Unknown stop " + request.str("stopCode"));
        }
        String text = request.str("searchText") == null ? "" : request.str("searchText").trim().toLowerCase(Locale.ROOT);
        JsonArray names = new JsonArray();
        for (Line line : lines) {
            int i = line.indexOf(stop.code);
            if (i < 0 || i == line.stops.size() - 1) {
                continue;
            }
            String haystack = String.join("\n", line.route.name, line.route.longName, line.route.longNameAr,
                    line.terminal().name, line.terminal().nameAr).toLowerCase(Locale.ROOT);
            if (haystack.contains(text) && !names.contains(new JsonPrimitive(line.route.name))) {
                names.add(line.route.name);
            }
        }
        return Json.ok(names);
    }

    /** The route's lines (every direction's first), with their stops as GeoJSON. */
    private Object routeDetails(Request request) {
        String wanted = request.str("routeName");
        int languageId = request.languageId();
        JsonArray features = new JsonArray();
        for (Line line : lines) {
            if (line.dir != 0 || (wanted != null && !wanted.isEmpty() && !wanted.equals(line.route.name))) {
                continue;
            }
            JsonArray stops = new JsonArray();
            for (ServerData.Stop stop : line.stops) {
                stops.add(Json.feature(stop.code, Json.point(stop.lat, stop.lng),
                        Json.obj("stop_name", stop.name(languageId), "stop_lat", stop.lat, "stop_lon", stop.lng)));
            }
            List<double[]> points = line.points(0, line.stops.size() - 1);
            features.add(Json.feature(line.route.name, Json.lineString(points), Json.obj(
                    "routeName", line.route.name, "routeLongName", line.route.longName,
                    "routeLongNameAr", line.route.longNameAr, "encodedLine", Geo.encode(points),
                    "routeColor", line.route.color,
                    "sourceStopName", line.stops.get(0).name(languageId),
                    "destinationStopName", line.terminal().name(languageId),
                    "stopDetails", Json.collection(stops))));
        }
        return Json.ok(Json.collection(features));
    }

    /** The line and trip a live-bus request means: its tripId, else route, destination and stop. */
    private Object[] lineAndTrip(Request request, long now) {
        String tripId = request.str("tripId");
        if (tripId != null) {
            String[] parts = tripId.split("-");
            if (parts.length == 3) {
                for (Line line : lines) {
                    if (line.route.name.equals(parts[0]) && String.valueOf(line.dir).equals(parts[1])) {
                        try {
                            return new Object[]{line, Long.parseLong(parts[2])};
                        } catch (NumberFormatException ignored) {
                            break;
                        }
                    }
                }
            }
        }
        String routeName = request.str("routeName");
        String destination = request.str("destinationName");
        String stopCode = request.str("stopCode");
        Line found = null;
        for (Line line : lines) {
            if (!line.route.name.equals(routeName)) {
                continue;
            }
            int i = line.indexOf(stopCode);
            if (line.terminal().name.equals(destination) || line.terminal().nameAr.equals(destination)
                    || (found == null && i >= 0 && i < line.stops.size() - 1)) {
                found = line;
            }
        }
        if (found == null) {
            throw new ApiError(404, "No bus of route " + routeName + " found");
        }
        int i = Math.max(0, found.indexOf(stopCode));
        return new Object[]{found, found.firstArrivingAt(i, now)};
    }

    /** Where the bus of a trip is now, its stops (covered or not), its lines and the walk to the stop. */
    private Object routeInformation(Request request) {
        long now = ReplacementServer.now();
        Object[] found = lineAndTrip(request, now);
        Line line = (Line) found[0];
        long k = (Long) found[1];
        int languageId = request.languageId();
        int last = line.stops.size() - 1;

        // the stop the bus was last at, and the share of the way to the next one
        long elapsed = now - line.departure(k);
        int at = 0;
        double share = 0;
        while (at < last && line.arrive[at + 1] <= elapsed) {
            at++;
        }
        if (at < last && elapsed > line.leave[at]) {
            share = (double) (elapsed - line.leave[at]) / (line.arrive[at + 1] - line.leave[at]);
        }
        ServerData.Stop from = line.stops.get(at);
        ServerData.Stop to = line.stops.get(Math.min(at + 1, last));
        double[] bus = {from.lat + (to.lat - from.lat) * share, from.lng + (to.lng - from.lng) * share};

        JsonArray live = new JsonArray();
        live.add(Json.feature(line.tripId(k), Json.point(bus[0], bus[1]), Json.obj("tripId", line.tripId(k),
                "routeName", line.route.name, "vehicleRefId", line.vehicleRefId(k),
                "busStatus", "", "routeStatus", line.routeStatus(k, now))));

        JsonArray stopList = new JsonArray();
        for (int i = 0; i <= last; i++) {
            ServerData.Stop stop = line.stops.get(i);
            stopList.add(Json.feature(stop.code, Json.point(stop.lat, stop.lng), Json.obj("stopCode", stop.code,
                    "stopName", stop.name(languageId), "arrivalTime", line.arrival(k, i),
                    "isCovered", line.arrival(k, i) <= now)));
        }

        JsonArray paths = new JsonArray();
        List<double[]> covered = line.points(0, at);
        covered.add(bus);
        List<double[]> ahead = line.points(Math.min(at + 1, last), last);
        ahead.add(0, bus);
        if (elapsed > 0) {
            paths.add(Json.feature(null, Json.lineString(covered), Json.obj("routeName", line.route.name,
                    "isCovered", true, "color", WALK_COLOR, "directionsLine", Geo.encode(covered))));
        }
        if (at < last) {
            paths.add(Json.feature(null, Json.lineString(ahead), Json.obj("routeName", line.route.name,
                    "isCovered", false, "color", line.route.color, "directionsLine", Geo.encode(ahead))));
        }

        int target = line.indexOf(request.str("stopCode"));
        if (target < 0) {
            target = last;
        }
        ServerData.Stop stop = line.stops.get(target);
        JsonObject reply = Json.obj("busLiveLocation", Json.collection(live), "stopList", Json.collection(stopList),
                "paths", Json.collection(paths), "statusCode", 200,
                "percentageCoveredBtwStops", Json.round(share * 100, 1),
                "expectedIn", Json.round(Math.max(0, line.arrival(k, target) - now) / 60.0, 1));
        double[] user = point(request, "latitude", "longitude");
        if (user != null) {
            JsonObject walk = walk(user, stop.lat, stop.lng, !request.bool("removeGoogleDirections"), languageId);
            JsonArray directions = new JsonArray();
            directions.add(Json.feature(null, Json.lineString(List.of(user, new double[]{stop.lat, stop.lng})), walk));
            reply.add("directionsLine", Json.collection(directions));
        }
        return Json.ok(reply);
    }
}
