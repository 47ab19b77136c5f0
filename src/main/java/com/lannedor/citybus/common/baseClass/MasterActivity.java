package com.lannedor.citybus.common.baseClass;

import android.content.Context;

import androidx.appcompat.app.AppCompatActivity;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.LocaleContextWrapper;

import java.util.Locale;

/**
 * Base of the app's activities: shows them in the stored language.
 */
public class MasterActivity extends AppCompatActivity {

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(LocaleContextWrapper.Companion.wrap(base, new Locale(CommonUtils.shared.getLanguageCode())));
    }
}
