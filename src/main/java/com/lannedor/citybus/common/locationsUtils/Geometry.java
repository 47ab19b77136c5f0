/*
 * Gson model of a result's geometry: a point as LatLng2, a location type string and a bounding
 * Viewport, with no accessors defined.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final class Geometry {
    @Expose
    @SerializedName("location")
    private LatLng2 location;
    @Expose
    @SerializedName("location_type")
    private String locationType;
    @Expose
    @SerializedName("viewport")
    private Viewport viewport;

}
