/*
 * Base activity that drives the location start-up sequence for its subclasses. Calling
 * observeLocationPermission, directly or through initMapAndObserveLocationPermission, watches the
 * settings check from LocationViewModel; once that reports true, a Dexter request asks for fine
 * location and external storage writing. Only the fine location grant decides the outcome: if it
 * is granted, LocationFetchingService is started; otherwise ApiClient's last location is cleared,
 * location is marked unavailable and an error snackbar is shown. The framework callbacks for
 * activity and permission results feed back into the same path.
 */
package com.lannedor.citybus.common.locationsUtils;

import android.content.Intent;
import android.util.Log;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.baseClass.MasterActivity;
import com.lannedor.citybus.common.model.ApiClient;
import com.karumi.dexter.Dexter;
import com.karumi.dexter.MultiplePermissionsReport;
import com.karumi.dexter.PermissionToken;
import com.karumi.dexter.listener.PermissionDeniedResponse;
import com.karumi.dexter.listener.PermissionGrantedResponse;
import com.karumi.dexter.listener.PermissionRequest;
import com.karumi.dexter.listener.multi.MultiplePermissionsListener;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;

/**
 * This class has all functions related to location
 * and can be extended in any activity
 */
public class LocationPermissionActivity extends MasterActivity {

    /**checks location accuracy & settings through this variable
     */
    private final Lazy viewModel = LazyKt.lazy(new Function0<LocationViewModel>() {
        // Created on first use because ViewModelProvider needs the activity instance, and scoped
        // to this activity so the same ViewModel is returned across configuration changes.
        @Override
        public final LocationViewModel invoke() {
            return new ViewModelProvider(LocationPermissionActivity.this).get(LocationViewModel.class);
        }
    });

    /**
     * returns required permissions
     * @return ()=ArrayList<String>
     */
    private ArrayList<String> requiredPermissions() {
        // Fine location is the only one whose grant is checked later; the storage permission is
        // requested, but its outcome changes nothing here.
        ArrayList<String> permissions = new ArrayList<>();
        permissions.add("android.permission.ACCESS_FINE_LOCATION");
        permissions.add("android.permission.WRITE_EXTERNAL_STORAGE");
        return permissions;
    }

    /**
     * this method return view model of location controller
     * @return ()=LocationViewModel
     */
    private final LocationViewModel getViewModel() {
        // Unchecked cast of the lazy value, which the initializer above always makes a
        // LocationViewModel.
        return (LocationViewModel) viewModel.getValue();
    }

    /**
     * this method starts fetching location
     * Dependencies:
     * LocationFetchingService
     */
    private void startServiceIfActive() {
        // Any exception from startService is caught and dropped, so a failed start is silent to
        // callers.
        try {
            // No service is started from an activity that is finishing or already destroyed.
            if (!isFinishing() && !isDestroyed()) {
                Intent intent = new Intent(this, LocationFetchingService.class);
                startService(intent);
            }
        } catch (Exception e) {

        }
    }

    /**This method attach observer for location permission access
     */
    public final void observeLocationPermission() {

        // Registers an observer tied to this activity's lifecycle on the LiveData from the
        // settings check; null or false values are ignored, and each true value starts a
        // permission request.
        getViewModel().checkLocationPermission(this).observe(this, new Observer<Boolean>() {
            @Override
            public final void onChanged(Boolean settingsSatisfied) {
                if (settingsSatisfied == null || !settingsSatisfied.booleanValue()) {
                    return;
                } else {
                    requestLocationPermission();
                }
            }
        });
    }



    /**
     * Delegates to observeLocationPermission with no further setup.
     */
    public final void initMapAndObserveLocationPermission() {
        observeLocationPermission();
    }

    /**
     * This method launches location permission dialog in UI
     */
    public final void requestLocationPermission() {
        System.out.print("requestLocationPermission--> invoked");
        // Dexter checks both permissions together and reports once through onPermissionsChecked;
        // permissions that are already granted show no dialog.
        Dexter.withContext(this)
                .withPermissions(requiredPermissions())
                .withListener(new MultiplePermissionsListener() {
                    @Override
                    public void onPermissionRationaleShouldBeShown(List<PermissionRequest> rationale, PermissionToken token) {
                        if (token != null) {
                            // The request continues at once, so no rationale is shown to the user;
                            // the names of the permissions that would have needed one are only
                            // logged.
                            token.continuePermissionRequest();
                        }
                        if (rationale != null) {
                            Iterator<PermissionRequest> rationaleIterator = rationale.iterator();

                            while (rationaleIterator.hasNext()) {
                                PermissionRequest per = rationaleIterator.next();
                                if (per != null) {
                                    Log.e("onPermissionRationale", per.getName());
                                }
                            }

                        }
                    }


                    @Override
                    public void onPermissionsChecked(MultiplePermissionsReport report) {
                        // A null report is treated like a report with no grants.
                        List<PermissionGrantedResponse> grantedResponses = report != null ? report.getGrantedPermissionResponses() : null;
                        // granted responses that are for the fine location permission
                        List<PermissionGrantedResponse> locationGrants = null;
                        if (grantedResponses != null) {
                            locationGrants = new ArrayList<>();
                            for (PermissionGrantedResponse response : grantedResponses) {
                                PermissionRequest requestedPermission = response.getRequestedPermission();
                                // Matches on the permission name, so a grant of storage alone
                                // still counts as no location grant.
                                if ("android.permission.ACCESS_FINE_LOCATION".equals(requestedPermission.getName())) {
                                    locationGrants.add(response);
                                }
                            }
                        }
                        boolean noLocationGrant;
                        // Example: fine location granted and storage denied gives one match, so
                        // the service starts; storage granted and location denied gives none and
                        // takes the failure branch.
                        if (locationGrants != null && !locationGrants.isEmpty()) {
                            noLocationGrant = false;
                        } else {
                            noLocationGrant = true;
                        }

                        if (!noLocationGrant) {
                            // Starts LocationFetchingService, whose callback then publishes fixes
                            // through ApiClient.
                            startLocationService(LocationPermissionActivity.this);
                            if (report != null) {
                                List<PermissionGrantedResponse> granted = report.getGrantedPermissionResponses();
                                if (granted != null) {
                                    Iterator<PermissionGrantedResponse> grantedIterator = granted.iterator();

                                    while (grantedIterator.hasNext()) {
                                        PermissionGrantedResponse permission = grantedIterator.next();
                                        if (permission != null) {
                                            // Granted permission names are logged at error level
                                            // as a trace only.
                                            Log.e("onPermissionGranted", permission.getPermissionName());
                                        }
                                    }
                                }

                            }
                        } else {
                            boolean permanentlyDenied;
                            if (report != null) {
                                permanentlyDenied = report.isAnyPermissionPermanentlyDenied();
                            } else {
                                permanentlyDenied = false;
                            }

                            List<PermissionDeniedResponse> deniedResponses = report.getDeniedPermissionResponses();
                            Iterator<PermissionDeniedResponse> deniedIterator;
                            PermissionDeniedResponse permission;
                            // Permanent and ordinary denials are logged the same way; whether any
                            // denial is permanent does not change what follows.
                            if (permanentlyDenied) {
                                if (deniedResponses != null) {
                                    deniedIterator = deniedResponses.iterator();

                                    while (deniedIterator.hasNext()) {
                                        permission = deniedIterator.next();
                                        if (permission != null) {
                                            Log.e("onPermissionDenied", permission.getPermissionName());
                                        }
                                    }

                                }
                            } else if (deniedResponses != null) {
                                deniedIterator = deniedResponses.iterator();

                                while (deniedIterator.hasNext()) {
                                    permission = deniedIterator.next();
                                    if (permission != null) {
                                        Log.e("onPermissionDenied", permission.getPermissionName());
                                    }
                                }
                            }

                            // Clearing the last location makes LocationUpdateCallback treat its
                            // next accepted fix as a first fix and publish it immediately.
                            ApiClient.setLastLocation(null);
                            // Observers of location availability see false, the same value the
                            // permission result handler below sets on failure.
                            ApiClient.getLocationAvailableLiveData().setValue(false);
                            ActivityExtensionsKt.showErrorSnackBar(LocationPermissionActivity.this, getString(R.string.location_permission_alert));


                        }
                    }
                }).check();
    }

    /**
     * This method is called to start listening location services
     * @param activity =LocationPermissionActivity
     */
    public static final void startLocationService(LocationPermissionActivity activity) {
        // Static entry point that runs the same guarded start as the instance method, for code
        // holding only an activity reference.
        activity.startServiceIfActive();
    }

    /**
     * this method handles activity result for location permission
     * @param requestCode = int
     * @param resultCode = int
     * @param data = Intent
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any request code with RESULT_OK restarts the permission request; other results are
        // ignored once the superclass has run.
        if (resultCode == RESULT_OK) {
            requestLocationPermission();
        }
    }

    /**
     * Handles the result of the location permission request with request code 131
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only request code 131 is handled; other codes reach the superclass only.
        switch (requestCode) {
            case 131:
                // True only when at least one result exists and the first is 0, the
                // PERMISSION_GRANTED value; an empty array, as after an interrupted request, goes
                // to the failure branch.
                if (grantResults.length != 0 && (grantResults.length <= 0 || grantResults[0] == 0))
                    startServiceIfActive();
                else {
                    // Same failure handling as in the Dexter listener: no last location, location
                    // unavailable, and an error snackbar.
                    ApiClient.setLastLocation(null);
                    ApiClient.getLocationAvailableLiveData().setValue(false);
                    ActivityExtensionsKt.showErrorSnackBar(LocationPermissionActivity.this,getString(R.string.location_permission_alert));

                }
                break;
        }
    }



}
