/*
 * Runs Home's Nearby tab, the stop arrivals, the filter and the live bus screens under Robolectric
 * against ReplacementServer. Device positions the device, and the app's LocationFetchingService
 * delivers that position. waitFor drives everything: it starts that service when the app asks for
 * it, moves the main looper on in 100 ms steps, and sleeps real time so replies from worker
 * threads can land. It gives up after ten seconds. Setup empties ApiClient's shared location and
 * stop lists, and teardown closes screens and destroys every service waitFor built. Tests then
 * check ApiClient state, started Intents and adapter contents.
 */
package com.lannedor.citybus.nearBy;

import static com.lannedor.citybus.Screens.open;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.graphics.Color;
import android.location.Address;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.gms.maps.model.Marker;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.lannedor.citybus.Device;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.locationsUtils.LocationFetchingService;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.customUi.widget.DynamicSeekBarView;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.model.BusStopForRoom;
import com.lannedor.citybus.model.FilterDetails;
import com.lannedor.citybus.model.NearByBusDetails;
import com.lannedor.citybus.model.NearByBusStopDetails;
import com.lannedor.citybus.model.NearbyStopsViewModel;
import com.lannedor.citybus.nearBy.ui.BusDetailsActivity;
import com.lannedor.citybus.nearBy.ui.NearByBusStopDetailsActivity;
import com.lannedor.citybus.nearBy.ui.NearByBusStopsFragment;
import com.lannedor.citybus.nearBy.ui.NearByFilterActivity;
import com.lannedor.citybus.nearBy.ui.adapter.BusStopRouteAdapter;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;
import java.util.function.BooleanSupplier;

/** The Nearby tab from Home, against the replacement server, with the device located the Android way. */
@RunWith(RobolectricTestRunner.class)
public class NearbyTest {

    /**
     * The application for the current test, used for permissions, Intents and Device positioning.
     */
    private Application app;
    /**
     * This field is static because waitFor is static. It holds every location service waitFor
     * started until tearDown destroys them.
     */
    private static final List<ServiceController<?>> services = new ArrayList<>();

    @Before
    public void setUp() throws ReflectiveOperationException {
        // Resetting ApiClient and clearing its stored location and stop list means the waits below
        // can only be met by this test's own loading.
        ReplacementServer.ensureStarted();
        Device.forgetPermissionRequest();
        app = RuntimeEnvironment.getApplication();
        ApiClient.reset();
        ApiClient.setLastLocation(null);
        ApiClient.getStops().clear();
        // the app asks for storage with location (LocationPermissionActivity); the person grants both
        shadowOf(app).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
    }

    @After
    public void tearDown() {
        Screens.closeAll();
        // The list outlives the test instance, so each controller is destroyed and the list
        // emptied here.
        for (ServiceController<?> controller : services) {
            controller.destroy();
        }
        services.clear();
    }

    /** Runs the main looper (and the location service once the app starts it) until the condition holds. */
    static void waitFor(String what, BooleanSupplier condition) {
        Application app = RuntimeEnvironment.getApplication();
        // The deadline is wall-clock time: ten seconds from the first check.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean()) {
            // getNextStartedService removes the Intent it returns. Started services of any other
            // class are dropped without being run.
            Intent service = shadowOf(app).getNextStartedService();
            if (service != null && LocationFetchingService.class.getName().equals(service.getComponent().getClassName())) {
                // Builds the service, then calls create and startCommand (flags 0, start id 1), so
                // it runs its onCreate and onStartCommand and can deliver a position.
                services.add(Robolectric.buildService(LocationFetchingService.class, service).create().startCommand(0, 1));
            }
            // On timeout the message reports the last location and the number of nearby stops, the
            // two things most waits depend on.
            assertTrue("timed out waiting for " + what + " (location " + ApiClient.getLastLocation() + ", stops "
                    + ApiClient.getNearByBusStopsList().size() + ")", System.currentTimeMillis() < end);
            // the app's own timers (debounces, delayed refreshes) run as the clock moves on
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            // idleFor only moves the looper's clock. The real sleep lets network and Room threads
            // make progress between rounds.
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The map markers (the stand-in map shows each as a child view tagged with its Marker) whose tag is a stop index. */
    static List<View> stopMarkerViews(View view) {
        List<View> found = new ArrayList<>();
        // A view counts only when its tag is a Marker whose own tag is an Integer, and that
        // Integer is the stop's index.
        if (view.getTag() instanceof Marker && ((Marker) view.getTag()).getTag() instanceof Integer) {
            found.add(view);
        }
        // Groups are searched depth-first, so views come back in child order.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                found.addAll(stopMarkerViews(((ViewGroup) view).getChildAt(i)));
            }
        }
        return found;
    }

    private static HomeActivity openHome() {
        return open(HomeActivity.class, null);
    }

    private static NearByBusStopsFragment mapFragment(HomeActivity home) {
        // Home's tab container hosts a child fragment in flFragment. The result is null when that
        // child is something other than the map.
        Fragment container = home.getSupportFragmentManager().findFragmentById(R.id.tabFragmentContainer);
        Fragment shown = container.getChildFragmentManager().findFragmentById(R.id.flFragment);
        return shown instanceof NearByBusStopsFragment ? (NearByBusStopsFragment) shown : null;
    }

    @Test
    public void nearbyStopsShowAsMarkersAndATapOpensThePanel() {
        Device.placeInKuwait(app);
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        // Markers appear only after the position arrives and the stops load, so the wait covers
        // both.
        waitFor("nearby stop markers", () -> !stopMarkerViews(root).isEmpty());

        // the stops within the server's radius of Kuwait City, nearest first, one marker each
        assertEquals("1002", ApiClient.getNearByBusStopsList().get(0).getStopCode());
        // There is one marker for each stop in ApiClient's nearby list.
        assertEquals(ApiClient.getNearByBusStopsList().size(), stopMarkerViews(root).size());

        for (View marker : stopMarkerViews(root)) {
            if (Integer.valueOf(0).equals(((Marker) marker.getTag()).getTag())) {
                marker.performClick();
            }
        }
        // A marker tap sets the active trip and shows the chips panel. Both must hold before the
        // chips are read.
        waitFor("the stop's panel", () -> ApiClient.getActiveTrip() != null
                && mapFragment(home).getView().findViewById(R.id.rvBusDetails).getVisibility() == View.VISIBLE);
        assertEquals("1002", ApiClient.getActiveTrip().getStopCode());
        RecyclerView chips = mapFragment(home).getView().findViewById(R.id.rvBusDetails);
        assertTrue(chips.getAdapter().getItemCount() > 0);

        // a chip opens the stop's arrivals with the stop's details
        chips.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.tvBusNumber).performClick();
        Intent arrivals = shadowOf(home).getNextStartedActivity();
        assertEquals(NearByBusStopDetailsActivity.class.getName(), arrivals.getComponent().getClassName());
        assertEquals("1002", ((NearByBusStopDetails) arrivals.getParcelableExtra("busStopDetails")).getStopCode());

        // the refresh button drops the selection and loads the nearby stops again
        mapFragment(home).getView().findViewById(R.id.imvRefresh).performClick();
        // The selection is dropped as soon as the click runs, before any reload finishes.
        assertEquals(null, ApiClient.getActiveTrip());
        // The reload is complete when the marker count matches a non-empty stop list again.
        waitFor("the stops again", () -> stopMarkerViews(root).size() == ApiClient.getNearByBusStopsList().size()
                && !ApiClient.getNearByBusStopsList().isEmpty());
    }

    @Test
    public void outsideKuwaitShowsTheNotServiceableMessage() throws Exception {
        Device.placeAt(app, 28.4, 45.9);
        Address address = new Address(Locale.ENGLISH);
        address.setCountryCode("SA");
        // the device's geocoder answers a Saudi address for this fix
        Field answer = Device.DeviceGeocoder.class.getDeclaredField("answer");
        answer.setAccessible(true);
        answer.set(null, Collections.singletonList(address));
        HomeActivity home = openHome();
        waitFor("the message", () -> {
            TextView noData = home.findViewById(R.id.ctvNoData);
            return noData != null && noData.getVisibility() == View.VISIBLE
                    && home.getString(R.string.error_non_serviceable_area).contentEquals(noData.getText());
        });
        // The area check leaves the nearby stop list empty.
        assertTrue(ApiClient.getNearByBusStopsList().isEmpty());
    }

    @Test
    public void noStopsNearbyShowsItsMessage() {
        // in Kuwait, but kilometres from any stop of the server's network
        Device.placeAt(app, 29.05, 47.65);
        HomeActivity home = openHome();
        waitFor("the message", () -> {
            TextView noData = home.findViewById(R.id.ctvNoData);
            return noData != null && noData.getVisibility() == View.VISIBLE
                    && home.getString(R.string.no_bus_stops_near_by).contentEquals(noData.getText());
        });
    }

    @Test
    public void theListHasSectionsFiltersAndOpensAStop() {
        Device.placeInKuwait(app);
        HomeActivity home = openHome();
        waitFor("nearby stops", () -> !ApiClient.getNearByBusStopsList().isEmpty());
        home.findViewById(R.id.ctvSearch).performClick();
        // The full list has two headers plus every nearby stop plus every stop. For example, 3
        // nearby and 16 stops make 21 rows.
        waitFor("the list with all stops", () -> {
            RecyclerView list = home.findViewById(R.id.rvSearchBusStops);
            return list != null && list.getAdapter() != null && !ApiClient.getStops().isEmpty()
                    && list.getAdapter().getItemCount() == 2 + ApiClient.getNearByBusStopsList().size() + ApiClient.getStops().size();
        });
        RecyclerView list = home.findViewById(R.id.rvSearchBusStops);
        assertEquals("NearBy Stops", rowText(list, 0));
        // The second header sits right after the nearby rows: position 1 + n for n nearby stops.
        assertEquals("Other Stops", rowText(list, 1 + ApiClient.getNearByBusStopsList().size()));

        // typed text filters the sections after the debounce; nothing matching shows the no-results text
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((TextView) home.findViewById(R.id.cetSearchBusStop)).setText("Mirqab");
        // With "Mirqab" typed, the list shrinks to 4 rows and Mirqab Bus Station sits at position
        // 1, under the first header.
        waitFor("the filtered list", () -> list.getAdapter().getItemCount() == 4);
        assertEquals("Mirqab Bus Station", rowText(list, 1));
        ((TextView) home.findViewById(R.id.cetSearchBusStop)).setText("zzz");
        // Text that matches no stop shows the no-results view instead of rows.
        waitFor("no results", () -> home.findViewById(R.id.ctvNoSearchResultsNoData).getVisibility() == View.VISIBLE);

        ((TextView) home.findViewById(R.id.cetSearchBusStop)).setText("Mirqab");
        waitFor("the filtered list", () -> list.getAdapter().getItemCount() == 4);
        // The row's llBusStopRow is the clickable part, and it opens the arrivals screen for stop
        // 1001.
        list.findViewHolderForAdapterPosition(1).itemView.findViewById(R.id.llBusStopRow).performClick();
        Intent details = shadowOf(home).getNextStartedActivity();
        assertEquals(NearByBusStopDetailsActivity.class.getName(), details.getComponent().getClassName());
        assertEquals("1001", ((NearByBusStopDetails) details.getParcelableExtra("busStopDetails")).getStopCode());
        // the stop is kept in the recent searches (Room)
        waitFor("the recent stop", () -> !recentStops().isEmpty());
        assertEquals("1001", recentStops().get(0).getStopCode());

        // the switch button goes back to the map
        home.findViewById(R.id.ibSwitchToList).performClick();
        // Going back to the map is complete when the map fragment is present and resumed.
        waitFor("the map again", () -> mapFragment(home) != null && mapFragment(home).isResumed());
        assertEquals(View.GONE, home.findViewById(R.id.rlBusStopSearch).getVisibility());
    }

    /** Room's recent stops, read off the main thread as Room requires. */
    private static List<BusStopForRoom> recentStops() {
        // Each call uses a new single-thread executor, and get() blocks until the DAO returns. Any
        // failure becomes an AssertionError.
        try {
            return Executors.newSingleThreadExecutor().submit(() -> DatabaseManager.getDatabase().getBusStopDao().getRecentStops()).get();
        } catch (Exception e) {
            throw new AssertionError(e);
        }
    }

    private static String rowText(RecyclerView list, int position) {
        // Scrolling and then idling binds the row. findViewHolderForAdapterPosition returns null
        // for a row that is not bound.
        list.scrollToPosition(position);
        shadowOf(Looper.getMainLooper()).idle();
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(R.id.ctvStopName)).getText().toString();
    }

    /** A stop's arrivals, opened once Home knows where the device is. */
    private NearByBusStopDetailsActivity openStop(String code) {
        Device.placeInKuwait(app);
        // Home must be open for the location service to start and deliver a position, which the
        // arrivals screen needs.
        openHome();
        waitFor("the location", () -> ApiClient.getLastLocation() != null);
        NearByBusStopDetails stop = new NearByBusStopDetails();
        stop.setStopCode(code);
        stop.setStopNameEn("Mirqab Bus Station");
        // The Intent carries only the stop's code and English name, and the screen loads the buses
        // itself.
        Intent intent = new Intent(app, NearByBusStopDetailsActivity.class).putExtra("busStopDetails", stop);
        NearByBusStopDetailsActivity details = open(NearByBusStopDetailsActivity.class, intent);
        waitFor("the buses due at the stop", () -> {
            RecyclerView buses = details.findViewById(R.id.rvBusRoute);
            return buses.getAdapter() != null && buses.getAdapter().getItemCount() > 0;
        });
        return details;
    }

    private static List<NearByBusDetails> shownBuses(NearByBusStopDetailsActivity details) {
        // The adapter is cast to BusStopRouteAdapter to read the buses it is showing.
        return ((BusStopRouteAdapter) ((RecyclerView) details.findViewById(R.id.rvBusRoute)).getAdapter()).getBusStopsRoutes();
    }

    @Test
    public void theFilterKeepsTheChosenBusTypeAndResetClearsIt() {
        NearByBusStopDetailsActivity details = openStop("1001");
        int all = shownBuses(details).size();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        details.findViewById(R.id.ibFilter).performClick();
        // The filter is started for a result, and that Intent is reused to open the filter screens
        // below.
        Intent request = shadowOf(details).getNextStartedActivityForResult().intent;
        assertEquals(NearByFilterActivity.class.getName(), request.getComponent().getClassName());

        NearByFilterActivity filter = open(NearByFilterActivity.class, request);
        // With Double Decker applied, every bus left has bus type 2.
        filter.findViewById(R.id.ibDoubleDecker).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        // The filter's result is handed back to the arrivals screen by hand through receiveResult.
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shownBuses(details).size() < all);
        for (NearByBusDetails bus : shownBuses(details)) {
            assertEquals(Integer.valueOf(2), bus.getBusType());
        }

        NearByFilterActivity reset = open(NearByFilterActivity.class, request);
        reset.findViewById(R.id.btnReset).performClick();
        // Reset finishes with result code 4 instead of RESULT_OK, and handing that back restores
        // every bus.
        assertEquals(4, shadowOf(reset).getResultCode());
        shadowOf(details).receiveResult(request, 4, shadowOf(reset).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(all, shownBuses(details).size());

        // the route search keeps the buses of the routes the server names for the text
        ((TextView) details.findViewById(R.id.etSearch)).setText("501");
        // The route search waits on the server, so it polls until the list has shrunk.
        waitFor("the route search", () -> shownBuses(details).size() < all);
        for (NearByBusDetails bus : shownBuses(details)) {
            assertEquals("501", bus.getRouteName());
        }
    }

    @Test
    public void aLiveBusOpensItsRouteAndAnExpectedOneDoesNot() {
        NearByBusStopDetailsActivity details = openStop("1001");
        RecyclerView buses = details.findViewById(R.id.rvBusRoute);
        int live = -1;
        int expected = -1;
        for (int i = 0; i < shownBuses(details).size(); i++) {
            // A route status of 1 marks an expected bus, and any other status a live one. The
            // first index of each kind is kept.
            int status = shownBuses(details).get(i).getRouteStatus();
            if (status == 1 && expected < 0) expected = i;
            if (status != 1 && live < 0) live = i;
        }
        // An expected bus may not be due, and then the check that its tap opens nothing is
        // skipped.
        if (expected >= 0) {
            buses.scrollToPosition(expected);
            shadowOf(Looper.getMainLooper()).idle();
            buses.findViewHolderForAdapterPosition(expected).itemView.performClick();
            assertEquals(null, shadowOf(details).getNextStartedActivity());
        }
        assertTrue("a live bus due at Mirqab", live >= 0);
        buses.scrollToPosition(live);
        shadowOf(Looper.getMainLooper()).idle();
        buses.findViewHolderForAdapterPosition(live).itemView.performClick();
        Intent open = shadowOf(details).getNextStartedActivity();
        assertEquals(BusDetailsActivity.class.getName(), open.getComponent().getClassName());

        BusDetailsActivity bus = open(BusDetailsActivity.class, open);
        View root = bus.getWindow().getDecorView();
        // The stops list is the first RecyclerView found in the bus screen's view tree.
        waitFor("the route's stops and the bus", () -> {
            RecyclerView stops = firstRecycler(root);
            return stops != null && stops.getAdapter() != null && stops.getAdapter().getItemCount() > 0;
        });
        assertTrue(firstRecycler(root).getAdapter().getItemCount() >= 2);
        // the header names the bus's route in the route's colour
        NearByBusDetails chosen = shownBuses(details).get(live);
        TextView route = bus.findViewById(R.id.ctvRouteName);
        assertEquals(chosen.getRouteName(), route.getText().toString());
        // The header text is coloured with the route's colour, parsed the same way as here.
        assertEquals(Color.parseColor(chosen.getRouteColor()), route.getCurrentTextColor());
    }

    @Test
    public void theSelectedStopsPanelRefreshesOnItsTimer() {
        Device.placeInKuwait(app);
        HomeActivity home = openHome();
        View root = home.getWindow().getDecorView();
        waitFor("nearby stop markers", () -> !stopMarkerViews(root).isEmpty());
        stopMarkerViews(root).get(0).performClick();
        waitFor("the stop's panel", () -> ApiClient.getActiveTrip() != null);
        NearByBusStopDetails shown = ApiClient.getActiveTrip();
        RecyclerView chips = mapFragment(home).getView().findViewById(R.id.rvBusDetails);
        // The adapter is kept so a reload can be detected as a new adapter instance.
        Object chipsShown = chips.getAdapter();

        // nothing is asked before the period (30 s by default) ends, then the panel and chips are reloaded
        idleFor(Duration.ofSeconds(25));
        // After 25 s, less than the 30 s period, the active trip is still the same object.
        assertSame(shown, ApiClient.getActiveTrip());
        // waitFor keeps moving the clock past the period, and the reload swaps in both a new trip
        // object and a new adapter for the same stop.
        waitFor("the refreshed panel", () -> ApiClient.getActiveTrip() != shown && chips.getAdapter() != chipsShown);
        assertEquals(shown.getStopCode(), ApiClient.getActiveTrip().getStopCode());
    }

    /** Moves the clock on, giving the app's requests real time to come back. */
    private static void idleFor(Duration duration) {
        // The looper runs first, sending requests. The 500 ms sleep lets their replies return on
        // worker threads, and the last idle delivers the callbacks.
        shadowOf(Looper.getMainLooper()).idleFor(duration);
        try {
            Thread.sleep(500);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void pullingTheArrivalsDownReloadsThemAndClearsTheSearch() throws ReflectiveOperationException {
        NearByBusStopDetailsActivity details = openStop("1001");
        // A ViewModelProvider on the activity returns the activity's existing ViewModel, so its
        // selected stop is the one the screen loaded.
        NearbyStopsViewModel viewModel = new ViewModelProvider(details).get(NearbyStopsViewModel.class);
        NearByBusStopDetails loaded = viewModel.getSelectedStop();
        TextView search = details.findViewById(R.id.etSearch);
        search.setText("501");

        SwipeRefreshLayout list = details.findViewById(R.id.srlBusRoute);
        long down = SystemClock.uptimeMillis();
        float x = list.getWidth() / 2f;
        // A synthetic drag: it goes down at y 10, moves in 40 px steps to 400, and is released at
        // 400. That pull is long enough to start the refresh.
        list.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, 10, 0));
        for (int y = 40; y <= 400; y += 40) {
            list.dispatchTouchEvent(MotionEvent.obtain(down, down + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        list.dispatchTouchEvent(MotionEvent.obtain(down, down + 450, MotionEvent.ACTION_UP, x, 400, 0));
        assertTrue(list.isRefreshing());
        // Robolectric draws no frames, so the spinner's settle animation would never report its end: end it as a frame does
        Method animationEnd = View.class.getDeclaredMethod("onAnimationEnd");
        animationEnd.setAccessible(true);
        // The spinner is whichever of the first two children is not the arrivals list, and
        // onAnimationEnd is called on it.
        animationEnd.invoke(list.getChildAt(list.getChildAt(0) == details.findViewById(R.id.rvBusRoute) ? 1 : 0));
        // A different selected-stop object shows the buses were loaded again, and the search text
        // is then cleared.
        waitFor("the buses loaded again", () -> viewModel.getSelectedStop() != loaded);
        assertEquals("", search.getText().toString());
    }

    @Test
    public void theArrivalSliderKeepsTheBusesDueWithinItsTime() {
        NearByBusStopDetailsActivity details = openStop("1001");
        List<NearByBusDetails> all = new ArrayList<>(shownBuses(details));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        details.findViewById(R.id.ibFilter).performClick();
        Intent request = shadowOf(details).getNextStartedActivityForResult().intent;
        FilterDetails sent = request.getParcelableExtra("filterDetails");
        NearByFilterActivity filter = open(NearByFilterActivity.class, request);
        // Opened from the arrivals screen, the filter hides the walk section and its slider.
        assertEquals(View.GONE, filter.findViewById(R.id.llWalkLessThan).getVisibility());
        assertFalse(filter.findViewById(R.id.cusSeekBarWalkIn).isShown());

        // a limit between the first and the last bus due
        int limit = (int) Math.ceil(all.get(all.size() / 2).getExpectedIn());
        limit = Math.max(sent.getMinBusArrivesIn(), Math.min(sent.getMaxBusArrivesIn(), limit));
        ((DynamicSeekBarView) filter.findViewById(R.id.cusSeekBarArrivesIn)).setProgress(limit - sent.getMinBusArrivesIn());
        filter.findViewById(R.id.btnApply).performClick();
        shadowOf(details).receiveResult(request, Activity.RESULT_OK, shadowOf(filter).getResultIntent());
        shadowOf(Looper.getMainLooper()).idle();
        int due = 0;
        // The expected count is every bus due within the limit, counted from the list taken before
        // filtering.
        for (NearByBusDetails bus : all) {
            if (bus.getExpectedIn() <= limit) due++;
        }
        assertEquals(due, shownBuses(details).size());
        for (NearByBusDetails bus : shownBuses(details)) {
            assertTrue(bus.getExpectedIn() <= limit);
        }

        // the route search narrows the filtered buses further, and the filter opens again on the chosen limit
        NearbyStopsViewModel viewModel = new ViewModelProvider(details).get(NearbyStopsViewModel.class);
        ((TextView) details.findViewById(R.id.etSearch)).setText("501");
        // The route codes become non-null once the server has answered the search.
        waitFor("the route search", () -> viewModel.getRouteCodes() != null);
        int due501 = 0;
        for (NearByBusDetails bus : all) {
            if (bus.getExpectedIn() <= limit && "501".equals(bus.getRouteName())) due501++;
        }
        assertEquals(due501, shownBuses(details).size());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        details.findViewById(R.id.ibFilter).performClick();
        NearByFilterActivity again = open(NearByFilterActivity.class, shadowOf(details).getNextStartedActivityForResult().intent);
        // Reopened, the filter shows the same progress that was applied.
        assertEquals(limit - sent.getMinBusArrivesIn(), ((DynamicSeekBarView) again.findViewById(R.id.cusSeekBarArrivesIn)).getProgress());
    }

    @Test
    public void theFilterAsTheTripPlannerOpensItReturnsBothSlidersAndCloseReturnsNothing() {
        // the trip planner's results send their filter and show the walk slider
        FilterDetails defaults = CommonUtilsKt.getTimeoutConfig();
        // With hideWalk false, as the trip planner sends it, the walk slider is shown.
        Intent request = new Intent(app, NearByFilterActivity.class).putExtra("filterDetails", defaults).putExtra("hideWalk", false);
        NearByFilterActivity filter = open(NearByFilterActivity.class, request);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        DynamicSeekBarView arrives = filter.findViewById(R.id.cusSeekBarArrivesIn);
        DynamicSeekBarView walk = filter.findViewById(R.id.cusSeekBarWalkIn);
        assertEquals(View.VISIBLE, walk.getVisibility());
        // The arrival slider spans the range from minimum to maximum and starts at its maximum.
        assertEquals(defaults.getMaxBusArrivesIn() - defaults.getMinBusArrivesIn(), arrives.getMax());
        assertEquals(arrives.getMax(), arrives.getProgress());

        arrives.setProgress(5);
        walk.setProgress(3);
        filter.findViewById(R.id.ibSingleDecker).performClick();
        filter.findViewById(R.id.btnApply).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(filter).getResultCode());
        FilterDetails chosen = shadowOf(filter).getResultIntent().getParcelableExtra("filterDetails");
        // Each returned value is the minimum plus the progress: with 5 on the arrival slider and a
        // minimum of 2, 7 comes back.
        assertEquals(defaults.getMinBusArrivesIn() + 5, chosen.getSelectedBusArrivesIn());
        assertEquals(defaults.getMinWalkLessThan() + 3, chosen.getSelectedWalkLessThan());
        assertEquals(AppState.BusFilter.SingleDecker.getValue(), chosen.getBusType());
        assertTrue(filter.isFinishing());

        NearByFilterActivity closed = open(NearByFilterActivity.class, request);
        closed.findViewById(R.id.ivClose).performClick();
        // Closing gives result code 0 and no result Intent, and the screen finishes.
        assertEquals(0, shadowOf(closed).getResultCode());
        assertEquals(null, shadowOf(closed).getResultIntent());
        assertTrue(closed.isFinishing());
    }

    @Test
    public void aLiveBusIsPolledOnItsTimerAndItsStopsShowOnATapOrASwipe() {
        NearByBusStopDetailsActivity details = openStop("1001");
        int live = -1;
        // The loop stops at the first bus whose status is not 1, the first live one.
        for (int i = 0; i < shownBuses(details).size() && live < 0; i++) {
            if (shownBuses(details).get(i).getRouteStatus() != 1) live = i;
        }
        RecyclerView buses = details.findViewById(R.id.rvBusRoute);
        buses.scrollToPosition(live);
        shadowOf(Looper.getMainLooper()).idle();
        buses.findViewHolderForAdapterPosition(live).itemView.performClick();
        BusDetailsActivity bus = open(BusDetailsActivity.class, shadowOf(details).getNextStartedActivity());
        RecyclerView stops = bus.findViewById(R.id.rvStopDetails);
        waitFor("the route's stops", () -> stops.getAdapter() != null);
        Object first = stops.getAdapter();

        // the bus is asked for again once the period (30 s by default) has passed
        idleFor(Duration.ofSeconds(25));
        assertSame(first, stops.getAdapter());
        // A new adapter shows the bus was asked for again.
        waitFor("the bus polled again", () -> stops.getAdapter() != first);

        // the header toggles the stop timeline; a swipe up on the panel shows it, a swipe down hides it
        int shown = stops.getVisibility();
        bus.findViewById(R.id.llBusStopHeader).performClick();
        assertTrue(shown != stops.getVisibility());
        ViewGroup panel = bus.findViewById(R.id.llScroller);
        // The panel's second child gives the height at which both swipes start.
        View destination = panel.getChildAt(1);
        // A swipe of 150 px upward shows the stop timeline, and the same distance downward hides
        // it.
        swipe(panel, destination.getTop() + destination.getHeight() / 2f, -150);
        assertEquals(View.VISIBLE, stops.getVisibility());
        swipe(panel, destination.getTop() + destination.getHeight() / 2f, 150);
        assertEquals(View.GONE, stops.getVisibility());
    }

    private static void swipe(View view, float y, float by) {
        long down = SystemClock.uptimeMillis();
        // Only a down and an up event are sent, 100 ms apart at x 20, with no move events between
        // them.
        view.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 20, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, 20, y + by, 0));
    }

    @Test
    public void aNewerVersionInTheRemoteConfigAsksForTheUpdate() {
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // The version number is set as a remote-config default. The test expects it to be newer
        // than the app's own, which makes Home ask for the update.
        config.setDefaultsAsync(Collections.singletonMap(app.getString(R.string.android_version_number), 15));
        try {
            HomeActivity home = openHome();
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
            assertTrue(dialog.isShowing());
            assertEquals(home.getString(R.string.warning_update_msg),
                    ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            Intent store = shadowOf(home).getNextStartedActivity();
            // The positive button opens the store page built from the package name.
            assertEquals("market://details?id=" + home.getPackageName(), store.getDataString());
        } finally {
            // The defaults are emptied again even when an assertion fails, so later tests open
            // Home without the update dialog.
            config.setDefaultsAsync(Collections.emptyMap());
        }
    }

    private static RecyclerView firstRecycler(View view) {
        // Searches depth-first and returns the first RecyclerView in child order, or null when the
        // tree has none.
        if (view instanceof RecyclerView) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = firstRecycler(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
