/*
 * Gson model of a bounding box made of its northeast and southwest corners, keyed by those names.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public final  class Viewport {
    @Expose
    @SerializedName("northeast")
    private Northeast northeast;
    @Expose
    @SerializedName("southwest")
    private Southwest southwest;

}
