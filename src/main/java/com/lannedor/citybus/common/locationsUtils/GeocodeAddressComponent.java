/*
 * Gson model of one address part inside a geocoding result, mapping the snake_case JSON keys
 * long_name, short_name and types; only the two names have getters.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GeocodeAddressComponent {
    @Expose
    @SerializedName("long_name")
    private String  longName;
    @Expose
    @SerializedName("short_name")
    private String  shortName;

    @Expose
    @SerializedName("types")

    private List<String> types;

    public final String getLongName() {
        return longName;
    }

    public final String getShortName() {
        return shortName;
    }

}
