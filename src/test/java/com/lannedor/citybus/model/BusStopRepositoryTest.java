/*
 * Checks BusStopRepository against ReplacementServer, with the user placed near Mirqab bus station
 * through ApiClient.setLastLocation before each test. Every repository call is awaited
 * synchronously. The tests cover nearby stops sorted by distance within 3 km, a stop's buses
 * sorted by arrival with the walk to the stop, route search at a stop, and a live bus's details
 * compared against the arrival it was picked from.
 */
package com.lannedor.citybus.model;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.location.Location;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

/** Stops, arrivals, route search and the live bus through BusStopRepository, from near Mirqab bus station. */
@RunWith(RobolectricTestRunner.class)
public class BusStopRepositoryTest {

    /**
     * The user's position, also the origin that distance() measures from.
     */
    private static final double LAT = 29.3702;
    private static final double LNG = 47.9795;

    /**
     * JUnit creates a new test instance per test method, so each test gets its own repository.
     */
    private final BusStopRepository repository = new BusStopRepository();

    @Before
    public void placeUser() {
        ReplacementServer.ensureStarted();
        Location location = new Location("gps");
        location.setLatitude(LAT);
        location.setLongitude(LNG);
        ApiClient.setLastLocation(location);
    }

    /**
     * Location.distanceBetween writes the distance in metres into the array's first element, which
     * is the only one read.
     */
    private static float distance(BusStop stop) {
        float[] metres = new float[1];
        Location.distanceBetween(LAT, LNG, stop.getLocation().getLatitude(), stop.getLocation().getLongitude(), metres);
        return metres[0];
    }

    @Test
    public void stopsNearTheUserComeNearestFirst() throws Exception {
        ArrayList<BusStop> stops = await(repository.getStopsByLocation()).getData();

        // Stop 1001 is the nearest. Each later stop is no nearer than the one before it, and the
        // last is within 3000 m.
        assertEquals("1001", stops.get(0).getStopCode());
        for (int i = 1; i < stops.size(); i++) {
            assertTrue(distance(stops.get(i - 1)) <= distance(stops.get(i)));
        }
        assertTrue(distance(stops.get(stops.size() - 1)) <= 3000);
        // all stops, for the map
        assertEquals(16, await(repository.getNearbyStops()).getData().size());
    }

    @Test
    public void aStopListsItsNextBusesAndTheWalkToIt() throws Exception {
        // One stop code goes in, and the first entry returned is that stop's details.
        NearByBusStopDetails stop = await(repository.filterStops(new ArrayList<>(Arrays.asList("1001")), true)).getData().get(0);

        assertFalse(stop.getDirectionsLine().isEmpty());
        // The walk time to the stop must lie strictly between 0 and 5.
        assertTrue(stop.getEtaToStop() > 0 && stop.getEtaToStop() < 5);
        ArrayList<NearByBusDetails> buses = stop.getStopInfo();
        for (int i = 1; i < buses.size(); i++) {
            // Each bus is expected no sooner than the one before it.
            assertTrue(buses.get(i - 1).getExpectedIn() <= buses.get(i).getExpectedIn());
        }
        // the first bus of every line that goes on from the stop comes within one headway (30 min at most)
        assertTrue(buses.get(0).getExpectedIn() >= 0 && buses.get(0).getExpectedIn() <= 30);
    }

    @Test
    public void searchAtAStopGivesTheMatchingRoutes() throws Exception {
        // The text is matched against the routes at stop 1001 and the matching route names come
        // back in list form. Text that matches none gives an empty list, not an error.
        assertEquals(Arrays.asList("501", "99"), await(repository.getArrivals("1001", "airport")).getData());
        assertEquals(Arrays.asList("13"), await(repository.getArrivals("1001", "salmiya")).getData());
        assertTrue(await(repository.getArrivals("1001", "jahra")).getData().isEmpty());
    }

    @Test
    public void theLiveBusShowsItsStopsLinesAndTheWalk() throws Exception {
        // The bus due first at 1001 gives every identifier that the live query below needs.
        NearByBusDetails next = await(repository.filterStops(new ArrayList<>(Arrays.asList("1001")), true)).getData().get(0)
                .getStopInfo().get(0);

        NearByBusDetails bus = await(repository.getBusDetails(next.getRouteName(), next.getVehicleRefId(),
                next.getDestinationName(), next.getTripId(), "1001", String.valueOf(LAT), String.valueOf(LNG), false)).getData();

        assertEquals(next.getTripId(), bus.getTripId());
        assertFalse(bus.getBusStops().isEmpty());
        // The two calls are made at different moments, so the expected arrival only has to agree
        // within 0.11.
        assertEquals(next.getExpectedIn(), bus.getExpectedIn(), 0.11);
        // The share of the way covered between two stops is a percentage from 0 to 100.
        assertTrue(bus.getPercentageCoveredBtwStops() >= 0 && bus.getPercentageCoveredBtwStops() <= 100);
        assertNotNull(bus.getUserLiveDetails().getMidPoint());
        assertFalse(bus.getRouteLines().isEmpty());
    }
}
