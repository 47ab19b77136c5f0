/*
 * The language number stored under previousLanguage decides the locale a MasterActivity shows: 2
 * gives Arabic laid out right to left, 1 gives English.
 */
package com.lannedor.citybus.common.baseClass;

import static org.junit.Assert.assertEquals;

import android.view.View;

import com.lannedor.citybus.common.CommonUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MasterActivityTest {

    @Test
    public void activitiesShowTheStoredLanguage() {
        // The number is saved before each activity is built, and each check reads that new
        // activity's own resources.
        CommonUtils.shared.saveInt("previousLanguage", 2);
        MasterActivity arabic = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("ar", arabic.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, arabic.getResources().getConfiguration().getLayoutDirection());

        CommonUtils.shared.saveInt("previousLanguage", 1);
        MasterActivity english = Robolectric.buildActivity(MasterActivity.class).setup().get();
        assertEquals("en", english.getResources().getConfiguration().getLocales().get(0).getLanguage());
        // Puts the process-wide default locale back to English for the tests that run after this
        // one.
        Locale.setDefault(Locale.ENGLISH);
    }
}
