/*
 * Feeds fixes to LocationUpdateCallback in order and checks ApiClient's shared state after each:
 * the first accurate fix is published and marks the location available, a fix with 150 m accuracy
 * is ignored, a close fix only replaces the last location, and a distant one is published. The
 * shared location state is reset after each test.
 */
package com.lannedor.citybus.common.locationsUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.location.Location;

import com.google.android.gms.location.LocationResult;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.common.model.ApiClient;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Collections;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LocationUpdateCallbackTest {

    /**
     * Builds a gps fix with the given coordinates and an accuracy radius in metres.
     */
    private static Location fix(double lat, double lng, float accuracy) {
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setAccuracy(accuracy);
        return location;
    }

    private static void deliver(LocationUpdateCallback callback, Location location) {
        // Wraps the fix in a one-element LocationResult, the same form the callback receives from
        // location updates.
        callback.onLocationResult(LocationResult.create(Collections.singletonList(location)));
    }

    /**
     * The last location and both LiveData values are process-wide, so they are reset here.
     */
    @After
    public void forgetTheLocation() {
        ApiClient.setLastLocation(null);
        ApiClient.getLocationLiveData().setValue(null);
        ApiClient.getLocationAvailableLiveData().setValue(false);
    }

    @Test
    public void fixesArePublishedOnlyWhenAccurateAndFarEnough() {
        // With no last location the first fix has nothing to be compared with.
        ApiClient.setLastLocation(null);
        LocationUpdateCallback callback = new LocationUpdateCallback();
        Location first = fix(29.3759, 47.9774, 10);
        deliver(callback, first);
        assertSame(first, ApiClient.getLocationLiveData().getValue());
        assertEquals(Boolean.TRUE, ApiClient.getLocationAvailableLiveData().getValue());

        deliver(callback, fix(29.40, 47.99, 150)); // too inaccurate: dropped
        // The inaccurate fix did not replace the last location.
        assertSame(first, ApiClient.getLastLocation());

        Location near = fix(29.3760, 47.9775, 10); // ~15 m away: stored, not published
        deliver(callback, near);
        assertSame(near, ApiClient.getLastLocation());
        // The close fix replaced the last location but not the published value.
        assertSame(first, ApiClient.getLocationLiveData().getValue());

        Location far = fix(29.3800, 47.9774, 10); // ~450 m away: published (default threshold 200 m)
        deliver(callback, far);
        assertSame(far, ApiClient.getLocationLiveData().getValue());
    }
}
