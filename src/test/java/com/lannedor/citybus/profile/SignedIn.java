package com.lannedor.citybus.profile;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.lifecycle.LiveData;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.viewmodel.AuthViewModel;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.SignUpOrLoginResponse;
import com.lannedor.citybus.viewmodel.SignUpRequest;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Random;
import java.util.function.BooleanSupplier;

import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * A new user signed in through the app's OTP flow (AuthViewModel against the replacement server),
 * plus the waits the screens' background requests need.
 */
public final class SignedIn {

    private SignedIn() {
    }

    /** Signs a new passenger up with a fresh Kuwaiti number and returns that number. */
    public static String newUser(String name) {
        ReplacementServer.ensureStarted();
        // ApiClient is a process-wide object: drop the previous test's passenger
        ApiClient.setPassenger(null);
        freshDatabase();
        String phone = String.valueOf(50000000 + new Random().nextInt(40000000));
        AuthViewModel auth = new AuthViewModel();
        await(auth.generateOtp(new OtpGenerateRequest("+965-" + phone)));
        SignUpOrLoginResponse login = await(auth.confirmOtp(new OtpConfirmRequest(ReplacementServer.lastOtp(phone), phone, "+965")));
        if (!login.isUserRegistered()) {
            await(auth.signUp(new SignUpRequest("+965", phone, name, "", "")));
        }
        CommonUtils.shared.saveString("userLoginStatus", "userCompletedLogin");
        until(() -> ApiClient.getPassenger() != null, "the saved user");
        return phone;
    }

    /**
     * Robolectric closes the SQLite databases a test opened when it ends, while DatabaseManager keeps
     * its Room database for the whole process: give this test a database of its own.
     */
    public static void freshDatabase() {
        try {
            Field lazy = DatabaseManager.class.getDeclaredField("databaseLazy");
            Field theUnsafe = sun.misc.Unsafe.class.getDeclaredField("theUnsafe");
            theUnsafe.setAccessible(true);
            sun.misc.Unsafe unsafe = (sun.misc.Unsafe) theUnsafe.get(null);
            Field factory = Class.forName("com.lannedor.citybus.common.DatabaseFactory").getField("INSTANCE");
            factory.setAccessible(true);
            Function0<?> build = (Function0<?>) factory.get(null);
            unsafe.putObject(unsafe.staticFieldBase(lazy), unsafe.staticFieldOffset(lazy), LazyKt.lazy(build));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /** The data of the first final state the request reaches; an error fails the test. */
    public static <T> T await(LiveData<ApiResult<T>> live) {
        ApiResult<T> result = result(live);
        if (result.getState() == LoadState.ERROR) {
            throw new AssertionError("request failed: " + result.getMessage());
        }
        return result.getData();
    }

    public static <T> ApiResult<T> result(LiveData<ApiResult<T>> live) {
        @SuppressWarnings("unchecked") ApiResult<T>[] last = new ApiResult[1];
        live.observeForever(value -> last[0] = value);
        until(() -> last[0] != null && last[0].getState() != LoadState.LOADING, "a reply");
        return last[0];
    }

    /** Runs the main looper while background requests finish, until the condition holds. */
    public static void until(BooleanSupplier condition, String what) {
        long end = System.currentTimeMillis() + 15000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            if (condition.getAsBoolean()) {
                return;
            }
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out waiting for " + what);
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
    }

    /** The first shown view whose text is exactly the given one, or null. */
    public static TextView withText(View root, String text) {
        if (root.getVisibility() == View.VISIBLE && root instanceof TextView
                && text.equals(((TextView) root).getText().toString())) {
            return (TextView) root;
        }
        if (root instanceof ViewGroup && root.getVisibility() == View.VISIBLE) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                TextView found = withText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the view's nearest clickable ancestor within its list row (rows bind the click there). */
    public static void tapRow(View view) {
        View row = view;
        while (!row.hasOnClickListeners() && !(row.getParent() instanceof androidx.recyclerview.widget.RecyclerView)) {
            row = (View) row.getParent();
        }
        row.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The text of the snackbar shown in the activity's window, or null. */
    public static String snackbar(View decor) {
        TextView text = decor.findViewById(com.google.android.material.R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    /** Lays the window out so that lists create their rows. */
    public static void layOut(View decor) {
        decor.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        decor.layout(0, 0, 1080, 1920);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
