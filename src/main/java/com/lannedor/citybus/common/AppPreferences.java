package com.lannedor.citybus.common;

/**
 * Writes to the app's preferences, the same file CommonUtils reads and resetSession clears.
 */
public final class AppPreferences {
    public static final AppPreferences instance = new AppPreferences();

    public final void putString(String key, String value) {
        CommonUtils.shared.saveString(key, value);
    }
}
