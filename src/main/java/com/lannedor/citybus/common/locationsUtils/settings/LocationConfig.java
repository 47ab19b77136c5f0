package com.lannedor.citybus.common.locationsUtils.settings;

/**
 * Settings of the location check.
 */
public final class LocationConfig {
    /** Request code of the location settings dialog; its result returns to onActivityResult. */
    public static final int REQUEST_CHECK_SETTINGS = 130;
}
