/*
 * Checks the trip and route rules against results from the replacement server, with no screens
 * involved. Both trip tests share one planned set of trips, which mirqabToAirport fetches through
 * the view model and waits for with await. sortOrders checks that each of three orderings is
 * non-decreasing in its own key: duration, leg count and walk time. filterRules checks which trips
 * each filter keeps, and routeFilter checks which route names each search term leaves. The server
 * has to be running before any fetch, so startServer runs before every test.
 */
package com.lannedor.citybus.trip;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.model.FilterDetails;
import com.lannedor.citybus.route.BusRoute;
import com.lannedor.citybus.route.RouteSearchViewModel;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;
import com.lannedor.citybus.tripPlanner.ui.RouteDurationComparator;
import com.lannedor.citybus.tripPlanner.ui.RouteTransfersComparator;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/** Sort orders, filter rules and the route filter on what the replacement server computed. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class TripRulesTest {

    /**
     * One view model serves every call in a test, so sorting and filtering run on the same object
     * that fetched the trips.
     */
    private final TripPlannerViewModel viewModel = new TripPlannerViewModel();
    private long now;

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
        // Epoch seconds, not milliseconds; the planner request and every filterTrips call are
        // given this same value.
        now = System.currentTimeMillis() / 1000;
    }

    /** Mirqab bus station to the airport: two direct lines (501 and 99), both double deckers. */
    private ArrayList<Trip> mirqabToAirport() throws InterruptedException {
        // The request is built from two latitude/longitude pairs, the current time in seconds, the
        // "LeaveNow" mode and a final 1.
        TripPlannerRequest request = new TripPlannerRequest(29.2405, 47.9690, 29.3690, 47.9780, now, "LeaveNow", 1);
        ArrayList<Trip> trips = await(viewModel.fetchTrips(request)).getData();
        // Both trip tests compare neighbours in sorted or filtered lists, so fewer than two trips
        // would let them pass without checking anything.
        assertTrue("the server plans several trips", trips.size() >= 2);
        return trips;
    }

    @Test
    public void sortOrders() throws InterruptedException {
        ArrayList<Trip> trips = mirqabToAirport();
        // Kotlin's sortedWith returns a new list, so the fetched trips keep their order for the
        // next two sorts.
        List<Trip> fastest = kotlin.collections.CollectionsKt.sortedWith(trips, new RouteDurationComparator<Trip>());
        for (int i = 1; i < fastest.size(); i++) {
            assertTrue(fastest.get(i - 1).getDuration() <= fastest.get(i).getDuration());
        }
        List<Trip> transfers = kotlin.collections.CollectionsKt.sortedWith(trips, new RouteTransfersComparator<Trip>());
        for (int i = 1; i < transfers.size(); i++) {
            // Fewer legs stands for fewer transfers here, so the order is checked on the size of
            // getRouteDetails.
            assertTrue(transfers.get(i - 1).getRouteDetails().size() <= transfers.get(i).getRouteDetails().size());
        }
        List<Trip> lessWalking = viewModel.sortByLessWalking(trips);
        for (int i = 1; i < lessWalking.size(); i++) {
            assertTrue(lessWalking.get(i - 1).getTotalWalkTime() <= lessWalking.get(i).getTotalWalkTime());
            // This pins getTripDuration to the total walk time for every trip after the first, and
            // filterRules depends on that equality.
            assertEquals(viewModel.getTripDuration(lessWalking.get(i)), (long) lessWalking.get(i).getTotalWalkTime());
        }
    }

    @Test
    public void filterRules() throws InterruptedException {
        ArrayList<Trip> trips = mirqabToAirport();
        int all = AppState.BusFilter.AllBus.getValue();
        long leastWalk = Long.MAX_VALUE;
        for (Trip trip : trips) {
            // Starts from Long.MAX_VALUE so the first trip always lowers the minimum. With walk
            // times 300 and 720 the result is 300.
            leastWalk = Math.min(leastWalk, viewModel.getTripDuration(trip));
        }
        // The sixth argument carries the least walk time. With walk times 300 and 720 only the 300
        // trip should pass.
        ArrayList<Trip> shortWalks = viewModel.filterTrips(trips, new FilterDetails(60, 60, all, 1, 30, (int) leastWalk, 1), now);
        for (Trip trip : trips) {
            // Comparing two booleans makes this an if-and-only-if check: a trip is kept exactly
            // when its walk is no longer than the least one.
            assertEquals(viewModel.getTripDuration(trip) <= leastWalk, shortWalks.contains(trip));
        }
        // Both lines run double deckers, so a single-decker filter leaves nothing and a double-decker one all.
        int single = AppState.BusFilter.SingleDecker.getValue();
        int doubleDecker = AppState.BusFilter.DoubleDecker.getValue();
        assertEquals(0, viewModel.filterTrips(trips, new FilterDetails(60, 60, single, 1, 30, 30, 1), now).size());
        assertEquals(trips.size(), viewModel.filterTrips(trips, new FilterDetails(60, 60, doubleDecker, 1, 30, 30, 1), now).size());
        // Counted from an hour ago, no bus leaves within 0 minutes.
        assertEquals(0, viewModel.filterTrips(trips, new FilterDetails(60, 0, all, 0, 30, 30, 1), now - 3600).size());
    }

    @Test
    public void routeFilter() throws InterruptedException {
        RouteSearchViewModel routes = new RouteSearchViewModel();
        List<BusRoute> all = await(routes.getRoutes()).getData();
        // The server offers four routes, and the expected name lists below are taken from them in
        // order.
        assertEquals(4, all.size());
        // The all-caps term still matches, so the filter ignores case. The result keeps the order
        // of the full list.
        assertEquals(names("13", "24"), names(routes.filterRoutes(all, "SALMIYA")));
        // "50" matches part of "501" and nothing in "99", so a name only needs to contain the
        // term.
        assertEquals(names("501"), names(routes.filterRoutes(all, "50")));
        // Neither route name contains this term, yet both routes match, so the filter also
        // searches text other than the route name.
        assertEquals(names("501", "99"), names(routes.filterRoutes(all, "المطار")));
        assertEquals(0, routes.filterRoutes(all, "Jahra").size());
    }

    /**
     * Gives the expected names as a fixed-order list, so assertEquals checks order as well as
     * content.
     */
    private static List<String> names(String... names) {
        return java.util.Arrays.asList(names);
    }

    /**
     * Maps the filtered routes to their names, keeping their order, for comparison with the
     * expected list.
     */
    private static List<String> names(List<BusRoute> routes) {
        List<String> names = new ArrayList<>();
        for (BusRoute route : routes) {
            names.add(route.getRouteName());
        }
        return names;
    }
}
