package com.lannedor.citybus.server;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

import com.lannedor.citybus.server.ReplacementServer.ApiError;
import com.lannedor.citybus.server.ReplacementServer.Request;

/**
 * Stands in for the app's backend trip planner: walk to a stop, ride, at most one transfer at a
 * shared stop, walk to the end, timed from the timetables for "leave now", "depart at" or
 * "arrive by". No trip when no stop within walking distance connects the two points.
 */
final class TripPlanner {

    private static final int MAX_TRIPS = 5;
    private static final long MIN_TRANSFER_SEC = 60;

    private final BusService bus;

    TripPlanner(BusService bus) {
        this.bus = bus;
    }

    /** One ride: a line from stop index 'on' to 'off' on trip k. */
    private static final class Ride {
        final Line line;
        final int on;
        final int off;
        long k;

        Ride(Line line, int on, int off) {
            this.line = line;
            this.on = on;
            this.off = off;
        }

        long board() {
            return line.leaving(k, on);
        }

        long alight() {
            return line.arrival(k, off);
        }
    }

    /** A way from A to B: one or two rides with the walks before and after. */
    private static final class Plan {
        final List<Ride> rides = new ArrayList<>();
        long walkIn;
        long walkOut;

        long start() {
            return rides.get(0).board() - walkIn;
        }

        long end() {
            return rides.get(rides.size() - 1).alight() + walkOut;
        }

        String key() {
            StringBuilder key = new StringBuilder();
            rides.forEach(r -> key.append(r.line.route.name).append('/').append(r.line.dir).append(' '));
            return key.toString();
        }
    }

    Object plan(Request request) {
        double[] from = BusService.point(request, "srchSrcLat", "srchSrcLong");
        double[] to = BusService.point(request, "srchDestLat", "srchDestLong");
        if (from == null || to == null) {
            throw new ApiError(400, "Source and destination are required");
        }
        // "LeaveNow" plans from the server's clock; "LeaveAt" and "ArriveBy" from utcTimeStamp
        String type = request.str("planType") == null ? "" : request.str("planType").toLowerCase(Locale.ROOT);
        boolean arriveBy = type.contains("arrive");
        Double stamp = request.dbl("utcTimeStamp");
        long time = stamp == null || !(arriveBy || type.contains("at")) ? ReplacementServer.now() : stamp.longValue();
        if (time > 100_000_000_000L) {
            time /= 1000; // milliseconds
        }

        Map<String, Plan> best = new LinkedHashMap<>();
        for (Plan plan : candidates(from, to)) {
            if (arriveBy) {
                timeBackwards(plan, time);
            } else {
                timeForwards(plan, time);
            }
            Plan known = best.get(plan.key());
            if (known == null || better(plan, known, arriveBy)) {
                best.put(plan.key(), plan);
            }
        }
        // a transfer is offered only when it beats every direct ride
        long bestDirect = Long.MAX_VALUE;
        for (Plan plan : best.values()) {
            if (plan.rides.size() == 1) {
                bestDirect = Math.min(bestDirect, arriveBy ? -plan.start() : plan.end());
            }
        }
        List<Plan> plans = new ArrayList<>();
        for (Plan plan : best.values()) {
            if (plan.rides.size() == 1 || (arriveBy ? -plan.start() : plan.end()) < bestDirect) {
                plans.add(plan);
            }
        }
        plans.sort(arriveBy ? Comparator.comparingLong(Plan::start).reversed().thenComparingLong(p -> p.walkIn + p.walkOut)
                : Comparator.comparingLong(Plan::end).thenComparingLong(p -> p.walkIn + p.walkOut));
        JsonArray trips = new JsonArray();
        int languageId = request.languageId();
        for (Plan plan : plans.subList(0, Math.min(MAX_TRIPS, plans.size()))) {
            trips.add(trip(plan, from, to, languageId));
        }
        return Json.obj("Status", 200, "Data", Json.obj("trips", trips));
    }

    private static boolean better(Plan a, Plan b, boolean arriveBy) {
        long ta = arriveBy ? -a.start() : a.end();
        long tb = arriveBy ? -b.start() : b.end();
        return ta < tb || (ta == tb && a.walkIn + a.walkOut < b.walkIn + b.walkOut);
    }

    private boolean near(double[] p, ServerData.Stop stop) {
        return Geo.distance(p[0], p[1], stop.lat, stop.lng) <= bus.data.maxWalkMeters;
    }

    private long walk(double[] p, ServerData.Stop stop) {
        return Math.round(bus.walkSeconds(Geo.distance(p[0], p[1], stop.lat, stop.lng)));
    }

    /** Every direct or one-transfer way between stops near the two points (not yet timed). */
    private List<Plan> candidates(double[] from, double[] to) {
        List<Plan> plans = new ArrayList<>();
        for (Line first : bus.lines) {
            for (int on = 0; on < first.stops.size() - 1; on++) {
                if (!near(from, first.stops.get(on))) {
                    continue;
                }
                for (int off = on + 1; off < first.stops.size(); off++) {
                    ServerData.Stop stop = first.stops.get(off);
                    if (near(to, stop)) {
                        plans.add(plan(from, to, new Ride(first, on, off)));
                    }
                    for (Line second : bus.lines) {
                        int change = second.indexOf(stop.code);
                        if (second.route == first.route || change < 0) {
                            continue;
                        }
                        for (int end = change + 1; end < second.stops.size(); end++) {
                            if (near(to, second.stops.get(end))) {
                                plans.add(plan(from, to, new Ride(first, on, off), new Ride(second, change, end)));
                            }
                        }
                    }
                }
            }
        }
        return plans;
    }

    private Plan plan(double[] from, double[] to, Ride... rides) {
        Plan plan = new Plan();
        plan.rides.addAll(List.of(rides));
        plan.walkIn = walk(from, rides[0].line.stops.get(rides[0].on));
        Ride last = rides[rides.length - 1];
        plan.walkOut = walk(to, last.line.stops.get(last.off));
        return plan;
    }

    /** Leaving at the time: the first bus after the walk, then the first connecting bus. */
    private static void timeForwards(Plan plan, long time) {
        long ready = time + plan.walkIn;
        for (Ride ride : plan.rides) {
            ride.k = ride.line.firstLeavingFrom(ride.on, ready);
            ready = ride.alight() + MIN_TRANSFER_SEC;
        }
    }

    /** Arriving by the time: the last bus that makes it, then the last one that connects to it. */
    private static void timeBackwards(Plan plan, long time) {
        long deadline = time - plan.walkOut;
        for (int i = plan.rides.size() - 1; i >= 0; i--) {
            Ride ride = plan.rides.get(i);
            ride.k = ride.line.lastArrivingBy(ride.off, deadline);
            deadline = ride.board() - MIN_TRANSFER_SEC;
        }
    }

    private JsonObject trip(Plan plan, double[] from, double[] to, int languageId) {
        long now = ReplacementServer.now();
        JsonArray legs = new JsonArray();
        Ride first = plan.rides.get(0);
        ServerData.Stop boarding = first.line.stops.get(first.on);
        legs.add(walkLeg(from, placeName(from, languageId, false), boarding, plan.start(), first.board() - plan.start(), languageId, false));
        StringBuilder tripId = new StringBuilder("TP");
        for (int r = 0; r < plan.rides.size(); r++) {
            Ride ride = plan.rides.get(r);
            tripId.append('_').append(ride.line.tripId(ride.k));
            if (r > 0) {
                Ride before = plan.rides.get(r - 1);
                ServerData.Stop change = before.line.stops.get(before.off);
                legs.add(leg("TRANSIT", before.alight(), ride.board(), change, change, change.name(languageId),
                        change.name(languageId), "", -1, BusService.WALK_COLOR, null, List.of(new double[]{change.lat, change.lng}),
                        new JsonArray(), languageId));
            }
            JsonArray stopList = new JsonArray();
            for (int i = ride.on + 1; i < ride.off; i++) {
                ServerData.Stop stop = ride.line.stops.get(i);
                stopList.add(Json.feature(stop.code, Json.point(stop.lat, stop.lng), Json.obj("stopCode", stop.code,
                        "stopName", stop.name(languageId), "scheduledTime", ride.line.arrival(ride.k, i),
                        "location", Json.location(stop.lat, stop.lng, languageId))));
            }
            ServerData.Stop on = ride.line.stops.get(ride.on);
            ServerData.Stop off = ride.line.stops.get(ride.off);
            List<double[]> points = ride.line.points(ride.on, ride.off);
            legs.add(leg(ride.line.route.name, ride.board(), ride.alight(), on, off, on.name(languageId), off.name(languageId),
                    Geo.encode(points), ride.line.route.busType, ride.line.route.color, ride.line.routeStatus(ride.k, now),
                    points, stopList, languageId));
        }
        Ride last = plan.rides.get(plan.rides.size() - 1);
        ServerData.Stop alighting = last.line.stops.get(last.off);
        legs.add(walkLeg(to, placeName(to, languageId, true), alighting, last.alight(), plan.walkOut, languageId, true));
        return Json.obj("tripId", tripId.toString(), "type", "FeatureCollection",
                "routeStartTime", plan.start(), "routeEndTime", plan.end(),
                "routeDuration", Json.round((plan.end() - plan.start()) / 60.0, 1),
                "totalWalkTime", Math.round((plan.walkIn + plan.walkOut) / 60.0), "features", legs);
    }

    private JsonObject walkLeg(double[] point, String pointName, ServerData.Stop stop, long start, long seconds,
                               int languageId, boolean toPoint) {
        double[] at = {stop.lat, stop.lng};
        List<double[]> line = toPoint ? List.of(at, point) : List.of(point, at);
        return leg("WALK", start, start + seconds, toPoint ? at : point, toPoint ? point : at,
                toPoint ? stop.name(languageId) : pointName, toPoint ? pointName : stop.name(languageId),
                Geo.encode(line), -1, BusService.WALK_COLOR, null, line, new JsonArray(), languageId);
    }

    private JsonObject leg(String routeName, long start, long end, ServerData.Stop from, ServerData.Stop to,
                           String fromName, String toName, String encoded, int busType, String color, Integer status,
                           List<double[]> points, JsonArray stopList, int languageId) {
        return leg(routeName, start, end, new double[]{from.lat, from.lng}, new double[]{to.lat, to.lng}, fromName,
                toName, encoded, busType, color, status, points, stopList, languageId);
    }

    private JsonObject leg(String routeName, long start, long end, double[] from, double[] to, String fromName,
                           String toName, String encoded, int busType, String color, Integer status,
                           List<double[]> points, JsonArray stopList, int languageId) {
        return Json.feature(null, Json.lineString(points), Json.obj("routeName", routeName,
                "startTime", start, "endTime", end,
                "startLocation", Json.location(from[0], from[1], languageId),
                "endLocation", Json.location(to[0], to[1], languageId),
                "startStationName", fromName, "endStationName", toName, "directionsLine", encoded,
                "busType", busType, "color", color, "routeStatus", status, "stopList", stopList));
    }

    /** The name of the known place within 500 m of the point, else a plain start/end label. */
    private String placeName(double[] p, int languageId, boolean end) {
        ServerData.Place nearest = MapsService.nearest(bus.data, p[0], p[1]);
        if (nearest != null && Geo.distance(p[0], p[1], nearest.lat, nearest.lng) <= 500) {
            return nearest.name(languageId == 2 ? "ar" : "en");
        }
        if (languageId == 2) {
            return end ? "نقطة الوصول" : "نقطة الانطلاق";
        }
        return end ? "Destination" : "Start";
    }
}
