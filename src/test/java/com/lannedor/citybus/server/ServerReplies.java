package com.lannedor.citybus.server;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;

/** For tests through the app's repositories: waits for a reply of the replacement server. */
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
}
