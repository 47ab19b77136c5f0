/*
 * A saved user must reach ApiClient's in-memory passenger, and after that passenger is cleared and
 * the database closed, syncing the logged-in user must restore it from storage. After each test
 * the stored profile and the passenger are both cleared.
 */
package com.lannedor.citybus.common;

import static org.junit.Assert.assertEquals;

import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.profile.ProfileDetail;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DatabaseManagerTest {

    /**
     * Polls every 20 ms until a passenger appears or the time is up; on timeout it returns null,
     * so the following getName throws instead of failing an assertion.
     */
    private static ProfileDetail passengerWithin(long millis) throws InterruptedException {
        long end = System.currentTimeMillis() + millis;
        while (ApiClient.getPassenger() == null && System.currentTimeMillis() < end) Thread.sleep(20);
        return ApiClient.getPassenger();
    }

    @After
    public void forgetTheUser() throws InterruptedException {
        // The clear runs on its own thread and is joined, so the stored profile is gone before the
        // next test starts.
        Thread clear = new Thread(() -> DatabaseManager.getDatabase().getProfileDao().clear());
        clear.start();
        clear.join();
        ApiClient.setPassenger(null);
    }

    @Test
    public void theStoredUserSurvivesARestart() throws InterruptedException {
        ApiClient.setPassenger(null);
        DatabaseManager.saveUser(new ProfileDetail("7", "50000007", "Ann", null, "+965", false, 2, 1, 24), true);
        assertEquals("Ann", passengerWithin(5000).getName());

        // restart: the in-memory user is gone and the database is opened again
        ApiClient.setPassenger(null);
        DatabaseManager.getDatabase().close();
        DatabaseManager.syncLoggedInUser();
        ProfileDetail restored = passengerWithin(5000);
        assertEquals("Ann", restored.getName());
        // The last constructor argument, 24, must survive the round trip through storage.
        assertEquals(Integer.valueOf(24), restored.getPreferredTimeFormat());

    }
}
