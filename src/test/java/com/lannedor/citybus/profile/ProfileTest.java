/*
 * Drives the profile tab and its screens through Robolectric for a user created by
 * SignedIn.newUser. Each test opens activities with Screens.open, lays them out, taps views, and
 * uses until to poll for the expected state. ReplacementServer supplies the OTPs that the server
 * sent. After each test the screens are closed, the passenger is forgotten and a fresh database is
 * prepared. The default locale is set back to US and ApiClient's flag and last location are
 * cleared, so a later test does not inherit them.
 */
package com.lannedor.citybus.profile;

import static com.lannedor.citybus.profile.SignedIn.layOut;
import static com.lannedor.citybus.profile.SignedIn.snackbar;
import static com.lannedor.citybus.profile.SignedIn.tapRow;
import static com.lannedor.citybus.profile.SignedIn.until;
import static com.lannedor.citybus.profile.SignedIn.withText;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.RadioButton;

import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.Screens;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.profile.ui.FeedbackActivity;
import com.lannedor.citybus.profile.ui.PrivacyPolicyActivity;
import com.lannedor.citybus.profile.ui.SettingsActivity;
import com.lannedor.citybus.profile.ui.TermsAndConditionsActivity;
import com.lannedor.citybus.profile.ui.newProfile.NewEditProfileActivity;
import com.lannedor.citybus.registration.ui.RegistrationActivity;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.server.ServerReplies;

import com.theartofdev.edmodo.cropper.CropImageActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The profile tab and its screens for a user signed in through the app's OTP flow.
 */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {

    /**
     * Phone number of the user signed in for this test, used to derive a different number in the
     * phone-change test.
     */
    private String phone;

    @Before
    public void signIn() {
        // The user's name must be "Ann Lee", because profileTab waits for that text.
        phone = SignedIn.newUser("Ann Lee");
    }

    @After
    public void forgetPassenger() throws InterruptedException {
        Screens.closeAll();
        ServerReplies.forgetPassenger();
        // the next test opens the database in its own files
        SignedIn.freshDatabase();
        // switching to Arabic changes the JVM's default locale
        java.util.Locale.setDefault(java.util.Locale.US);
        ApiClient.setFlag(false);
        ApiClient.setLastLocation(null);
    }

    private HomeActivity profileTab() {
        // Selecting the profile item loads the user asynchronously, so the name is polled for
        // before the rows are laid out for tapping.
        HomeActivity home = Screens.open(HomeActivity.class, null);
        BottomNavigationView tabs = (BottomNavigationView) findFirst(home.getWindow().getDecorView(), BottomNavigationView.class);
        tabs.setSelectedItemId(R.id.profile);
        View decor = home.getWindow().getDecorView();
        until(() -> withText(decor, "Ann Lee") != null, "the user's name");
        // Layout gives the rows sizes, so taps on them land.
        layOut(decor);
        return home;
    }

    private static <T extends Activity> T start(Class<T> type) {
        T activity = Screens.open(type, null);
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void profileShowsTheUserAndItsMenuOpensEachScreen() {
        HomeActivity home = profileTab();
        View decor = home.getWindow().getDecorView();
        // Each menu tap is preceded by idling past the double-tap guard, or the tap would be
        // ignored.
        pastDoubleTapGuard();
        tapRow(withText(decor, home.getString(R.string.profile_settings)));
        // getNextStartedActivity removes the intent it returns, so the second check sees only the
        // activity started by the terms tap.
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(SettingsActivity.class.getName(), next.getComponent().getClassName());
        pastDoubleTapGuard();
        tapRow(withText(decor, home.getString(R.string.profile_terms_conditions)));
        assertEquals(TermsAndConditionsActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void logOutAsksThenClearsTheSessionAndShowsRegistration() {
        HomeActivity home = profileTab();
        home.findViewById(R.id.btnLogout).performClick();
        // The log-out dialog is confirmed with its Yes button.
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        // Registration starts only after log-out finishes, so it is polled for before being read.
        until(() -> shadowOf(home).peekNextStartedActivity() != null, "registration");
        assertEquals(RegistrationActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        until(() -> ApiClient.getPassenger() == null, "the cleared passenger");
        // The stored auth token is emptied as well as the passenger.
        assertEquals("", CommonUtils.shared.getStringPref("authToken", ""));
    }

    private NewEditProfileActivity openEditor(String row) {
        NewEditProfileActivity activity = start(NewEditProfileActivity.class);
        tapRow(withText(activity.getWindow().getDecorView(), row));
        until(() -> true, "the editor");
        layOut(activity.getWindow().getDecorView());
        return activity;
    }

    @Test
    public void editNameRefusesABlankNameAndSavesANewOne() {
        // The editor for one field is opened by tapping the row whose text is that field's hint
        // string.
        NewEditProfileActivity activity = openEditor(RuntimeEnvironment.getApplication().getString(R.string.edit_profile_hint_name));
        EditText name = activity.findViewById(R.id.editTextName);
        View save = activity.findViewById(R.id.btnSave);
        // A name of spaces only keeps Save disabled.
        name.setText("   ");
        until(() -> true, "the watcher");
        assertFalse(save.isEnabled());
        // the stored name with a trailing space is no change
        name.setText(ApiClient.getPassenger().getName() + " ");
        until(() -> true, "the watcher");
        assertFalse(save.isEnabled());
        // A new name enables Save, and saving changes the passenger held by ApiClient.
        name.setText("Bea Lee");
        until(save::isEnabled, "save enabled");
        save.performClick();
        until(() -> "Bea Lee".equals(ApiClient.getPassenger().getName()), "the saved name");
    }

    @Test
    public void editEmailRefusesAnInvalidAddress() {
        NewEditProfileActivity activity = openEditor(RuntimeEnvironment.getApplication().getString(R.string.edit_profile_hint_email));
        ((EditText) activity.findViewById(R.id.editTextEmail)).setText("ann.example.com");
        until(() -> true, "the watcher");
        activity.findViewById(R.id.btnVerify).performClick();
        until(() -> snackbar(activity.getWindow().getDecorView()) != null, "the refusal");
        assertEquals("Enter a valid e-mail address", snackbar(activity.getWindow().getDecorView()));
        // A missing e-mail counts as empty, so the stored address must still be unset.
        assertEquals("", ApiClient.getPassenger().getEmail() == null ? "" : ApiClient.getPassenger().getEmail());
    }

    @Test
    public void newPhoneNumberNeedsTheOtpTheServerSent() {
        NewEditProfileActivity activity = openEditor(RuntimeEnvironment.getApplication().getString(R.string.edit_profile_hint_phone));
        // The new number is the old one plus one. For example, 90123456 becomes 90123457.
        String newPhone = String.valueOf(Long.parseLong(phone) + 1);
        ((EditText) activity.findViewById(R.id.etPhoneNumber)).setText(newPhone);
        until(() -> activity.findViewById(R.id.generateOtp).isEnabled(), "generate enabled");
        activity.findViewById(R.id.generateOtp).performClick();
        until(() -> activity.findViewById(R.id.pinEntry) != null, "the OTP screen");
        EditText pin = activity.findViewById(R.id.pinEntry);
        String otp = ReplacementServer.lastOtp(newPhone);
        // A code that differs from the real one is entered: "2222" if the OTP is "1111", otherwise
        // "1111".
        pin.setText(otp.equals("1111") ? "2222" : "1111");
        until(() -> snackbar(activity.getWindow().getDecorView()) != null, "the wrong-code error");
        assertEquals("The code is not correct", snackbar(activity.getWindow().getDecorView()));
        // Entering the right code is enough to change the passenger's number, without tapping any
        // button.
        pin.setText(otp);
        until(() -> newPhone.equals(ApiClient.getPassenger().getPhoneNumber()), "the new number");
    }

    @Test
    public void aPictureIsPickedCroppedAndUploaded() throws Exception {
        NewEditProfileActivity activity = start(NewEditProfileActivity.class);
        // Tapping the header starts the cropper for a result, and that intent is then opened as a
        // real CropImageActivity.
        activity.findViewById(R.id.rlProfileHeader).performClick();
        Intent crop = shadowOf(activity).getNextStartedActivityForResult().intent;
        CropImageActivity cropper = Screens.open(CropImageActivity.class, crop);
        // The cropper starts its own picker, which is answered with a 40 by 30 JPEG written into
        // the cache directory.
        Intent pick = shadowOf(cropper).getNextStartedActivityForResult().intent;
        File photo = new File(activity.getCacheDir(), "photo.jpg");
        try (FileOutputStream out = new FileOutputStream(photo)) {
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.JPEG, 90, out);
        }
        shadowOf(cropper).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));
        // The cropper's result code and intent are handed back to the editor as the answer to its
        // crop request.
        shadowOf(activity).receiveResult(crop, shadowOf(cropper).getResultCode(), shadowOf(cropper).getResultIntent());
        until(() -> {
            // The upload is confirmed on the server side through a new repository, not through the
            // screen.
            ApiResult<ProfilePicDetails> stored = SignedIn.result(new ProfileRepository().getProfilePicture());
            return stored.getState() == LoadState.SUCCESS && !stored.getData().getData().isEmpty();
        }, "the uploaded picture");
    }

    @Test
    public void arabicRestartsHomeInArabic() {
        SettingsActivity settings = start(SettingsActivity.class);
        // Tapping the switch changes the language and restarts Home.
        settings.findViewById(R.id.switchLanguage).performClick();
        until(() -> shadowOf(settings).peekNextStartedActivity() != null, "the restart");
        Intent restart = shadowOf(settings).getNextStartedActivity();
        assertEquals(HomeActivity.class.getName(), restart.getComponent().getClassName());
        // After the switch to Arabic, the stored previous language reads 2.
        assertEquals(2, CommonUtils.shared.getPreviousLanguage());
        // Opening Home with the restart intent shows that it comes up right-to-left with Arabic
        // tab titles and prices.
        HomeActivity home = Screens.open(HomeActivity.class, restart);
        assertEquals(View.LAYOUT_DIRECTION_RTL, home.getResources().getConfiguration().getLayoutDirection());
        assertEquals("مخطط الرحلة", tripPlannerTab(home));
        firstPassCosts(home, "15.000 د.ك");

        // signing out shows the sign-in screen in Arabic
        HomeActivity profile = profileTab();
        profile.findViewById(R.id.btnLogout).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btnYes).performClick();
        until(() -> shadowOf(profile).peekNextStartedActivity() != null, "registration");
        RegistrationActivity registration = Screens.open(RegistrationActivity.class, shadowOf(profile).getNextStartedActivity());
        until(() -> withText(registration.getWindow().getDecorView(), "تسجيل الدخول") != null, "the sign-in title");

        // and back to English, signed in again
        signIn();
        SettingsActivity back = start(SettingsActivity.class);
        back.findViewById(R.id.switchLanguage).performClick();
        until(() -> shadowOf(back).peekNextStartedActivity() != null, "the restart");
        HomeActivity english = Screens.open(HomeActivity.class, shadowOf(back).getNextStartedActivity());
        assertEquals("Trip Planner", tripPlannerTab(english));
        firstPassCosts(english, "15.000 KD");
    }

    /** The first pass in Home's Fares tab shows this price. */
    private static void firstPassCosts(HomeActivity home, String price) {
        ((BottomNavigationView) home.findViewById(R.id.navigation)).setSelectedItemId(R.id.fares);
        // Passes load asynchronously, so the list is polled until it holds exactly three before
        // the first row is read.
        until(() -> {
            RecyclerView passes = home.findViewById(R.id.rvBusRoutes);
            return passes != null && passes.getAdapter() != null && passes.getAdapter().getItemCount() == 3;
        }, "the passes");
        // Layout creates the row views, so child 0 exists.
        layOut(home.getWindow().getDecorView());
        assertNotNull(withText(((RecyclerView) home.findViewById(R.id.rvBusRoutes)).getChildAt(0), price));
    }

    private static String tripPlannerTab(HomeActivity home) {
        BottomNavigationView tabs = (BottomNavigationView) findFirst(home.getWindow().getDecorView(), BottomNavigationView.class);
        // The title follows the current language, so it tells which locale Home was built in.
        return tabs.getMenu().findItem(R.id.tripplanner).getTitle().toString();
    }

    @Test
    public void feedbackNeedsAReasonThenSends() {
        FeedbackActivity feedback = start(FeedbackActivity.class);
        RecyclerView reasons = feedback.findViewById(R.id.feedbackRecycler);
        // Reasons arrive asynchronously, and layout then creates their rows.
        until(() -> reasons.getAdapter() != null && reasons.getAdapter().getItemCount() > 0, "the reasons");
        layOut(feedback.getWindow().getDecorView());
        View send = feedback.findViewById(R.id.btnSend);
        // Sending with no reason chosen only shows the select-a-reason message.
        send.performClick();
        until(() -> snackbar(feedback.getWindow().getDecorView()) != null, "the missing-reason message");
        assertEquals(feedback.getString(R.string.select_atleast_one_feedback), snackbar(feedback.getWindow().getDecorView()));
        // The second reason's radio button is chosen, after which its row shows a comment field
        // once laid out again.
        View second = reasons.getChildAt(1);
        RadioButton radio = (RadioButton) findFirst(second, RadioButton.class);
        radio.performClick();
        until(() -> true, "the comment field");
        layOut(feedback.getWindow().getDecorView());
        EditText comment = (EditText) findFirst(reasons.getChildAt(1), EditText.class);
        comment.setText("The 13 came 20 minutes late");
        // Send becomes enabled only after the comment is entered.
        until(send::isEnabled, "send enabled");
        send.performClick();
        // The thank-you dialog is polled for until it shows with its OK button, and OK finishes
        // the screen.
        until(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ShadowDialog.getLatestDialog().findViewById(R.id.btnOk) != null, "the thank-you dialog");
        ShadowDialog.getLatestDialog().findViewById(R.id.btnOk).performClick();
        assertTrue(feedback.isFinishing());
    }

    @Test
    public void termsAndPrivacyShowTheirPagesInTheWebView() {
        TermsAndConditionsActivity terms = start(TermsAndConditionsActivity.class);
        WebView termsPage = (WebView) findFirst(terms.getWindow().getDecorView(), WebView.class);
        // Each page loads the base URL string plus "terms" or "privacy".
        assertEquals(terms.getString(R.string.main_base_url) + "terms", shadowOf(termsPage).getLastLoadedUrl());
        PrivacyPolicyActivity privacy = start(PrivacyPolicyActivity.class);
        WebView privacyPage = (WebView) findFirst(privacy.getWindow().getDecorView(), WebView.class);
        assertEquals(privacy.getString(R.string.main_base_url) + "privacy", shadowOf(privacyPage).getLastLoadedUrl());
    }

    /** The menu ignores a tap within a second of the previous one (or of the clock's start). */
    private static void pastDoubleTapGuard() {
        // Idling the main looper for two seconds moves the clock past the one-second guard.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(2));
    }

    /**
     * Searches depth-first, children in order, and returns the root itself when it matches. It
     * returns the first match found, or null when none matches.
     */
    static View findFirst(View root, Class<?> type) {
        if (type.isInstance(root)) {
            return root;
        }
        if (root instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) root).getChildCount(); i++) {
                View found = findFirst(((android.view.ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
