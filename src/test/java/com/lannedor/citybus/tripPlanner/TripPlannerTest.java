/*
 * Drives the trip planner end to end under Robolectric, from Home through the time choice, the
 * search results and a trip's details. The places are passed through AppState, just as the
 * location search leaves them. plannerWith sets the origin and destination and then opens Home
 * with the extras of a return from that search. SearchResultsActivity reads the places from
 * AppState, so tests can open it with a null intent. Screens and dialogs are driven through
 * TripsUi, which also waits on the main looper until the expected state appears. The server runs
 * before each test and all screens close after it.
 */
package com.lannedor.citybus.tripPlanner;

import static com.lannedor.citybus.tripPlanner.TripsUi.rows;
import static com.lannedor.citybus.tripPlanner.TripsUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.model.Marker;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.model.FilterDetails;
import com.lannedor.citybus.nearBy.ui.NearByFilterActivity;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.trip.RouteDetails;
import com.lannedor.citybus.trip.Trip;
import com.lannedor.citybus.tripPlanner.ui.SearchResultsActivity;
import com.lannedor.citybus.tripPlanner.ui.TimeSelectionActivity;
import com.lannedor.citybus.tripPlanner.ui.TripPlanDetailsActivity;
import com.lannedor.citybus.tripPlanner.ui.adapter.TripAdapter;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The trip planner tab of Home, the time choice, the search results and a trip's details. */
@RunWith(RobolectricTestRunner.class)
public class TripPlannerTest {

    /**
     * Fixed places with made-up place ids, reused as origin and destination by several tests.
     */
    private static final PlaceDetails AIRPORT =
            new PlaceDetails("ChIJkw-airport", "Kuwait International Airport", "Farwaniya", 29.2405, 47.9690);
    private static final PlaceDetails TOWERS =
            new PlaceDetails("ChIJkw-towers", "Kuwait Towers", "Dasman", 29.3897, 48.0036);

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    /** Home as the location search leaves it: the places are in AppState and the planner opens. */
    private static HomeActivity plannerWith(PlaceDetails from, PlaceDetails to) {
        // The selected place is the origin and the pending place is the destination; both must be
        // set before Home opens, because Home reads them as it starts.
        AppState.setSelectedPlaceType(from);
        AppState.setPendingPlaceType(to);
        // The first extra marks Home as returning from the location search. The "locationFor"
        // value is passed as it stands.
        return TripsUi.home(new Intent().putExtra("activityStartedFromLocSelection", true).putExtra("locationFor", 20));
    }

    @Test
    public void planSortFilterAndOpenATrip() {
        // The device's place becomes the planner's origin, so it has to be set before Home opens.
        TripsUi.deviceAt(29.3690, 47.9780); // Mirqab
        HomeActivity home = TripsUi.home(new Intent());
        TripsUi.openTab(home, R.id.tripplanner);
        TextView from = home.findViewById(R.id.ctvFrom);
        until(() -> from.getText().length() > 0); // the origin is the device's place, reverse-geocoded
        PlaceDetails origin = AppState.getSelectedPlaceType();
        // The origin keeps the device latitude; the 1e-9 tolerance allows only floating-point
        // rounding.
        assertEquals(29.3690, origin.getLatitude(), 1e-9);

        // A second Home is opened with the device's place as origin and the airport as
        // destination.
        home = plannerWith(origin, AIRPORT);
        TextView to = home.findViewById(R.id.ctvTo);
        until(() -> to.getText().toString().startsWith("Kuwait International Airport"));
        home.findViewById(R.id.ibNavigateToSearch).performClick();
        // The search is started for a result and is not opened, so the next lines open it from
        // this same intent.
        Intent search = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(SearchResultsActivity.class.getName(), search.getComponent().getClassName());

        SearchResultsActivity results = Screens.open(SearchResultsActivity.class, search);
        RecyclerView list = results.findViewById(R.id.rvTrip);
        until(() -> rows(list) >= 2);
        // A disabled sort option is the one in use: fastest is active at first, and clicking
        // transfers disables that option instead.
        assertFalse(results.findViewById(R.id.ctvFastest).isEnabled());
        results.findViewById(R.id.ctvTransfers).performClick();
        assertFalse(results.findViewById(R.id.ctvTransfers).isEnabled());
        results.findViewById(R.id.ctvLessWalking).performClick();
        // shown reads the adapter's own list, so the order checked is the order displayed.
        List<Trip> shown = shown(list);
        for (int i = 1; i < shown.size(); i++) {
            assertTrue(shown.get(i - 1).getTotalWalkTime() <= shown.get(i).getTotalWalkTime());
        }

        // The filter: only single deckers leaves none of these double-decker lines; reset shows all again.
        results.findViewById(R.id.ivFilter).performClick();
        Intent filter = shadowOf(results).getNextStartedActivityForResult().intent;
        assertEquals(NearByFilterActivity.class.getName(), filter.getComponent().getClassName());
        FilterDetails defaults = filter.getParcelableExtra("filterDetails");
        // The same filter with only the bus type changed to single decker; every other field is
        // copied from the defaults.
        FilterDetails single = defaults.copy(defaults.getMaxBusArrivesIn(), defaults.getMaxBusArrivesIn(),
                AppState.BusFilter.SingleDecker.getValue(), defaults.getMinBusArrivesIn(), defaults.getMaxWalkLessThan(),
                defaults.getMaxWalkLessThan(), defaults.getMinWalkLessThan());
        // This delivers the filter screen's result to the results screen directly, without opening
        // the filter screen.
        shadowOf(results).receiveResult(filter, Activity.RESULT_OK, new Intent().putExtra("filterDetails", single));
        assertEquals(View.VISIBLE, results.findViewById(R.id.ctvNoData).getVisibility());
        // Result code 4 with no data is what this test uses as the reset, and the list has to fill
        // again afterwards.
        shadowOf(results).receiveResult(filter, 4, null);
        until(() -> rows(list) >= 2);

        // A trip opens its details with that trip.
        Trip first = shown(list).get(0);
        TripsUi.row(list, 0).performClick();
        // Clicking a row stores its trip where ApiClient.getCurrentUser returns it; the details
        // screen then receives it through that.
        assertEquals(first, ApiClient.getCurrentUser());
        Intent details = shadowOf(results).getNextStartedActivity();
        assertEquals(TripPlanDetailsActivity.class.getName(), details.getComponent().getClassName());

        TripPlanDetailsActivity plan = Screens.open(TripPlanDetailsActivity.class, details);
        RecyclerView steps = plan.findViewById(R.id.recyclerPlanDetailsList);
        // The details list has one row per leg of the trip.
        assertEquals(first.getRouteDetails().size(), rows(steps));
        ViewGroup map = (ViewGroup) plan.getSupportFragmentManager().findFragmentById(R.id.mapPlanDetails).getView();
        until(() -> markers(map).size() > 0);
        RouteDetails firstLeg = first.getRouteDetails().get(0);
        // The map's first marker child is expected at the start of the first leg, within 1e-6
        // degrees.
        Marker start = markers(map).get(0);
        assertEquals(firstLeg.getStartLocation().getLatitude(), start.getPosition().latitude, 1e-6);
        assertEquals(firstLeg.getStartLocation().getLongitude(), start.getPosition().longitude, 1e-6);
        // every marker shows its icon: the stops between the legs the stop icon
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                assertNotNull(((ImageView) map.getChildAt(i)).getDrawable());
            }
        }

        // A bus leg's stops expand and collapse.
        for (int i = 0; i < first.getRouteDetails().size(); i++) {
            RouteDetails leg = first.getRouteDetails().get(i);
            if (leg.getStops() != null && !leg.getStops().isEmpty()) {
                View row = TripsUi.row(steps, i);
                row.findViewById(R.id.textBusPlanStops).performClick();
                assertEquals(View.VISIBLE, row.findViewById(R.id.groupBusTransitExpanded).getVisibility());
                assertEquals(View.VISIBLE, row.findViewById(R.id.textBusPlanStopsCollapse).getVisibility());
                // The expanded list holds two rows more than the leg's stops; a leg with 5 stops
                // shows 7 rows.
                assertEquals(leg.getStops().size() + 2, rows(row.findViewById(R.id.recyclerPlanBusStops)));
                row.findViewById(R.id.textBusPlanStopsCollapse).performClick();
                assertEquals(View.GONE, row.findViewById(R.id.groupBusTransitExpanded).getVisibility());
                assertEquals(View.GONE, row.findViewById(R.id.textBusPlanStopsCollapse).getVisibility());
                assertEquals(View.VISIBLE, row.findViewById(R.id.textBusPlanStops).getVisibility());
                return;
            }
        }
        throw new AssertionError("no bus leg with stops");
    }

    @Test
    public void timeChoiceAndATimeInThePastFallsBackToLeaveNow() {
        // The screen mode and token are reset first, so the checks below see only what the time
        // screen writes.
        AppState.setScreen("LeaveNow");
        AppState.setToken(null);
        TimeSelectionActivity time = Screens.open(TimeSelectionActivity.class, null);
        time.findViewById(R.id.tvArriveBy).performClick();
        // Done stores the arrive-by choice as the mode, sets a token and ends the screen with
        // RESULT_OK.
        time.findViewById(R.id.btnDone).performClick();
        assertEquals("ArriveBy", AppState.getScreen());
        assertNotNull(AppState.getToken());
        assertEquals(Activity.RESULT_OK, shadowOf(time).getResultCode());
        TimeSelectionActivity again = Screens.open(TimeSelectionActivity.class, null);
        // Leave now takes effect on the click itself: the mode changes and the token is cleared.
        again.findViewById(R.id.tvLeaveNow).performClick();
        assertEquals("LeaveNow", AppState.getScreen());
        assertEquals(null, AppState.getToken());

        AppState.setScreen("LeaveAt");
        AppState.setToken("01 Jan 2020 08:00 AM");
        // A leave-at time one hour in the past is what makes the search switch back to leaving
        // now.
        AppState.setTimestamp(System.currentTimeMillis() / 1000 - 3600);
        HomeActivity home = plannerWith(TOWERS, AIRPORT);
        until(() -> ((TextView) home.findViewById(R.id.ctvTo)).getText().length() > 0);
        home.findViewById(R.id.ibNavigateToSearch).performClick();
        // The snackbar appears asynchronously, so the test waits for its text instead of reading
        // it once.
        until(() -> home.getString(R.string.update_leave_at_and_arrive_by_to_leave_now).equals(TripsUi.snackbar(home)));
        assertEquals("LeaveNow", AppState.getScreen());
        assertEquals(home.getString(R.string.leave_now), ((TextView) home.findViewById(R.id.ctvWhen)).getText().toString());
    }

    @Test
    public void onlyTheSamePlaceOrNoDestinationIsRefused() {
        // The same place as origin and destination is refused with a snackbar, and no search
        // starts.
        HomeActivity home = plannerWith(TOWERS, TOWERS);
        home.findViewById(R.id.ibNavigateToSearch).performClick();
        until(() -> home.getString(R.string.canot_same_location).equals(TripsUi.snackbar(home)));

        // A missing destination gets its own message.
        HomeActivity alone = plannerWith(TOWERS, null);
        alone.findViewById(R.id.ibNavigateToSearch).performClick();
        until(() -> alone.getString(R.string.select_to_loc).equals(TripsUi.snackbar(alone)));

        // the device's address 220 m from Hawalli Park is not the park
        AppState.setSelectedPlaceType(null);
        TripsUi.deviceAt(29.3330, 48.0290);
        HomeActivity here = TripsUi.home(new Intent());
        TripsUi.openTab(here, R.id.tripplanner);
        until(() -> AppState.getSelectedPlaceType() != null);
        // A place close to the device's address still counts as a different place, so the search
        // starts.
        HomeActivity park = plannerWith(AppState.getSelectedPlaceType(),
                new PlaceDetails("ChIJkw-hawallipark", "Hawalli Park", "Hawalli", 29.3345, 48.0305));
        park.findViewById(R.id.ibNavigateToSearch).performClick();
        assertEquals(SearchResultsActivity.class.getName(),
                shadowOf(park).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    @Test
    public void noTripAndServerErrorOnTheResults() {
        AppState.setScreen("LeaveNow");
        AppState.setSelectedPlaceType(TOWERS);
        // A destination far from any line gives an empty result rather than an error.
        AppState.setPendingPlaceType(new PlaceDetails("far", "Desert", "", 29.09, 47.60));
        // The screen is opened without an intent because it reads the origin, destination and mode
        // from AppState.
        SearchResultsActivity results = Screens.open(SearchResultsActivity.class, null);
        TextView empty = results.findViewById(R.id.ctvNoData);
        until(() -> empty.getVisibility() == View.VISIBLE);
        // The empty message is filled in with the origin's and the destination's names.
        assertEquals(results.getString(R.string.no_result_trip_planner_search_results, "Kuwait Towers", "Desert"),
                empty.getText().toString());

        // This shorter constructor builds a place the server rejects, and its error message
        // appears as the snackbar text.
        AppState.setSelectedPlaceType(new PlaceDetails("nowhere", "Nowhere"));
        SearchResultsActivity failed = Screens.open(SearchResultsActivity.class, null);
        until(() -> TripsUi.snackbar(failed) != null);
        assertEquals("Source and destination are required", TripsUi.snackbar(failed));
    }

    /** The trips the list shows, in its order. */
    @SuppressWarnings("unchecked")
    private static List<Trip> shown(RecyclerView list) {
        // The adapter's private "trips" list is read by reflection. A renamed field fails the test
        // with an AssertionError.
        try {
            java.lang.reflect.Field trips = TripAdapter.class.getDeclaredField("trips");
            trips.setAccessible(true);
            return (List<Trip>) trips.get(list.getAdapter());
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Returns the Markers tagged on the map's child views, in child order, so index 0 is the first
     * marker added.
     */
    static List<Marker> markers(ViewGroup map) {
        List<Marker> markers = new java.util.ArrayList<>();
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                markers.add((Marker) map.getChildAt(i).getTag());
            }
        }
        return markers;
    }
}
