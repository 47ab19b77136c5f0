package com.lannedor.citybus.homepage;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannedor.citybus.R;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.registration.ui.RegistrationActivity;
import com.lannedor.citybus.route.state.RoutesFragment;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

    @Test
    public void tabsShowTheirScreensAndBackTwiceLeaves() {
        ReplacementServer.ensureStarted();
        CommonUtils.shared.saveString("userLoginStatus", "userSkipedLogin");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        BottomNavigationView navigation = home.findViewById(R.id.navigation);

        navigation.setSelectedItemId(R.id.routes);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.tabFragmentContainer) instanceof RoutesFragment);

        // a user who skipped the login registers before seeing the profile
        navigation.setSelectedItemId(R.id.profile);
        shadowOf(Looper.getMainLooper()).idle();
        boolean registration = false;
        for (Intent next; (next = shadowOf(home).getNextStartedActivity()) != null; ) {
            registration |= next.getComponent().getClassName().equals(RegistrationActivity.class.getName());
        }
        assertTrue(registration);

        home.onBackPressed();
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertTrue(home.isFinishing());
    }
}
