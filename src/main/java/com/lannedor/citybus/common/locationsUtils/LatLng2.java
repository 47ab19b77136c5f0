/*
 * Gson model of a point, with latitude and longitude read as floats from the lat and lng keys.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class LatLng2  {
    @Expose
    @SerializedName("lat")
    private float lat;
    @Expose
    @SerializedName("lng")
    private float lng;

}
