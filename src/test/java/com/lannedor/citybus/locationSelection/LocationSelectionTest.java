/*
 * Runs the place-picking screens under Robolectric for a user created through SignedIn. The device
 * position is set with ApiClient.setLastLocation, and places come from ServerReplies. Helpers open
 * and lay out a screen, type a search and tap a prediction once it shows, and run Room DAO calls
 * on a worker thread. Each test follows a picked place to one of three ends: the Intent of the
 * screen started next, AppState's selected or pending place, or the Room recents and the result
 * handed back to the caller. AppState, ApiClient and the database are shared across tests, so
 * setup clears them and teardown restores them.
 */
package com.lannedor.citybus.locationSelection;

import static com.lannedor.citybus.profile.SignedIn.layOut;
import static com.lannedor.citybus.profile.SignedIn.snackbar;
import static com.lannedor.citybus.profile.SignedIn.tapRow;
import static com.lannedor.citybus.profile.SignedIn.until;
import static com.lannedor.citybus.profile.SignedIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.material.tabs.TabLayout;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.locationSelection.ui.AddFavouriteLocationActivity;
import com.lannedor.citybus.locationSelection.ui.FavouriteLocationCategorizationActivity;
import com.lannedor.citybus.locationSelection.ui.LocationListActivity;
import com.lannedor.citybus.locationSelection.ui.LocationsSelectionForOfficesActivity;
import com.lannedor.citybus.locationSelection.ui.RecommendedLocationsFragment;
import com.lannedor.citybus.locationSelection.ui.SelectLocationFromMapActivity;
import com.lannedor.citybus.profile.SignedIn;
import com.lannedor.citybus.server.ServerReplies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.concurrent.Executors;

/**
 * Picking places for the trip planner, the favourites and the offices' place, for a signed-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class LocationSelectionTest {

    @Before
    public void signIn() {
        // Both picked places start as null, so a wait such as getSelectedPlaceType() != null can
        // only be met by this test's own pick.
        AppState.setSelectedPlaceType(null);
        AppState.setPendingPlaceType(null);
        SignedIn.newUser("Omar Ali");
        // The current-location and map-centre tests expect this position back, which is why they
        // check latitude 29.3759.
        Location here = new Location("gps");
        here.setLatitude(29.3759);
        here.setLongitude(47.9774);
        ApiClient.setLastLocation(here);
        // a process-wide LiveData: earlier tests may have left any value in it
        ApiClient.getLocationAvailableLiveData().setValue(true);
    }

    @After
    public void forgetPlacesAndPassenger() throws InterruptedException {
        // Open screens are closed first. The table is then emptied on a worker thread, because
        // room() is needed for any database work off the test thread.
        Screens.closeAll();
        room(() -> {
            // Raw SQL through the open helper removes every row, including the recents that this
            // test's picks added asynchronously.
            DatabaseManager.getDatabase().getOpenHelper().getWritableDatabase().execSQL("DELETE FROM PlaceDetails");
            return null;
        });
        ServerReplies.forgetPassenger();
        // the next test opens the database in its own files
        SignedIn.freshDatabase();
        // leave the process-wide location state as a fresh start has it
        ApiClient.setLastLocation(null);
        ApiClient.getLocationAvailableLiveData().setValue(false);
    }

    /**
     * Laying out the decor view right after opening gives views their sizes and binds RecyclerView
     * rows, so findViewById and taps work without a drawn frame.
     */
    private static <T extends Activity> T start(Class<T> type, Intent intent) {
        T activity = Screens.open(type, intent);
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    /**
     * locationFor names the trip end being filled. In these tests 10 fills the origin (AppState's
     * selected place) and 20 the destination (the pending place), and the planner Intent carries
     * the same value back.
     */
    private static LocationListActivity locationList(int locationFor) {
        Intent intent = new Intent().putExtra("locationFor", locationFor);
        return start(LocationListActivity.class, intent.setClassName("com.lannedor.citybus", LocationListActivity.class.getName()));
    }

    /** Types the query and taps the first prediction of the list. */
    private static void search(Activity activity, int listId, String query, String pick) {
        ((EditText) activity.findViewById(R.id.cetSearch)).setText(query);
        // Predictions arrive asynchronously and rows exist only after layout, so each round of
        // until lays out again before looking for the row that shows pick.
        RecyclerView predictions = activity.findViewById(listId);
        until(() -> {
            layOut(activity.getWindow().getDecorView());
            return withText(predictions, pick) != null;
        }, "the prediction " + pick);
        // The tap goes to the row whose text is pick, wherever that row sits in the list.
        tapRow(withText(predictions, pick));
    }

    /** Room refuses the main thread: the DAO runs on a worker, as the app's threads do. */
    private static <T> T room(Callable<T> work) {
        // Each call uses a new single-thread executor, and get() blocks until the DAO returns. Any
        // exception, including one thrown inside work, becomes an AssertionError so the test fails
        // at this point.
        try {
            return Executors.newSingleThreadExecutor().submit(work).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Every stored place, read on a worker thread through room().
     */
    private static List<PlaceDetails> recents() {
        return room(() -> DatabaseManager.getDatabase().getPlaceDao().getAll());
    }

    @Test
    public void aSearchedPlaceBecomesTheDestinationAndARecent() {
        // 20 marks the destination, so the pick should land in the pending place and come back in
        // the planner Intent.
        LocationListActivity list = locationList(20);
        search(list, R.id.rvPlaceSearch, "amiri", "Al Amiri Hospital");
        // peek leaves the Intent queued, so the next line can still take it.
        until(() -> shadowOf(list).peekNextStartedActivity() != null, "the trip planner");
        Intent planner = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), planner.getComponent().getClassName());
        assertEquals(20, planner.getIntExtra("locationFor", 0));
        assertEquals("ChIJkw-amiri", AppState.getPendingPlaceType().getPlaceId());
        // The recent is written to Room asynchronously, so the check polls instead of reading
        // once.
        until(() -> recents().stream().anyMatch(place -> "ChIJkw-amiri".equals(place.getPlaceId())), "the recent place in Room");
    }

    @Test
    public void theSamePlaceForBothEndsIsRefused() {
        LocationListActivity from = locationList(10);
        search(from, R.id.rvPlaceSearch, "airport", "Kuwait International Airport");
        until(() -> AppState.getSelectedPlaceType() != null, "the origin");
        shadowOf(from).getNextStartedActivity();
        LocationListActivity to = locationList(20);
        // The same place picked as the destination is refused with a snackbar, and no planner
        // screen is started from this screen.
        search(to, R.id.rvPlaceSearch, "airport", "Kuwait International Airport");
        until(() -> snackbar(to.getWindow().getDecorView()) != null, "the message");
        assertEquals(to.getString(R.string.canot_same_location), snackbar(to.getWindow().getDecorView()));
        assertNull(shadowOf(to).getNextStartedActivity());
    }

    @Test
    public void recentTabShowsTheLastFivePlaces() {
        // Six places p1 to p6 are inserted with latitudes 29.01 to 29.06, so no two are the same
        // point.
        room(() -> {
            for (int i = 1; i <= 6; i++) {
                DatabaseManager.getDatabase().getPlaceDao().insert(new PlaceDetails("p" + i, "Place " + i, "Street " + i, 29.0 + i / 100.0, 48.0));
            }
            return null;
        });
        LocationListActivity list = locationList(20);
        RecyclerView recent = list.findViewById(R.id.rvRecentLocations);
        until(() -> recent.getAdapter() != null, "the recent list");
        // Six are stored but only five are listed.
        assertEquals(5, recent.getAdapter().getItemCount());
        layOut(list.getWindow().getDecorView());
        // Place 1, the first one inserted, is the one left out of the five.
        assertNull(withText(recent, "Place 1"));
    }

    @Test
    public void recommendedTabShowsOnTheFirstTapWithNearbyHospitals() {
        LocationListActivity list = locationList(20);
        TabLayout tabs = list.findViewById(R.id.tlFavourites);
        // Tab index 1 is the recommended tab. Selecting it swaps the fragment in flFragment, which
        // is why the check waits for the fragment's class.
        tabs.getTabAt(1).select();
        until(() -> list.getSupportFragmentManager().findFragmentById(R.id.flFragment) instanceof RecommendedLocationsFragment, "the recommended tab");
        RecyclerView places = list.findViewById(R.id.rvLocations);
        // The nearby hospitals load asynchronously around the position set in signIn, so the wait
        // is for a non-empty adapter.
        until(() -> places.getAdapter() != null && places.getAdapter().getItemCount() > 0, "nearby hospitals");
        layOut(list.getWindow().getDecorView());
        tapRow(withText(places, "Al Amiri Hospital"));
        assertEquals(HomeActivity.class.getName(), shadowOf(list).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theCurrentLocationFromTheRecentTabBecomesTheOrigin() {
        LocationListActivity list = locationList(10);
        // With 10 the current position becomes the origin. The expected latitude 29.3759 is the
        // Location given to ApiClient in signIn.
        list.findViewById(R.id.ctvCurrentLocation).performClick();
        until(() -> AppState.getSelectedPlaceType() != null, "the origin");
        assertEquals(29.3759, AppState.getSelectedPlaceType().getLatitude(), 1e-6);
        Intent planner = shadowOf(list).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), planner.getComponent().getClassName());
        assertEquals(10, planner.getIntExtra("locationFor", 0));
    }

    @Test
    public void theMapCentreFromTheRecentTabBecomesTheDestination() {
        LocationListActivity list = locationList(20);
        list.findViewById(R.id.ctvChooseFromMap).performClick();
        // The map screen is built from the Intent the list started, so it gets the same
        // locationFor 20.
        SelectLocationFromMapActivity map = start(SelectLocationFromMapActivity.class, shadowOf(list).getNextStartedActivity());
        // Done stays disabled until the address of the map centre is resolved.
        until(() -> map.findViewById(R.id.btnDone).isEnabled(), "the address of the map centre");
        map.findViewById(R.id.btnDone).performClick();
        Intent planner = shadowOf(map).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), planner.getComponent().getClassName());
        assertEquals(20, planner.getIntExtra("locationFor", 0));
        // The map centre starts at the current position, and its reverse-geocoded place id is what
        // must show up among the Room recents.
        PlaceDetails place = AppState.getPendingPlaceType();
        assertEquals(29.3759, place.getLatitude(), 1e-6);
        until(() -> recents().stream().anyMatch(recent -> place.getPlaceId().equals(recent.getPlaceId())), "the recent place in Room");
    }

    private static AddFavouriteLocationActivity addFavourite() {
        return start(AddFavouriteLocationActivity.class,
                new Intent().setClassName("com.lannedor.citybus", AddFavouriteLocationActivity.class.getName()));
    }

    private static void blockTenIsARecent() {
        // a custom name with a 1 and a 0 in it: neither Home ("0") nor Office ("1")
        room(() -> {
            DatabaseManager.getDatabase().getPlaceDao().insert(new PlaceDetails("ChIJkw-mubarak", "Block 10", "Jabriya", 29.3132, 48.0268));
            return null;
        });
    }

    /** Lays the window out and tells whether the first recent place's star is lit. */
    private static boolean starred(Activity activity, RecyclerView recent) {
        // findViewById on the RecyclerView returns the first ibFavourite in child order, which is
        // the first bound row's star.
        layOut(activity.getWindow().getDecorView());
        ImageButton star = recent.findViewById(R.id.ibFavourite);
        // A star counts as lit only when its tint's default colour equals common_green_color. A
        // missing button or a missing tint counts as unlit.
        return star != null && star.getImageTintList() != null
                && star.getImageTintList().getDefaultColor() == activity.getColor(R.color.common_green_color);
    }

    @Test
    public void aRecentPlaceIsStarredAsFavouriteAndUnstarred() {
        blockTenIsARecent();
        LocationListActivity list = locationList(10);
        RecyclerView recent = list.findViewById(R.id.rvRecentLocations);
        RecyclerView favourites = list.findViewById(R.id.rvFavourites);
        // Both adapters must exist before the first row's star can be found after layout.
        until(() -> recent.getAdapter() != null && favourites.getAdapter() != null, "the lists");
        layOut(list.getWindow().getDecorView());
        recent.findViewById(R.id.ibFavourite).performClick();
        until(() -> starred(list, recent), "the lit star");
        assertEquals(list.getString(R.string.favourite_added_succesfully), snackbar(list.getWindow().getDecorView()));
        // picked, it keeps its own name
        tapRow(withText(favourites, "Block 10"));
        assertEquals("Block 10", AppState.getSelectedPlaceType().getPlaceName());
        recent.findViewById(R.id.ibFavourite).performClick();
        // The favourites list keeps one add item, so a count of 1 means the starred place is gone.
        // The star must also be unlit again.
        until(() -> favourites.getAdapter().getItemCount() == 1 && !starred(list, recent), "only the add item left");
        assertEquals(list.getString(R.string.favourite_removed_succesfully), snackbar(list.getWindow().getDecorView()));
    }

    @Test
    public void aRecentPlaceIsStarredOnTheAddFavouriteScreen() {
        blockTenIsARecent();
        // With no position the map is not moved to the user, which leaves the recent list as the
        // place to act on.
        ApiClient.setLastLocation(null);
        AddFavouriteLocationActivity add = addFavourite();
        // the recent places show when the search field takes the focus
        add.findViewById(R.id.cetSearch).requestFocus();
        RecyclerView recent = add.findViewById(R.id.rvRecentLocations);
        // The list fills asynchronously after the focus change, so each round lays out before
        // looking for a star.
        until(() -> {
            layOut(add.getWindow().getDecorView());
            return recent.findViewById(R.id.ibFavourite) != null;
        }, "the recent place");
        recent.findViewById(R.id.ibFavourite).performClick();
        until(() -> starred(add, recent), "the lit star");
        assertEquals(add.getString(R.string.favourite_added_succesfully), snackbar(add.getWindow().getDecorView()));
        // Adding a favourite from this screen sets RESULT_OK on it.
        assertEquals(Activity.RESULT_OK, shadowOf(add).getResultCode());
        recent.findViewById(R.id.ibFavourite).performClick();
        until(() -> !starred(add, recent), "the unlit star");
        assertEquals(add.getString(R.string.favourite_removed_succesfully), snackbar(add.getWindow().getDecorView()));
    }

    @Test
    public void aFavouriteTakesTheCurrentLocation() throws InterruptedException {
        Location here = ApiClient.getLastLocation();
        // no location at first: the map stays put
        ApiClient.setLastLocation(null);
        AddFavouriteLocationActivity add = addFavourite();
        // The position comes back only after the screen has opened, so it is the tap on the
        // current-location row, not the opening, that supplies it.
        ApiClient.setLastLocation(here);
        add.findViewById(R.id.ctvCurrentLocation).performClick();
        // Add becomes enabled once the chosen position has an address.
        until(() -> add.findViewById(R.id.ctvAdd).isEnabled(), "Add enabled");
        assertEquals(29.3759, add.getSelectedLocation().getLatitude(), 1e-6);
        // the fix centres the map once; a denial and a later fix elsewhere leave the chosen place as it is
        ApiClient.getLocationAvailableLiveData().setValue(true);
        ApiClient.setLastLocation(null);
        ApiClient.getLocationAvailableLiveData().setValue(false);
        Location airport = new Location("gps");
        airport.setLatitude(29.2405);
        airport.setLongitude(47.9690);
        // This second position, at latitude 29.2405, is what the final check must not see.
        ApiClient.setLastLocation(airport);
        ApiClient.getLocationAvailableLiveData().setValue(true);
        // Fifty rounds of 20 ms looper time plus 20 ms of real sleep give the LiveData observers
        // and background work about a second to react before the check.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            Thread.sleep(20);
        }
        // The selected place is still the first position (29.3759), not the one at latitude
        // 29.2405.
        assertEquals(29.3759, add.getSelectedLocation().getLatitude(), 1e-6);
    }

    @Test
    public void aFavouriteTakesThePlaceUnderTheMapCentre() {
        ApiClient.setLastLocation(null);
        AddFavouriteLocationActivity add = addFavourite();
        // the search field's focus shows the recent places instead of the map
        add.findViewById(R.id.cetSearch).requestFocus();
        // Choosing the map brings its section back into view over the recents that the focus
        // showed.
        add.findViewById(R.id.ctvChooseFromMap).performClick();
        assertEquals(View.VISIBLE, add.findViewById(R.id.rlChooseFromMapSection).getVisibility());
        // the user pans the map to the airport
        ((SupportMapFragment) add.getSupportFragmentManager().findFragmentById(R.id.mapFragment))
                .getMapAsync(map -> map.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(29.2405, 47.9690), 15f)));
        // Add becomes enabled when the address for the new camera centre arrives.
        until(() -> add.findViewById(R.id.ctvAdd).isEnabled(), "Add enabled");
        // The name comes from reverse geocoding the centre at latitude 29.2405, longitude 47.9690.
        assertEquals("Airport Road, Farwaniya", add.getSelectedLocation().getPlaceName());
    }

    @Test
    public void aFavouriteIsAddedAsHomeShownAndDeleted() {
        // no current location: the map stays put, so only the searched place is offered
        ApiClient.setLastLocation(null);
        // The map does not move without a position, so the only place that can enable Add is the
        // searched one.
        AddFavouriteLocationActivity add = addFavourite();
        search(add, R.id.rvPlaceSearch, "airport", "Kuwait International Airport");
        until(() -> add.findViewById(R.id.ctvAdd).isEnabled(), "Add enabled");
        add.findViewById(R.id.ctvAdd).performClick();
        // A one-element array holds the Intent because the lambda can only capture effectively
        // final locals. Each round pops one started-for-result Intent and keeps only the
        // categorization one.
        Intent[] started = new Intent[1];
        until(() -> {
            // the location-settings check may start its own screen first
            org.robolectric.shadows.ShadowActivity.IntentForResult next = shadowOf(add).getNextStartedActivityForResult();
            // An Intent without a component, such as one started by the settings check, is skipped
            // instead of dereferenced.
            if (next != null && next.intent.getComponent() != null
                    && FavouriteLocationCategorizationActivity.class.getName().equals(next.intent.getComponent().getClassName())) {
                started[0] = next.intent;
            }
            return started[0] != null;
        }, "the categories");
        Intent categorize = started[0];
        // The searched place travels to the categorization screen as a parcelled PlaceDetails
        // under placeDetails.
        assertEquals("ChIJkw-airport", categorize.<PlaceDetails>getParcelableExtra("placeDetails").getPlaceId());
        FavouriteLocationCategorizationActivity categories = start(FavouriteLocationCategorizationActivity.class, categorize);
        // Tapping the row labelled with the Home string picks the Home category before Save.
        tapRow(withText(categories.findViewById(R.id.rvFavouriteCategory), categories.getString(R.string.home)));
        categories.findViewById(R.id.btnSave).performClick();
        // The screen finishes once the server has stored the favourite, so isFinishing marks the
        // save as done.
        until(categories::isFinishing, "the saved favourite");
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        // Home is stored under its category index, which the status reads
        assertEquals("0", ApiClient.getMainService().getSavedPlaces().blockingFirst().get(0).getPlaceName());
        assertTrue(ApiClient.getMainService().getSettings().blockingFirst().getHomeSaved());

        // A new list screen reads the favourites again, and Home shows under its localised label.
        LocationListActivity list = locationList(10);
        RecyclerView favourites = list.findViewById(R.id.rvFavourites);
        until(() -> {
            layOut(list.getWindow().getDecorView());
            return withText(favourites, list.getString(R.string.home)) != null;
        }, "the Home favourite");
        View home = withText(favourites, list.getString(R.string.home));
        // The label has no long-click listener of its own. The loop walks up through its parents
        // to the first view that has one, which is the row.
        while (!home.hasOnLongClickListeners()) {
            home = (View) home.getParent();
        }
        home.performLongClick();
        // btnYes in the confirmation dialog opened by the long press confirms the deletion.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // A count of 1 leaves only the add item, so the Home favourite is gone.
        until(() -> favourites.getAdapter().getItemCount() == 1, "only the add item left");
    }

    private static LocationsSelectionForOfficesActivity offices() {
        return start(LocationsSelectionForOfficesActivity.class,
                new Intent().setClassName("com.lannedor.citybus", LocationsSelectionForOfficesActivity.class.getName()));
    }

    @Test
    public void officesGetTheSearchedPlaceBack() {
        LocationsSelectionForOfficesActivity offices = offices();
        // On the offices screen a picked place is handed back as the screen's result and the
        // screen finishes. No planner is started.
        search(offices, R.id.rvPlaceSearch, "mubarak", "Mubarak Al-Kabeer Hospital");
        until(offices::isFinishing, "the result");
        PlaceDetails place = shadowOf(offices).getResultIntent().getParcelableExtra("placeDetails");
        assertEquals("ChIJkw-mubarak", place.getPlaceId());
        // Only the place id is checked exactly. The latitude check just confirms that coordinates
        // came with it.
        assertTrue(place.getLatitude() > 29);
    }

    @Test
    public void officesGetTheCurrentLocationBack() {
        LocationsSelectionForOfficesActivity offices = offices();
        // The row is found by its label text, then clicked.
        withText(offices.getWindow().getDecorView(), offices.getString(R.string.lbl_current_location)).performClick();
        until(offices::isFinishing, "the result");
        PlaceDetails place = shadowOf(offices).getResultIntent().getParcelableExtra("placeDetails");
        assertEquals(29.3759, place.getLatitude(), 1e-6);
    }

    @Test
    public void officesGetThePlaceChosenOnTheMap() {
        LocationsSelectionForOfficesActivity offices = offices();
        withText(offices.getWindow().getDecorView(), offices.getString(R.string.lbl_choose_from_map)).performClick();
        // The map pick is started for a result with request code 155.
        ShadowActivity.IntentForResult pick = shadowOf(offices).getNextStartedActivityForResult();
        assertEquals(155, pick.requestCode);
        SelectLocationFromMapActivity map = start(SelectLocationFromMapActivity.class, pick.intent);
        until(() -> map.findViewById(R.id.btnDone).isEnabled(), "the address of the map centre");
        map.findViewById(R.id.btnDone).performClick();
        // The map's result code and Intent are handed to the offices screen by hand through
        // receiveResult, because the two screens were built separately here.
        shadowOf(offices).receiveResult(pick.intent, shadowOf(map).getResultCode(), shadowOf(map).getResultIntent());
        until(offices::isFinishing, "the result");
        PlaceDetails place = shadowOf(offices).getResultIntent().getParcelableExtra("placeDetails");
        // The map centre starts at the current position, so the returned place has latitude
        // 29.3759.
        assertEquals(29.3759, place.getLatitude(), 1e-6);
    }
}
