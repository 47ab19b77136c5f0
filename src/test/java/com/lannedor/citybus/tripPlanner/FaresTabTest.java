/*
 * Drives the Fares tab of Home and the sales offices screen under Robolectric, using TripsUi to
 * open screens, lay out rows and wait on the main looper. The first test opens a pass's dialog
 * from the list, follows it to the offices screen, then switches to the second tab. The second
 * test places the device first so the offices can be ordered by distance. It then checks the map
 * dialog, the navigate button (which hands the office to the trip planner through AppState) and
 * the search button. Every test starts the server first and closes all screens afterwards.
 */
package com.lannedor.citybus.tripPlanner;

import static com.lannedor.citybus.tripPlanner.TripsUi.rows;
import static com.lannedor.citybus.tripPlanner.TripsUi.until;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.tabs.TabLayout;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.fares.ui.OfficesActivity;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.locationSelection.ui.LocationsSelectionForOfficesActivity;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Fares tab of Home (passes, tickets, a pass's details) and the sales offices. */
@RunWith(RobolectricTestRunner.class)
public class FaresTabTest {

    /**
     * The lists load from the replacement server, so it must be up before any screen is opened.
     */
    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
    }

    @After
    public void closeScreens() {
        // Closing the screens after each test keeps activities and dialogs from one test out of
        // the next.
        Screens.closeAll();
    }

    @Test
    public void passesTicketsAndThePassDetails() {
        HomeActivity home = TripsUi.home(new Intent());
        TripsUi.openTab(home, R.id.fares);
        RecyclerView list = home.findViewById(R.id.rvBusRoutes);
        // The rows arrive asynchronously, so the test waits until the adapter holds three before
        // touching any of them.
        until(() -> rows(list) == 3);

        // TripsUi.row measures and lays out the list at 1080×1920 first; without that there would
        // be no view holder to click.
        TripsUi.row(list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Monthly pass", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        dialog.findViewById(R.id.btnOurOffices).performClick();
        // Only the start request is checked; the offices screen itself is not opened here.
        assertEquals(OfficesActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        TabLayout tabs = home.findViewById(R.id.tlBus);
        tabs.getTabAt(1).select();
        // Switching tabs replaces the adapter. Because both lists have three rows, the wait also
        // requires the adapter to stop being the pass adapter.
        until(() -> rows(list) == 3 && !(list.getAdapter() instanceof com.lannedor.citybus.fares.ui.adapters.BusPassAdapter));
    }

    @Test
    public void officesNearTheDeviceTheirMapNavigateAndSearch() {
        // This waits until the app reports a last location, so the offices list can be ordered by
        // distance from this point.
        TripsUi.deviceAt(29.3696, 47.9786);
        OfficesActivity offices = Screens.open(OfficesActivity.class, null);
        RecyclerView list = offices.findViewById(R.id.rvOffices);
        until(() -> rows(list) == 3);

        // The nearest office comes first; its row opens the map dialog with the office on it.
        TripsUi.row(list, 0).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertEquals("Mirqab Sales Office", ((TextView) dialog.findViewById(R.id.ivOfficeName)).getText().toString());
        ViewGroup map = dialog.findViewById(R.id.mapView);
        // Counts the map's child views tagged with a Marker; a single one shows that only this
        // office is on the map.
        until(() -> RoutesTabTest.markers(map) == 1);
        dialog.findViewById(R.id.ibClose).performClick();

        // Navigate makes the office the trip planner's destination.
        clickNavigate(TripsUi.row(list, 1));
        // The navigate button leaves the office as the pending place, which the trip planner reads
        // as its destination.
        assertEquals("Salmiya Sales Office", AppState.getPendingPlaceType().getPlaceName());
        Intent home = shadowOf(offices).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), home.getComponent().getClassName());
        // This extra tells Home that it was started from a location choice.
        assertEquals(true, home.getBooleanExtra("activityStartedFromLocSelection", false));

        offices.findViewById(R.id.ibSearch).performClick();
        // Search is started for a result, so it shows up through getNextStartedActivityForResult
        // and not getNextStartedActivity.
        assertEquals(LocationsSelectionForOfficesActivity.class.getName(),
                shadowOf(offices).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }

    /**
     * Clicks the first ImageButton found in a depth-first walk of the row, starting with the row
     * itself; a row without one fails the test.
     */
    private static void clickNavigate(android.view.View row) {
        for (android.view.View view : allViews(row)) {
            if (view instanceof android.widget.ImageButton) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no navigate button");
    }

    /**
     * Collects the view and all of its descendants in pre-order (parent before children),
     * recursing into each ViewGroup child in index order.
     */
    private static java.util.List<android.view.View> allViews(android.view.View view) {
        java.util.List<android.view.View> views = new java.util.ArrayList<>();
        views.add(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                views.addAll(allViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return views;
    }
}
