/*
 * Wrapping the application context with Arabic must give Arabic resources laid out right to left,
 * and wrapping it with English must give left to right.
 */
package com.lannedor.citybus.common;

import static org.junit.Assert.assertEquals;

import android.content.Context;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class LocaleContextWrapperTest {

    @Test
    public void arabicWrapsTheContextRightToLeft() {
        Context app = RuntimeEnvironment.getApplication();
        Context wrapped = LocaleContextWrapper.Companion.wrap(app, new Locale("ar"));
        assertEquals("ar", wrapped.getResources().getConfiguration().getLocales().get(0).getLanguage());
        assertEquals(View.LAYOUT_DIRECTION_RTL, wrapped.getResources().getConfiguration().getLayoutDirection());
        // Wraps the plain application context again, not the Arabic one.
        Context english = LocaleContextWrapper.Companion.wrap(app, Locale.ENGLISH);
        assertEquals(View.LAYOUT_DIRECTION_LTR, english.getResources().getConfiguration().getLayoutDirection());
    }
}
