/*
 * Gson model of the top-level geocoding reply, holding the list of results and a status string;
 * only the results have a getter.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GeocodingResponse {
    @Expose
    @SerializedName("results")
    private List<GeocodeResult> results;
    @Expose
    @SerializedName("status")
    private String status;

    public final List<GeocodeResult> getResults() {
        return results;
    }
}
