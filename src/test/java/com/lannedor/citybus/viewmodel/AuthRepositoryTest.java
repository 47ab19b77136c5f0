/*
 * Tests sign-in and sign-up through AuthRepository against the replacement server, blocking on
 * each reply with await. ReplacementServer.lastOtp returns the code that was actually sent, so a
 * test can confirm the right code or pick a wrong one. It finds the code with or without the
 * country-code prefix. Each test starts the server first and calls forgetPassenger afterwards. The
 * tests cover a registered passenger signing in, a wrong code, a new number that is verified and
 * then signs up, and the country codes list.
 */
package com.lannedor.citybus.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static com.lannedor.citybus.server.ServerReplies.await;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.server.ServerReplies;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Sign-in and sign-up through AuthRepository against the replacement server. */
@RunWith(RobolectricTestRunner.class)
public class AuthRepositoryTest {

    /**
     * One repository per test instance; JUnit creates a new instance for every test.
     */
    private final AuthRepository repository = new AuthRepository();

    @Before
    public void startServer() {
        ReplacementServer.ensureStarted();
    }

    @After
    public void forgetPassenger() throws InterruptedException {
        // JUnit runs @After even when a test fails, so forgetPassenger is called after every test.
        ServerReplies.forgetPassenger();
    }

    @Test
    public void registeredPassengerSignsInWithTheSmsCode() throws Exception {
        ApiResult<OtpGenerateResponse> sent = await(repository.generateOtp(new OtpGenerateRequest("+965-50000001")));
        // The generate reply carries the same code that the server recorded for the number.
        assertEquals(ReplacementServer.lastOtp("+965-50000001"), sent.getData().getOtp());

        // The confirm request splits the number from its "+965" prefix, and lastOtp finds the code
        // by the bare number too.
        ApiResult<SignUpOrLoginResponse> login = await(repository.confirmOtp(
                new OtpConfirmRequest(ReplacementServer.lastOtp("50000001"), "50000001", "+965")));

        assertEquals(LoadState.SUCCESS, login.getState());
        assertTrue(login.getData().isUserRegistered());
        assertEquals("Sara", login.getData().getPassengerDetails().getName());
        // A successful sign-in also stores the access token in shared preferences under
        // "authToken".
        assertEquals(login.getData().getAccessToken(), CommonUtils.shared.getStringPref("authToken", ""));
    }

    @Test
    public void wrongCodeFailsWithTheServersMessage() throws Exception {
        await(repository.generateOtp(new OtpGenerateRequest("+965-50000001")));
        // Picks a code certain to differ from the one sent: "4321" if the real code is "1234",
        // otherwise "1234".
        String wrong = "1234".equals(ReplacementServer.lastOtp("50000001")) ? "4321" : "1234";

        ApiResult<SignUpOrLoginResponse> login = await(repository.confirmOtp(new OtpConfirmRequest(wrong, "50000001", "+965")));

        assertEquals(LoadState.ERROR, login.getState());
        // The server's status code and message are passed through in the ApiResult on failure.
        assertEquals(Integer.valueOf(400), login.getStatusCode());
        assertEquals("The code is not correct", login.getMessage());
    }

    @Test
    public void newNumberIsVerifiedThenSignsUp() throws Exception {
        // Resending works for a number that has never had a code generated.
        await(repository.resendOtp(new OtpGenerateRequest("+965-66001122")));
        ApiResult<SignUpOrLoginResponse> verified = await(repository.confirmOtp(
                new OtpConfirmRequest(ReplacementServer.lastOtp("+965-66001122"), "66001122", "+965")));
        // A correct code for an unknown number succeeds but reports the passenger as unregistered,
        // which is what allows the sign-up.
        assertFalse(verified.getData().isUserRegistered());

        ApiResult<SignUpOrLoginResponse> signUp = await(repository.signUp(new SignUpRequest("+965", "66001122", "Ann", "", "")));

        assertEquals(LoadState.SUCCESS, signUp.getState());
        assertNotNull(signUp.getData().getAccessToken());
        assertEquals("66001122", signUp.getData().getPassengerDetails().getPhoneNumber());
        // A second sign-up with the same number, made right after the first, comes back as an
        // error.
        assertEquals(LoadState.ERROR, await(repository.signUp(new SignUpRequest("+965", "66001122", "Ann", "", ""))).getState());
    }

    @Test
    public void countryCodesComeWithFlags() throws Exception {
        ApiResult<java.util.ArrayList<com.lannedor.citybus.appmaster.Nationality>> cities = await(repository.getCities());

        // The first country listed carries the "+965" code used throughout these tests.
        assertEquals("+965", cities.getData().get(0).getCountryCode());
        assertTrue(cities.getData().get(0).getIcon().startsWith("iVBOR")); // a PNG
    }
}
