/*
 * Returns a Context wrapper whose resources resolve strings and layouts in a given locale.
 */
package com.lannedor.citybus.common;

import android.content.Context;
import android.content.ContextWrapper;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.LocaleList;

import java.util.Locale;

import kotlin.jvm.internal.DefaultConstructorMarker;

public final class LocaleContextWrapper extends ContextWrapper {
    public static final Companion Companion = new Companion(null);

    public static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final LocaleContextWrapper wrap(Context context, Locale locale) {
            // setLocale changes the Configuration object that getResources returns, not a copy
            // made here.
            Resources resources = context.getResources();
            Configuration configuration = resources.getConfiguration();
            // From API 24 it sets the default LocaleList and builds a new context from the changed
            // configuration. Older versions set the default Locale and update the existing
            // resources in place.
            if (Build.VERSION.SDK_INT >= 24) {
                configuration.setLocale(locale);
                LocaleList localeList = new LocaleList(locale);
                LocaleList.setDefault(localeList);
                configuration.setLocales(localeList);
                context = context.createConfigurationContext(configuration);
            } else {
                Locale.setDefault(locale);
                configuration.setLocale(locale);
                resources.updateConfiguration(configuration, resources.getDisplayMetrics());
            }
            // Wraps whichever context resulted: the new configuration context on API 24 and later,
            // otherwise the original one.
            return new LocaleContextWrapper(context);
        }
    }

    public LocaleContextWrapper(Context context) {
        super(context);
    }
}
