/*
 * Filters fused location fixes and publishes them through ApiClient. A fix is used only if it
 * reports an accuracy under 100 m. The first one is stored and published at once. Later ones
 * always replace the stored last location but reach the location LiveData only after moving far
 * enough from the last published fix. Each accepted fix also marks location as available.
 */
package com.lannedor.citybus.common.locationsUtils;

import android.location.Location;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.model.ApiClient;
import com.google.android.gms.location.LocationCallback;
import com.google.android.gms.location.LocationResult;

import kotlin.text.StringsKt;

/**
 * Receives location updates and publishes accurate ones to the location LiveData in ApiClient
 */
public final class LocationUpdateCallback extends LocationCallback {

    LocationUpdateCallback() {
        super();
    }

    @Override
    public void onLocationResult(final LocationResult result) {
        super.onLocationResult(result);
        // Fixes without an accuracy value are dropped as well.
        if (result!=null && result.getLastLocation()!=null && result.getLastLocation().hasAccuracy()){
            Location lastLocation = result.getLastLocation();
            // only fixes with an accuracy better than 100 metres are used
            if (!(lastLocation.getAccuracy() < 100)) {
                return;
            }else{

                Location location = result.getLastLocation();
                if (ApiClient.getLastLocation()==null){
                    ApiClient.setLastLocation(location);
                    ApiClient.getLocationLiveData().setValue(location);

                    ApiClient.getLocationAvailableLiveData().setValue(true);

                }else{
                    Location lastLoc = (Location) ApiClient.getLocationLiveData().getValue();
                    // Distance is measured from the last published fix, not the last received one,
                    // so small steps add up: with the 200 m default, two 120 m moves in the same
                    // direction give 120 (not published) then about 240 (published).
                    Float distance = lastLoc!=null?lastLoc.distanceTo(location):null;
                    ApiClient.setLastLocation(location);
                    if (distance!=null){
                        int distanceLimit;
                        Integer parsedLimit;
                        String remoteConfigDistance = CommonUtilsKt.getMasterData().getApplicationSettings().getThresholdDistanceForDirectionApiInMeters();
                        // The remote setting is parsed as a whole number of metres; a null or
                        // non-numeric value such as "abc" falls back to 200.
                        if (remoteConfigDistance!=null && (parsedLimit = StringsKt.toIntOrNull(remoteConfigDistance))!=null){
                            distanceLimit = parsedLimit;
                        }else{
                            distanceLimit = 200;
                        }
                        // only publish when the device moved at least the configured distance
                        if (distance>=distanceLimit){
                            ApiClient.getLocationLiveData().setValue(location);
                        }
                    }
                    ApiClient.getLocationAvailableLiveData().setValue(true);

                }
            }
        }
    }
}
