/*
 * Loading the master data must report LOADING at once and SUCCESS after the replacement server
 * answers, and only then do the request timeout and the direction-threshold setting read back the
 * values the server supplied.
 */
package com.lannedor.citybus.appmaster;

import static org.junit.Assert.assertEquals;

import androidx.lifecycle.LiveData;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.server.ServerReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AppMasterViewModelTest {

    @Test
    public void successComesOnceTheMasterDataIsSaved() throws InterruptedException {
        ReplacementServer.ensureStarted();
        LiveData<ApiResult<Boolean>> result = new AppMasterViewModel().loadAppMaster();
        // The returned LiveData already holds LOADING before any reply arrives.
        assertEquals(LoadState.LOADING, result.getValue().getState());
        assertEquals(LoadState.SUCCESS, ServerReplies.await(result).getState());
        // These read the stored master data, so they hold only after SUCCESS.
        assertEquals(30000L, CommonUtilsKt.getRequestTimeoutMillis());
        assertEquals("50", CommonUtilsKt.getMasterData().getApplicationSettings().getThresholdDistanceForDirectionApiInMeters());
    }
}
