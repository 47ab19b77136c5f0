package com.lannedor.citybus.server;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the app's backend timetable: one route run in one direction. Buses leave the first
 * stop every {@code frequencyMin} minutes (the way back half a headway later), drive at the route's
 * speed between stops and wait {@code stopDwellSec} at each stop on the way.
 */
final class Line {

    final ServerData.Route route;
    final int index;
    final int dir;
    final List<ServerData.Stop> stops = new ArrayList<>();
    /** Seconds from the departure at the first stop until the bus reaches / leaves stop i. */
    final long[] arrive;
    final long[] leave;
    final long headway;
    final long offset;

    Line(ServerData data, ServerData.Route route, int index, int dir) {
        this.route = route;
        this.index = index;
        this.dir = dir;
        for (String code : route.stops) {
            ServerData.Stop stop = data.stop(code);
            if (stop == null) {
                throw new IllegalStateException("route " + route.name + " names unknown stop " + code);
            }
            stops.add(dir == 0 ? stops.size() : 0, stop);
        }
        headway = route.frequencyMin * 60L;
        offset = route.offsetMin * 60L + dir * headway / 2;
        arrive = new long[stops.size()];
        leave = new long[stops.size()];
        double metresPerSecond = route.speedKmh * 1000.0 / 3600.0;
        for (int i = 1; i < stops.size(); i++) {
            ServerData.Stop a = stops.get(i - 1);
            ServerData.Stop b = stops.get(i);
            arrive[i] = leave[i - 1] + Math.round(Geo.distance(a.lat, a.lng, b.lat, b.lng) / metresPerSecond);
            leave[i] = arrive[i] + (i < stops.size() - 1 ? data.stopDwellSec : 0);
        }
    }

    ServerData.Stop terminal() {
        return stops.get(stops.size() - 1);
    }

    int indexOf(String code) {
        for (int i = 0; i < stops.size(); i++) {
            if (stops.get(i).code.equals(code)) {
                return i;
            }
        }
        return -1;
    }

    /** Epoch second at which trip k leaves the first stop (late trips later, by less than a headway). */
    long departure(long k) {
        return k * headway + offset + delay(k);
    }

    /** Every lateEvery-th trip of the route runs lateMin minutes late. */
    long delay(long k) {
        return route.lateEvery > 0 && Math.floorMod(k, (long) route.lateEvery) == 0 ? route.lateMin * 60L : 0;
    }

    long arrival(long k, int i) {
        return departure(k) + arrive[i];
    }

    long leaving(long k, int i) {
        return departure(k) + leave[i];
    }

    /** The first trip that leaves stop i at or after the time. */
    long firstLeavingFrom(int i, long time) {
        long k = Math.floorDiv(time - offset - leave[i] + headway - 1, headway);
        return leaving(k - 1, i) >= time ? k - 1 : k;
    }

    /** The first trip that reaches stop i at or after the time. */
    long firstArrivingAt(int i, long time) {
        long k = Math.floorDiv(time - offset - arrive[i] + headway - 1, headway);
        return arrival(k - 1, i) >= time ? k - 1 : k;
    }

    /** The last trip that reaches stop i at or before the time. */
    long lastArrivingBy(int i, long time) {
        long k = Math.floorDiv(time - offset - arrive[i], headway);
        return arrival(k, i) > time ? k - 1 : k;
    }

    String tripId(long k) {
        return route.name + "-" + dir + "-" + k;
    }

    int vehicleRefId(long k) {
        return (index + 1) * 1000 + dir * 100 + (int) Math.floorMod(k, 100L);
    }

    /**
     * AppState.ArrivalStatus of trip k: 1 Expected before its bus leaves the first stop, then 0 Live,
     * or 2 Delayed for a late trip.
     */
    int routeStatus(long k, long now) {
        return departure(k) > now ? 1 : delay(k) > 0 ? 2 : 0;
    }

    List<double[]> points(int from, int to) {
        List<double[]> points = new ArrayList<>();
        for (int i = from; i <= to; i++) {
            points.add(new double[]{stops.get(i).lat, stops.get(i).lng});
        }
        return points;
    }
}
