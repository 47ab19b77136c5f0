/*
 * ViewModel that hands location settings checks to a LocationSettingsChecker created once per
 * ViewModel instance, so the checker outlives configuration changes of the owning activity.
 */
package com.lannedor.citybus.common.locationsUtils;

import android.app.Activity;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.locationsUtils.settings.LocationConfig;
import com.lannedor.citybus.common.locationsUtils.settings.LocationSettingsChecker;

public final class LocationViewModel extends ViewModel {

    private   LocationSettingsChecker repository;


    {
        repository = new LocationSettingsChecker();
        new LocationConfig();
    }

    public final MutableLiveData<Boolean> checkLocationPermission(Activity context) {
        // Returns the checker's LiveData; a true value is what lets LocationPermissionActivity go
        // on to request permissions.
        return this.repository.checkLocationSettings(context);
    }

}
