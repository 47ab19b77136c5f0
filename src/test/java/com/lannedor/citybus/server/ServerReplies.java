package com.lannedor.citybus.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lannedor.citybus.common.AppPreferences;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.common.model.MainService;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.SignUpRequest;

import java.util.Random;

/**
 * For tests through the app's repositories: starts the replacement server, signs a new passenger
 * up and waits for replies.
 */
public final class ServerReplies {

    private ServerReplies() {
    }

    /** Runs the main looper until the result leaves LOADING (at most about 6 s). */
    public static <T> ApiResult<T> await(LiveData<ApiResult<T>> live) throws InterruptedException {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            ApiResult<T> result = live.getValue();
            if (result != null && result.getState() != LoadState.LOADING) {
                return result;
            }
            Thread.sleep(20);
        }
        fail("no reply from the replacement server");
        return null;
    }

    /** Signs up a new passenger with a fresh +965 number and keeps the token as the app does; gives the number. */
    public static String signUp(String firstName) {
        ReplacementServer.ensureStarted();
        String number = String.valueOf(60000000 + new Random().nextInt(9999999));
        MainService main = ApiClient.getMainService();
        main.generateOtp(new OtpGenerateRequest("+965-" + number)).blockingFirst();
        main.confirmOtp(new OtpConfirmRequest(ReplacementServer.lastOtp("+965-" + number), number, "+965")).blockingFirst();
        SignUpRequest request = new SignUpRequest("+965", number, firstName, "", "");
        AppPreferences.instance.putString("authToken", main.signUp(request).blockingFirst().getAccessToken());
        return number;
    }

    /**
     * After a test whose replies the app saved as the passenger (Room and ApiClient.passenger, on
     * threads of their own): lets those threads end, then empties the table, so later tests start
     * without a stored passenger.
     */
    public static void forgetPassenger() throws InterruptedException {
        Thread.sleep(300);
        Thread clear = new Thread(() -> DatabaseManager.getDatabase().getProfileDao().clear());
        clear.start();
        clear.join();
        ApiClient.setPassenger(null);
    }
}
