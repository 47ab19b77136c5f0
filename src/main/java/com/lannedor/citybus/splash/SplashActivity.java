package com.lannedor.citybus.splash;

import android.content.Intent;
import android.os.Bundle;

import androidx.lifecycle.ViewModelProvider;

import com.lannedor.citybus.appmaster.AppMasterViewModel;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.baseClass.MasterActivity;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.registration.ui.RegistrationActivity;

/**
 * The launcher: loads the stored user and the master data, then opens home for a signed-in or
 * skipped user and registration otherwise.
 */
public final class SplashActivity extends MasterActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        DatabaseManager.syncLoggedInUser();
        new ViewModelProvider(this).get(AppMasterViewModel.class).loadAppMaster().observe(this, result -> {
            // On an error the readers of the master data fall back to their defaults.
            if (result.getState() != LoadState.LOADING) {
                String status = CommonUtils.shared.getStringPref("userLoginStatus", "");
                boolean home = "userCompletedLogin".equals(status) || "userSkipedLogin".equals(status);
                startActivity(new Intent(this, home ? HomeActivity.class : RegistrationActivity.class));
                finish();
            }
        });
    }
}
