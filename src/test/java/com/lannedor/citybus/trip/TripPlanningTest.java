/*
 * Plans trips through TripPlannerViewModel, with the replacement server started before each test,
 * and reads the trip list from the result that ServerReplies.await waits for. One case asks to
 * arrive by a time three hours ahead and checks each trip's end time and its change leg. The other
 * sends the destination to a point far from every stop and expects no trips at all.
 */
package com.lannedor.citybus.trip;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** "Arrive by" plans and places no bus connects, through TripPlannerViewModel. */
@RunWith(RobolectricTestRunner.class)
public class TripPlanningTest {

    private final TripPlannerViewModel viewModel = new TripPlannerViewModel();

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
    }

    @Test
    public void arriveByEndsInTimeWithAChangeWhereNoLineGoesThrough() throws Exception {
        // Epoch seconds, not milliseconds: current millis / 1000 plus 3 × 3600 = 10800 s.
        long arriveBy = System.currentTimeMillis() / 1000 + 3 * 3600;
        // Kuwait Towers to The Avenues: no line serves both, so every trip changes buses once
        ArrayList<Trip> trips = await(viewModel.fetchTrips(
                new TripPlannerRequest(29.3030, 47.9350, 29.3897, 48.0036, arriveBy, "ArriveBy", 1))).getData();

        assertTrue(trips.size() >= 1);
        for (Trip trip : trips) {
            // Each trip must end no later than the requested time. It must also end within the
            // hour before it: with the target 10800 s ahead, the end lies between 7200 and 10800 s
            // from now.
            assertTrue(trip.getEndTime() <= arriveBy);
            assertTrue(trip.getEndTime() > arriveBy - 3600);
            // The third route detail must be the change between buses, which the plan marks as
            // TRANSIT with bus type -1.
            assertEquals("TRANSIT", trip.getRouteDetails().get(2).getRouteName());
            assertEquals(Integer.valueOf(-1), trip.getRouteDetails().get(2).getBusType());
        }
    }

    @Test
    public void nothingConnectsAPointFarFromEveryStop() throws Exception {
        // LeaveNow passes no time. The destination is far from every stop, so an empty list is
        // expected rather than any trip.
        ArrayList<Trip> trips = await(viewModel.fetchTrips(
                new TripPlannerRequest(29.3030, 47.9350, 29.0900, 47.6000, null, "LeaveNow", 1))).getData();

        assertTrue(trips.isEmpty());
    }
}
