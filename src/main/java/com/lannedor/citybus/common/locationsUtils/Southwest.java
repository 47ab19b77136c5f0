/*
 * Gson model of a viewport's southwest corner, read from lat and lng into floats.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Southwest  {

    @Expose
    @SerializedName("lat")
    private float lat;

    @Expose
    @SerializedName("lng")
    private float lng;

}
