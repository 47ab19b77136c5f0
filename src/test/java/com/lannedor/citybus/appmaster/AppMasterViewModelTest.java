package com.lannedor.citybus.appmaster;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ReplacementServer;
import com.lannedor.citybus.server.ServerReplies;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The app-master data from the replacement server, saved for the filters. */
@RunWith(RobolectricTestRunner.class)
public class AppMasterViewModelTest {

    @Test
    public void masterDataIsLoadedAndSaved() throws Exception {
        ReplacementServer.ensureStarted();

        ApiResult<Boolean> result = ServerReplies.await(new AppMasterViewModel().loadAppMaster());

        assertEquals(LoadState.SUCCESS, result.getState());
        assertTrue(result.getData());
        assertEquals(1, CommonUtilsKt.getTimeoutConfig().getMinBusArrivesIn());
        assertEquals("+965", CommonUtilsKt.getMasterData().getNationalities().get(0).getCountryCode());
    }
}
