/*
 * Against the replacement server, an anonymous profile call must fail as 401 with the unauthorized
 * text; a fresh number then goes through OTP and sign-up, and with the returned token stored the
 * profile call succeeds. Signing the same number up again must give the server's own error text,
 * and a time-out must map to the common message with code 1000.
 */
package com.lannedor.citybus.common.model;

import static org.junit.Assert.assertEquals;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.AppPreferences;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.profile.ProfileDetail;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.SignUpRequest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import okhttp3.ResponseBody;
import retrofit2.HttpException;
import retrofit2.Response;

import java.net.SocketTimeoutException;
import java.util.Random;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ApiClientTest {

    /** The message ApiResult gives for the call's failure. */
    private static <T> ApiResult<T> failure(io.reactivex.Observable<T> call) {
        try {
            call.blockingFirst();
            throw new AssertionError("the call did not fail");
        } catch (RuntimeException e) {
            return new ApiResult<T>().fromError(e);
        }
    }

    @Test
    public void signedInCallsSendTheStoredToken() {
        ReplacementServer.ensureStarted();
        MainService main = ApiClient.getMainService();
        // No token has been stored yet in this test.
        ApiResult<ProfileDetail> anonymous = failure(main.getProfile());
        assertEquals(BaseApplication.getResString(R.string.un_authurized), anonymous.getMessage());
        assertEquals(Integer.valueOf(401), anonymous.getStatusCode());
        // a 401 whose body is empty is unauthorized too
        ApiResult<Object> empty = new ApiResult<>().fromError(new HttpException(Response.error(401, ResponseBody.create(null, ""))));
        assertEquals(Integer.valueOf(401), empty.getStatusCode());
        assertEquals(BaseApplication.getResString(R.string.un_authurized), empty.getMessage());

        // nextInt(9999999) gives 0 to 9999998, so the number lies in 50000000 to 59999998 and each
        // run almost surely signs up a number the server has not seen.
        String number = String.valueOf(50000000 + new Random().nextInt(9999999));
        // Generation takes code and number joined with a dash, while confirmation takes them
        // separately.
        main.generateOtp(new OtpGenerateRequest("+965-" + number)).blockingFirst();
        main.confirmOtp(new OtpConfirmRequest(ReplacementServer.lastOtp(number), number, "+965")).blockingFirst();
        SignUpRequest signUp = new SignUpRequest("+965", number, "Ann", "", "");
        // Storing the token under authToken is what makes the next getProfile succeed.
        AppPreferences.instance.putString("authToken", main.signUp(signUp).blockingFirst().getAccessToken());
        assertEquals("Ann", main.getProfile().blockingFirst().getName());

        // an HTTP error's body gives the message
        assertEquals("This phone number is already registered", failure(main.signUp(signUp)).getMessage());
    }

    @Test
    public void aTimeOutGivesTheCommonMessage() {
        // A time-out is not an HTTP error, so the status falls back to 1000.
        ApiResult<Object> result = new ApiResult<>().fromError(new SocketTimeoutException());
        assertEquals(LoadState.ERROR, result.getState());
        assertEquals(Integer.valueOf(1000), result.getStatusCode());
        assertEquals(BaseApplication.getResString(R.string.common_error_message), result.getMessage());
    }
}
