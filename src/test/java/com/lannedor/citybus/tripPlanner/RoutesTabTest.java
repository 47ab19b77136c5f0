/*
 * Drives the Routes tab of Home under Robolectric. Before each test the server is started, Home is
 * opened on that tab, and the test waits for the four routes. The first test checks that typing in
 * the search box narrows the list, that the no-data view appears when nothing matches, and that
 * pull-to-refresh clears the text and reloads. The second opens a route's map dialog and checks
 * its markers, its size and that the camera centre lies among the stops. The list and Home are
 * fields filled in before each test and shared by both tests.
 */
package com.lannedor.citybus.tripPlanner;

import static com.lannedor.citybus.tripPlanner.TripsUi.rows;
import static com.lannedor.citybus.tripPlanner.TripsUi.until;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.MapView;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.google.android.gms.maps.model.Marker;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.route.adapter.RoutesAdapter;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The Routes tab of Home: the list from the server, the search box and the route map. */
@RunWith(RobolectricTestRunner.class)
public class RoutesTabTest {

    /**
     * Set in openRoutes before every test and used by both tests.
     */
    private HomeActivity home;
    private RecyclerView list;

    @Before
    public void openRoutes() {
        ReplacementServer.ensureStarted();
        home = TripsUi.home(new Intent());
        TripsUi.openTab(home, R.id.routes);
        list = home.findViewById(R.id.routesRecycler);
        // Every test starts only once all four routes are in the adapter, so row 0 and the row
        // counts are stable.
        until(() -> rows(list) == 4);
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void routesListSearchAndRefresh() {
        RoutesAdapter adapter = (RoutesAdapter) list.getAdapter();
        assertEquals("13", adapter.getRoutes().get(0).getRouteName());
        assertEquals("Kuwait City - Salmiya", adapter.getRoutes().get(0).getLocalizedDescription());

        EditText search = home.findViewById(R.id.edittextSearch);
        // Lower-case input still gives the two Salmiya routes, matching the view model's
        // case-insensitive filter.
        search.setText("salmiya");
        until(() -> rows(list) == 2);
        search.setText("Jahra");
        until(() -> rows(list) == 0);
        assertEquals(View.VISIBLE, home.findViewById(R.id.ctvNoData).getVisibility());

        // Pull to refresh clears the search and loads the routes again.
        androidx.swiperefreshlayout.widget.SwipeRefreshLayout refresh = home.findViewById(R.id.srlRoutes);
        // Refreshing is switched on first, so the wait below for it to switch off can only pass
        // once the reload has finished.
        refresh.setRefreshing(true);
        // TripsUi.refresh calls the layout's private listener by reflection, which stands in for a
        // pull gesture.
        TripsUi.refresh(refresh);
        until(() -> !refresh.isRefreshing() && rows(list) == 4);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void mapLinkShowsTheRouteWithItsStops() {
        TripsUi.row(list, 0).findViewById(R.id.textViewMap).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // The dialog title is the route name and its description, separated by two spaces.
        assertEquals("13  Kuwait City - Salmiya", ((TextView) dialog.findViewById(R.id.tvTitle)).getText().toString());
        ViewGroup map = dialog.findViewById(R.id.mapView);
        // Seven stop markers for this route; the wait also requires the map to be visible, not
        // only filled.
        until(() -> map.getVisibility() == View.VISIBLE && markers(map) == 7);
        // the map fills the dialog and the camera is fitted around the stops
        assertTrue(map.getHeight() > 200);
        // A one-element array gives the lambda something it may write to, because a local captured
        // by a lambda must be effectively final.
        LatLng[] centre = new LatLng[1];
        ((MapView) map).getMapAsync(googleMap -> centre[0] = googleMap.getCameraPosition().target);
        until(() -> centre[0] != null);
        LatLngBounds.Builder stops = LatLngBounds.builder();
        for (Marker stop : TripPlannerTest.markers(map)) {
            stops.include(stop.getPosition());
        }
        // The box is built from the marker positions alone, so a camera left at a default position
        // outside the stops fails here.
        assertTrue(stops.build().contains(centre[0]));
        dialog.findViewById(R.id.ibClose).performClick();
        assertTrue(!dialog.isShowing());
    }

    /**
     * Counts the map's child views whose tag is a Marker, which is how markers appear as views in
     * this test setup. FaresTabTest reuses this method.
     */
    static int markers(ViewGroup map) {
        int count = 0;
        for (int i = 0; i < map.getChildCount(); i++) {
            if (map.getChildAt(i).getTag() instanceof Marker) {
                count++;
            }
        }
        return count;
    }
}
