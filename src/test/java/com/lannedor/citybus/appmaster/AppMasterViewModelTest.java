package com.lannedor.citybus.appmaster;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import androidx.lifecycle.LiveData;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.baseClass.BaseApplication;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;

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
        assertEquals(LoadState.LOADING, result.getValue().getState());
        long end = System.currentTimeMillis() + 5000;
        while (result.getValue().getState() == LoadState.LOADING && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        assertEquals(LoadState.SUCCESS, result.getValue().getState());
        assertEquals(30000L, CommonUtilsKt.getRequestTimeoutMillis());
        assertEquals("50", CommonUtilsKt.getMasterData().getApplicationSettings().getThresholdDistanceForDirectionApiInMeters());
    }
}
