/*
 * Gson model of one geocoding result with its address parts, formatted text, geometry, place id
 * and types, read back only through getters for the address parts and the place id.
 */
package com.lannedor.citybus.common.locationsUtils;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public final class GeocodeResult {
    @Expose
    @SerializedName("address_components")
    private List<GeocodeAddressComponent> addressComponents;
    @Expose
    @SerializedName("formatted_address")
    private String formattedAddress;

    @Expose
    @SerializedName("geometry")
    private Geometry geometry;

    /**
     * Stays at this default instead of null when the JSON lacks place_id, because Gson creates the
     * object through the implicit no-argument constructor.
     */
    @Expose
    @SerializedName("place_id")
    private String placeId ="";

    @Expose
    @SerializedName("types")
    private List<String> types;
    
    public final List<GeocodeAddressComponent> getAddressComponents() {
        return addressComponents;
    }
    
    public final String getPlaceId() {
        return placeId;
    }

}
