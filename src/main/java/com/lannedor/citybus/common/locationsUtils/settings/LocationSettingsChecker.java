package com.lannedor.citybus.common.locationsUtils.settings;

import android.app.Activity;
import android.content.IntentSender;

import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationServices;
import com.google.android.gms.location.LocationSettingsRequest;

/**
 * Checks that the device's location settings allow high-accuracy updates. When they don't but the
 * user can change them, the settings dialog is shown and false is posted; RESULT_OK then comes
 * back through the activity's onActivityResult.
 */
public final class LocationSettingsChecker {

    public final MutableLiveData<Boolean> checkLocationSettings(Activity activity) {
        MutableLiveData<Boolean> result = new MutableLiveData<>();
        LocationRequest request = new LocationRequest();
        request.setPriority(LocationRequest.PRIORITY_HIGH_ACCURACY);
        LocationSettingsRequest settingsRequest = new LocationSettingsRequest.Builder().addLocationRequest(request).build();
        LocationServices.getSettingsClient(activity).checkLocationSettings(settingsRequest)
                .addOnSuccessListener(activity, response -> result.setValue(true))
                .addOnFailureListener(activity, e -> {
                    if (e instanceof ResolvableApiException) {
                        try {
                            ((ResolvableApiException) e).startResolutionForResult(activity, LocationConfig.REQUEST_CHECK_SETTINGS);
                        } catch (IntentSender.SendIntentException ignored) {
                        }
                    }
                    result.setValue(false);
                });
        return result;
    }
}
