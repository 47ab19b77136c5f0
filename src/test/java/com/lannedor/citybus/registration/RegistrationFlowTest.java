/*
 * Drives the app from its launcher through registration under Robolectric, with the replacement
 * server started before each test and the screens closed after it. Each test goes through launch,
 * which opens the splash screen and follows the intent it starts into RegistrationActivity. It
 * then types a phone number and OTP and watches which fragment fills the container. Server replies
 * are handled on the main looper only after they arrive, so waitFor alternates short sleeps with
 * idling that looper, and nextStarted waits the same way for the next screen an activity starts.
 * Text checks search the whole window with hasText.
 */
package com.lannedor.citybus.registration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.registration.ui.CountryCodeActivity;
import com.lannedor.citybus.registration.ui.OtpConfirmFragment;
import com.lannedor.citybus.registration.ui.RegistrationActivity;
import com.lannedor.citybus.registration.ui.SignUpFragment;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.splash.SplashActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.Random;
import java.util.function.BooleanSupplier;

/** The app's start and registration, driven from the launcher against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class RegistrationFlowTest {

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
    }

    @After
    public void closeScreens() {
        // As an @After method this runs whether the test passed or failed, so screens opened
        // through Screens.open do not outlive their test.
        Screens.closeAll();
    }

    @Test
    public void firstStartRegistersAnExistingUserWithCountryCodeAndOtp() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        // country code from the list, narrowed by its search
        registration.findViewById(R.id.tvCountryCode).performClick();
        // Robolectric only records the intent that the country code tap starts. The test opens
        // that picker itself and later hands its result back by hand.
        Intent pick = shadowOf(registration).getNextStartedActivity();
        CountryCodeActivity countries = Screens.open(CountryCodeActivity.class, pick);
        RecyclerView list = countries.findViewById(R.id.countryCodeRecycler);
        // More than one item means the full country list has arrived, so the search below really
        // narrows it.
        waitFor(() -> list.getAdapter() != null && list.getAdapter().getItemCount() > 1);
        ((EditText) countries.findViewById(R.id.searchView)).setText("kuw");
        // Both counts are needed: the adapter may report one item before the RecyclerView has a
        // row view for it, and only a laid-out row can be clicked.
        waitFor(() -> list.getAdapter().getItemCount() == 1 && list.getChildCount() == 1);
        list.getChildAt(0).performClick();
        assertTrue(countries.isFinishing());
        // Delivers the picker's result intent to the registration screen as if the picker had
        // returned, and that updates the code shown.
        shadowOf(registration).receiveResult(pick, Activity.RESULT_OK, shadowOf(countries).getResultIntent());
        assertEquals("+965", text(registration, R.id.tvCountryCode));

        enterPhone(registration, "50000001");
        waitFor(() -> shown(registration) instanceof OtpConfirmFragment);
        // The code the server generated for this full number. The pin entered next is chosen to
        // differ from it: 1111 when the real code is 0000, and 0000 otherwise.
        String otp = ReplacementServer.lastOtp("+965-50000001");
        ((EditText) registration.findViewById(R.id.pinEntry)).setText("0000".equals(otp) ? "1111" : "0000");
        // The wrong pin must put this error text somewhere in the window.
        waitFor(() -> hasText(registration.getWindow().getDecorView(), "The code is not correct"));

        // Resending makes the server issue a new code, so the pin is read from the server again
        // only after the progress dialog has closed.
        registration.findViewById(R.id.tvResendOtp).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing()); // the progress dialog, until the new code came
        ((EditText) registration.findViewById(R.id.pinEntry)).setText(ReplacementServer.lastOtp("+965-50000001"));
        // The right code for a number the server knows goes straight to home, saves the completed
        // login status and finishes registration.
        assertEquals(HomeActivity.class.getName(), nextStarted(registration).getComponent().getClassName());
        assertEquals("userCompletedLogin", CommonUtils.shared.getStringPref("userLoginStatus", ""));
        assertTrue(registration.isFinishing());
    }

    @Test
    public void aNewUserSignsUpThenHome() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        // Builds an 8-digit number: "6" followed by 1000000 to 9999998, e.g. 1002345 gives
        // 61002345. A random number is most likely unknown to the server, which is what leads to
        // the sign-up form.
        String phone = "6" + (1000000 + new Random().nextInt(8999999));
        enterPhone(registration, phone);
        waitFor(() -> shown(registration) instanceof OtpConfirmFragment);
        ((EditText) registration.findViewById(R.id.pinEntry)).setText(ReplacementServer.lastOtp("+965-" + phone));
        // For an unregistered number, confirming the OTP shows SignUpFragment instead of going
        // home.
        waitFor(() -> shown(registration) instanceof SignUpFragment);

        ((EditText) registration.findViewById(R.id.editTextName)).setText("Ali");
        ((EditText) registration.findViewById(R.id.editTextEmail)).setText("ali@example.com");
        registration.findViewById(R.id.btnSignup).performClick();
        // Waiting for a dialog that has buttonRight makes sure the latest dialog is this
        // confirmation and not another one shown before it.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.buttonRight) != null);
        Dialog verify = ShadowDialog.getLatestDialog();
        verify.findViewById(R.id.buttonRight).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(registration).getComponent().getClassName());
    }

    @Test
    public void tooShortNumberIsRefusedAndSkipGoesHomeAlsoOnTheNextStart() {
        RegistrationActivity registration = launch(RegistrationActivity.class);
        EditText phone = registration.findViewById(R.id.etPhoneNumber);
        phone.setText("1234");
        // With only four digits, Next stays disabled, so the keyboard's DONE action is used
        // instead to trigger the validation message.
        assertTrue(!registration.findViewById(R.id.btnNext).isEnabled());
        phone.onEditorAction(EditorInfo.IME_ACTION_DONE);
        // Lets the main-thread work posted by the editor action run before the message is looked
        // for.
        idle();
        assertTrue(hasText(registration.getWindow().getDecorView(), registration.getString(R.string.invalidMobileNumber)));

        // Skipping saves the userSkipedLogin status before home opens.
        registration.findViewById(R.id.tvRegistrationSkip).performClick();
        assertEquals(HomeActivity.class.getName(), nextStarted(registration).getComponent().getClassName());
        assertEquals("userSkipedLogin", CommonUtils.shared.getStringPref("userLoginStatus", ""));
        // A second start of the splash screen reads the saved skip status and goes to home instead
        // of registration.
        SplashActivity splash = Screens.open(SplashActivity.class, null);
        assertEquals(HomeActivity.class.getName(), nextStarted(splash).getComponent().getClassName());
    }

    /** Starts the launcher, which opens registration on a first start, and starts that. */
    private static <T extends Activity> T launch(Class<T> expected) {
        SplashActivity splash = Screens.open(SplashActivity.class, null);
        Intent next = nextStarted(splash);
        // Fails the test if the splash screen starts any screen other than the expected one.
        assertEquals(expected.getName(), next.getComponent().getClassName());
        T activity = Screens.open(expected, next);
        // Runs work the new activity posted to the main looper, so its views are ready when the
        // test uses them.
        idle();
        return activity;
    }

    private static void enterPhone(Activity registration, String phone) {
        ((EditText) registration.findViewById(R.id.etPhoneNumber)).setText(phone);
        registration.findViewById(R.id.btnNext).performClick();
    }

    private static Intent nextStarted(Activity activity) {
        Intent[] next = new Intent[1];
        // getNextStartedActivity removes the intent it returns, so the assignment inside the
        // condition keeps it; calling it again would give the following intent or null.
        waitFor(() -> (next[0] = shadowOf(activity).getNextStartedActivity()) != null);
        assertNotNull(next[0]);
        return next[0];
    }

    private static Object shown(FragmentActivity activity) {
        // Null until a fragment has been placed in the container.
        return activity.getSupportFragmentManager().findFragmentById(R.id.flFragmentContainer);
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * Searches depth-first and stops at the first exact match. It also looks inside views that are
     * not visible.
     */
    private static boolean hasText(View view, String text) {
        if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
            return true;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                if (hasText(((ViewGroup) view).getChildAt(i), text)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper until the condition holds (server replies arrive from a background thread). */
    private static void waitFor(BooleanSupplier condition) {
        // Checking first means a condition that already holds costs no sleep. The loop runs at
        // most 200 rounds of 25 ms, about 5 s, before the assertion fails.
        boolean reached = condition.getAsBoolean();
        for (int i = 0; i < 200 && !reached; i++) {
            try {
                Thread.sleep(25);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
            // Idling after each sleep lets the callbacks posted by a finished request run before
            // the condition is checked again.
            idle();
            reached = condition.getAsBoolean();
        }
        assertTrue("condition not reached", reached);
    }
}
