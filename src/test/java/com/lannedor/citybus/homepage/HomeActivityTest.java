/*
 * Before each test the replacement server runs, the device stands in Kuwait City with location
 * permissions granted, write-storage permission is granted, the login status is set to skipped,
 * and Home is opened and idled; after each test every opened screen is closed. The helpers select
 * a menu item as a tap would, read the fragment in the tab container, and run pending main-looper
 * work.
 */
package com.lannedor.citybus.homepage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.location.Location;
import android.os.Looper;

import androidx.databinding.DataBindingUtil;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannedor.citybus.Device;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.binding.MainTabsBaseBinding;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.locationsUtils.LocationFetchingService;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.fares.ui.FaresFragment;
import com.lannedor.citybus.nearBy.ui.NearByContainerFragment;
import com.lannedor.citybus.profile.ui.ProfileFragment;
import com.lannedor.citybus.registration.ui.RegistrationActivity;
import com.lannedor.citybus.route.state.RoutesFragment;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.tripPlanner.ui.TripPlannerFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

/** Home: the bottom navigation's tabs, profile for a user who skipped registration, and back to leave. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    private HomeActivity home;
    private BottomNavigationView navigation;

    @Before
    public void openHomeAfterSkip() {
        ReplacementServer.ensureStarted();
        Device.placeInKuwait(RuntimeEnvironment.getApplication());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Set before Home is created, so it opens as a user who skipped login.
        CommonUtils.shared.saveString("userLoginStatus", "userSkipedLogin");
        home = Screens.open(HomeActivity.class, null);
        navigation = home.findViewById(R.id.navigation);
        // Lets posted work run so the first tab's fragment is in place before any test looks.
        idle();
    }

    @After
    public void closeScreens() {
        Screens.closeAll();
    }

    @Test
    public void eachItemShowsItsTab() {
        assertTrue(shown() instanceof NearByContainerFragment);
        // findBinding finds the binding that owns the navigation view; its container field must be
        // the same view the id lookup finds.
        MainTabsBaseBinding binding = DataBindingUtil.findBinding(navigation);
        assertSame(home.findViewById(R.id.tabFragmentContainer), binding.tabFragmentContainer);
        select(R.id.tripplanner);
        assertTrue(shown() instanceof TripPlannerFragment);
        select(R.id.routes);
        assertTrue(shown() instanceof RoutesFragment);
        select(R.id.fares);
        assertTrue(shown() instanceof FaresFragment);
        select(R.id.nearby);
        assertTrue(shown() instanceof NearByContainerFragment);
    }

    @Test
    public void profileWhileSkippedOpensRegistrationAndComesBackSignedIn() {
        select(R.id.profile);
        // Choosing profile while skipped starts registration for a result instead of showing a
        // tab.
        ShadowActivity.IntentForResult registration = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(RegistrationActivity.class.getName(), registration.intent.getComponent().getClassName());
        assertEquals(152, registration.requestCode);
        // The status is switched before the result is delivered, so Home handles the result as a
        // signed-in user.
        CommonUtils.shared.saveString("userLoginStatus", "userCompletedLogin");
        shadowOf(home).receiveResult(registration.intent, Activity.RESULT_OK, null);
        idle();
        assertTrue(shown() instanceof ProfileFragment);
        // The navigation's selection follows to profile.
        assertEquals(R.id.profile, navigation.getSelectedItemId());
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() {
        // The first press only shows the toast.
        home.onBackPressed();
        assertEquals(home.getString(R.string.press_again_exit_msg), ShadowToast.getTextOfLatestToast());
        // 2100 ms passes the two-second window, so the next press counts as a first press again
        // and does not finish.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }

    @Test
    public void aDeviceFixReachesTheLocationLiveData() throws ReflectiveOperationException {
        // Clears the permission request another test may have left open, so this one can ask
        // again.
        Device.forgetPermissionRequest();
        home.observeLocationPermission();
        idle();
        // The permissions granted in setup let the request go straight on to starting the location
        // service.
        assertEquals(LocationFetchingService.class.getName(),
                shadowOf(home).getNextStartedService().getComponent().getClassName());
        // Robolectric only records a started service, so the test creates it itself.
        Robolectric.buildService(LocationFetchingService.class).create();
        idle();
        Location first = ApiClient.getLocationLiveData().getValue();
        // Compared to within 1e-6 degrees.
        assertEquals(Device.KUWAIT_CITY_LAT, first.getLatitude(), 1e-6);
        // a later fix, 6 km on (the application's LocationManager, which the service listens to)
        Device.placeAt(RuntimeEnvironment.getApplication(), 29.3375, 48.0200);
        idle();
        // The new fix reaches the LiveData after idling, through the service's listener.
        assertEquals(48.0200, ApiClient.getLocationLiveData().getValue().getLongitude(), 1e-6);
    }

    /**
     * setSelectedItemId fires the same listener a tap does; idling then commits the fragment
     * change.
     */
    private void select(int itemId) {
        navigation.setSelectedItemId(itemId);
        idle();
    }

    private Object shown() {
        // The fragment now in the tab container, or null if there is none.
        return home.getSupportFragmentManager().findFragmentById(R.id.tabFragmentContainer);
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
