package com.lannedor.citybus.tripPlanner;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.homepage.HomeActivity;

import org.robolectric.Robolectric;

import java.time.Duration;
import java.util.function.BooleanSupplier;

/** Drives the app's screens in the tests of the route, fares and trip-planner screens. */
final class TripsUi {

    private TripsUi() {
    }

    /** Runs the main looper (and its delayed messages) until the condition holds, at most about 8 s. */
    static void until(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("the screen did not get there");
    }

    /**
     * The device stands at the given place and the app's location service, which Home starts once
     * the permission is granted, takes the device's fix as on a phone.
     */
    static void deviceAt(double lat, double lng) {
        android.app.Application app = org.robolectric.RuntimeEnvironment.getApplication();
        com.lannedor.citybus.Device.placeAt(app, lat, lng);
        Robolectric.buildService(com.lannedor.citybus.common.locationsUtils.LocationFetchingService.class).create().startCommand(0, 1);
        com.lannedor.citybus.Device.placeAt(app, lat, lng);
        until(() -> com.lannedor.citybus.common.model.ApiClient.getLastLocation() != null);
    }

    static HomeActivity home(Intent intent) {
        return Screens.open(HomeActivity.class, intent);
    }

    static void openTab(HomeActivity home, int itemId) {
        BottomNavigationView navigation = home.findViewById(R.id.navigation);
        navigation.setSelectedItemId(itemId);
        shadowOf(Looper.getMainLooper()).idle();
    }

    static int rows(RecyclerView list) {
        return list.getAdapter() == null ? 0 : list.getAdapter().getItemCount();
    }

    static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 1920);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** What a pull on the list does: the layout's refresh listener runs. */
    static void refresh(androidx.swiperefreshlayout.widget.SwipeRefreshLayout layout) {
        try {
            java.lang.reflect.Field listener = layout.getClass().getDeclaredField("mListener");
            listener.setAccessible(true);
            ((androidx.swiperefreshlayout.widget.SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The text of the snackbar the screen shows, or null. */
    static String snackbar(Activity activity) {
        TextView text = activity.getWindow().getDecorView().findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }
}
