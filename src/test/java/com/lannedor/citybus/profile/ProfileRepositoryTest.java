/*
 * Exercises ProfileRepository against the test server with a fresh passenger named "Ann" for each
 * test. Each repository call is awaited through ServerReplies.await, and its result gives data, a
 * message, a load state or a status code. The tests cover reading and updating the profile with
 * e-mail checks, settings and feedback, changing the phone number by OTP, and storing a picture.
 * The last test checks that the token stops working after the account-status call.
 */
package com.lannedor.citybus.profile;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.lannedor.citybus.common.AppPreferences;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.server.ServerReplies;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Random;

/** Profile, settings, feedback, phone change, picture and log-out through ProfileRepository. */
@RunWith(RobolectricTestRunner.class)
public class ProfileRepositoryTest {

    private final ProfileRepository repository = new ProfileRepository();

    @Before
    public void signUp() {
        // The passenger held by ApiClient is cleared before signing up, so sign-up does not start
        // with one already set.
        ApiClient.setPassenger(null);
        ServerReplies.signUp("Ann");
    }

    @After
    public void forgetPassenger() throws InterruptedException {
        ServerReplies.forgetPassenger();
    }

    @Test
    public void profileIsReadAndUpdated() throws Exception {
        ProfileDetail profile = await(repository.getProfile()).getData();
        assertEquals("Ann", profile.getName());

        // The id and phone number are copied from the profile just read, so only the name and
        // e-mail are changed here.
        ProfileDetail updated = await(repository.updateProfile(new ProfileDetail(profile.getId(), profile.getPhoneNumber(),
                "Anna", "anna@example.com", "+965", true, 1, 1, 12))).getData();

        assertEquals("Anna", updated.getName());
        assertEquals("anna@example.com", updated.getEmail());
        assertFalse(updated.isEmailVerified()); // a new address waits for its verification mail
        // The same update with "anna@" returns a refusal message instead of data.
        assertEquals("Enter a valid e-mail address", await(repository.updateProfile(new ProfileDetail(profile.getId(),
                profile.getPhoneNumber(), "Anna", "anna@", "+965", true, 1, 1, 12))).getMessage());
    }

    @Test
    public void settingsChooseTheFeedbackLanguage() throws Exception {
        ProfileDetail saved = await(repository.saveProfileSettings(new ProfileSettings(2, 2, 24), false)).getData();
        assertEquals(Integer.valueOf(24), saved.getPreferredTimeFormat());

        // The list needs at least five entries, and the fifth one's name is expected in Arabic
        // after the settings saved above.
        assertEquals("أخرى", await(repository.getCities()).getData().get(4).getName());
        assertTrue(await(repository.submitFeedback(new FeedbackDetails(5, "The stop has no shade"))).getData());
        // Feedback with reason 5 is accepted, while reason 99 is refused with an ERROR state.
        assertEquals(LoadState.ERROR, await(repository.submitFeedback(new FeedbackDetails(99, "?"))).getState());
    }

    @Test
    public void phoneNumberChangesWithTheCodeSentToIt() throws Exception {
        assertEquals("This phone number is already registered",
                await(repository.checkPhoneNumber(new OtpGenerateRequest("+965-50000001"))).getMessage());
        // This gives a number from 90000000 to 90999998, so a fresh unregistered number is likely.
        // For example, 90000000 + 123456 gives 90123456.
        String number = String.valueOf(90000000 + new Random().nextInt(999999));
        await(repository.checkPhoneNumber(new OtpGenerateRequest("+965-" + number)));
        String first = ReplacementServer.lastOtp("+965-" + number);
        // Another code is asked for the same number, so the first code may no longer be the latest
        // one.
        await(repository.requestOtp(new OtpGenerateRequest("+965-" + number))); // "resend"
        assertEquals(LoadState.ERROR, await(repository.verifyOtp(new OtpConfirmRequest(
                first.equals(ReplacementServer.lastOtp(number)) ? "x" : first, number, "+965"))).getState());

        // The latest code for the prefixed number is used, while the request takes the bare number
        // and the country code separately.
        PassengerDetails passenger = await(repository.verifyOtp(
                new OtpConfirmRequest(ReplacementServer.lastOtp("+965-" + number), number, "+965"))).getData();

        // The stored number is the bare number, without the "+965-" prefix.
        assertEquals(number, passenger.getPhoneNumber());
        assertEquals(number, await(repository.getProfile()).getData().getPhoneNumber());
    }

    @Test
    public void pictureIsStoredAndLogOutEndsTheToken() throws Exception {
        // No picture has been stored yet, so the read fails.
        assertEquals(LoadState.ERROR, await(repository.getProfilePicture()).getState());
        await(repository.updateProfilePicture(new ProfilePicDetails("aGVsbG8g\nd29ybGQ=\n", "cropped1.jpg", "", "")));
        // The line breaks in the uploaded data are gone when it is read back.
        assertEquals("aGVsbG8gd29ybGQ=", await(repository.getProfilePicture()).getData().getData());

        // The token is saved before the account-status call so that it can be put back afterwards.
        String token = CommonUtils.shared.getStringPref("authToken", "");
        assertTrue(await(repository.checkAccountStatus()).getData());
        AppPreferences.instance.putString("authToken", token);
        // The old token, put back into the preferences, is now answered by the server with 401.
        assertEquals(Integer.valueOf(401), await(repository.getProfile()).getStatusCode());
    }
}
