/*
 * Lets the user pick a place by panning a map: each time the camera settles, the centre
 * coordinates are reverse-geocoded through the favourite-location view model, and the first result
 * becomes the selected PlaceDetails shown in the heading. onCreate binds the layout, builds the
 * progress dialog and asks for the map. Only once onMapReady stores the map does setupObservers
 * register the connectivity observer and the camera-idle listener, so no lookup starts before the
 * map exists. The addressRequestId counter discards stale lookups, while serviceUnavailable and
 * selectedLocation decide whether the done button returns the place, saves it and opens the trip
 * planner, or shows an error.
 */
package com.lannedor.citybus.locationSelection.ui;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.location.Location;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.ToolbarBaseBinding;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.locationsUtils.GeocodeResult;
import com.lannedor.citybus.common.locationsUtils.GeocodingResponse;
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.location.FavouriteLocationViewModel;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.CameraPosition;
import com.google.android.gms.maps.model.LatLng;

import java.util.Collection;
import java.util.List;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;

public final class SelectLocationFromMapActivity extends LocationPermissionActivity implements OnMapReadyCallback {
   /**
    * Set in onCreate; every listener reads the views through it, so none of them may run before
    * onCreate.
    */
   private ToolbarBaseBinding binding;
   private final Lazy<FavouriteLocationViewModel> viewModel$delegate = LazyKt.lazy(new MapViewModelInitializer());
   private Dialog progressDialog;
   private SupportMapFragment mapFragment;
   private GoogleMap map;
   private PlaceDetails selectedLocation;
   /**
    * Set once the connectivity observer has moved the camera to the last known location, so later
    * connectivity changes don't pull the map away from where the user panned it.
    */
   private boolean autoLocationApplied;
   /**
    * True when the latest lookup failed the isInKuwait check or returned no results; the done
    * handler then refuses the selection even if an earlier selectedLocation is still set.
    */
   private boolean serviceUnavailable;
   /**
    * Stays 20 unless loadLocationFor reads a different intent extra; the done handler treats 30
    * specially and passes any other value on to the trip planner.
    */
   private int locationFor = 20;
   /**
    * Incremented by each fetchAddress call; each observer compares the id it captured against this
    * field to drop answers from superseded lookups.
    */
   private int addressRequestId;

   /**
    * The static access$ methods let the anonymous listener classes below read and write this
    * activity's private fields and call its private methods.
    */
   public static final GoogleMap access$getMap$p(SelectLocationFromMapActivity activity) {
      return activity.map;
   }

   public static final boolean access$isAutoLocationApplied$p(SelectLocationFromMapActivity activity) {
      return activity.autoLocationApplied;
   }

   public static final boolean access$isServiceUnavailable$p(SelectLocationFromMapActivity activity) {
      return activity.serviceUnavailable;
   }

   public static final Dialog access$getProgressDialog$p(SelectLocationFromMapActivity activity) {
      return activity.progressDialog;
   }

   public static final FavouriteLocationViewModel access$getViewModel$p(SelectLocationFromMapActivity activity) {
      return activity.getViewModel();
   }

   public static final ToolbarBaseBinding access$getBinding$p(SelectLocationFromMapActivity activity) {
      return activity.binding;
   }

   public static final void access$setAutoLocationApplied$p(SelectLocationFromMapActivity activity, boolean applied) {
      activity.autoLocationApplied = applied;
   }

   public static final void access$setServiceUnavailable$p(SelectLocationFromMapActivity activity, boolean unavailable) {
      activity.serviceUnavailable = unavailable;
   }

   public static final void access$fetchAddress(SelectLocationFromMapActivity activity, double latitude, double longitude, boolean isMove) {
      activity.fetchAddress(latitude, longitude, isMove);
   }

   public static final void access$setDoneButtonState(SelectLocationFromMapActivity activity, boolean isEnabled) {
      activity.updateDoneButton(isEnabled);
   }

   public static final void access$moveMap(SelectLocationFromMapActivity activity, LatLng latLng) {
      activity.moveMapToLocation(latLng);
   }

   /**
    * Formats the coordinates as "lat,lng" and observes the LiveData returned by the view model;
    * each call adds a new observer bound to this activity's lifecycle.
    */
   private final void fetchAddress(final double latitude, final double longitude, final boolean isMove) {
      String latLongCoordinates = String.valueOf(latitude) + "," + String.valueOf(longitude);
      // Example: two quick pans give ids 1 and 2; when the first answer arrives addressRequestId
      // is already 2, so that observer returns without touching the UI.
      final int requestId = ++this.addressRequestId;
      this.getViewModel().getLocationFromLatLng(latLongCoordinates, "").observe(this, new Observer<ApiResult<GeocodingResponse>>() {
         @Override
         public final void onChanged(ApiResult<GeocodingResponse> result) {
            // Only the most recent lookup may update the selection and heading.
            if (requestId != SelectLocationFromMapActivity.this.addressRequestId) {
               return;
            }
            // A null result or null state skips the whole switch, leaving the dialog and the done
            // button as they were.
            LoadState state = null;
            if (result != null) {
               state = result.getState();
            }

            if (state != null) {
               switch (state) {
                  // The done button stays disabled while loading; the progress dialog appears only
                  // when isMove is false, and returning here keeps it from being dismissed at the
                  // end.
                  case LOADING:
                     SelectLocationFromMapActivity.access$setDoneButtonState(SelectLocationFromMapActivity.this, false);
                     if (!isMove) {
                        SelectLocationFromMapActivity.access$getProgressDialog$p(SelectLocationFromMapActivity.this).show();
                     }
                     return;
                  case SUCCESS:
                     if (result.getData() != null) {
                        GeocodingResponse response = result.getData();
                        CommonUtils.Helpers helpers = CommonUtils.shared;
                        addressLookup: {
                           // Only a response that passes the isInKuwait check and has at least one
                           // result produces a selection; anything else falls through to the
                           // unavailable branch below.
                           if (helpers.isInKuwait(response) && response.getResults() != null) {
                              Collection<GeocodeResult> results = response.getResults();
                              if (results != null && !results.isEmpty()) {
                                 Integer resultCount = null;
                                 List<GeocodeResult> resultList = response.getResults();
                                 if (resultList != null) {
                                    resultCount = resultList.size();
                                 }

                                 if (resultCount.intValue() > 0) {
                                    SelectLocationFromMapActivity.access$setServiceUnavailable$p(SelectLocationFromMapActivity.this, false);
                                    // The place id comes from the first result, while the address
                                    // and area name are built from the whole response; the stored
                                    // coordinates are the camera target passed in, not the
                                    // geocoded ones.
                                    GeocodeResult firstResult = response.getResults().get(0);
                                    String address = helpers.formatAddress(response);
                                    String areaName = helpers.formatAreaName(response);
                                    // Mask 384 leaves the last two constructor arguments at their defaults.
                                    SelectLocationFromMapActivity.this.setSelectedLocation(new PlaceDetails(firstResult.getPlaceId(), address, areaName,
                                            Double.valueOf(latitude), Double.valueOf(longitude), null, Double.valueOf(0.0), null, null, 384, null));
                                    // When isMove is false the heading is left unchanged.
                                    if (isMove) {
                                       TextView heading = SelectLocationFromMapActivity.access$getBinding$p(SelectLocationFromMapActivity.this).tvLocationHeading;
                                       heading.setText(address);
                                    }
                                    break addressLookup;
                                 }
                              }
                           }

                           // selectedLocation is not cleared here, so the previous pick remains,
                           // but this flag makes the done handler reject it.
                           SelectLocationFromMapActivity.access$setServiceUnavailable$p(SelectLocationFromMapActivity.this, true);
                           TextView heading = SelectLocationFromMapActivity.access$getBinding$p(SelectLocationFromMapActivity.this).tvLocationHeading;
                           heading.setText(SelectLocationFromMapActivity.this.getString(R.string.unavailable_service));
                        }

                        // Reached after both a valid and an unavailable lookup; the click handler,
                        // not the button state, guards the unavailable case.
                        SelectLocationFromMapActivity.access$setDoneButtonState(SelectLocationFromMapActivity.this, true);
                     }
                     break;
                  // An error dismisses the dialog but leaves the done button disabled from the
                  // loading step.
                  case ERROR:
                     break;
                  // Any other state returns before the dismiss call.
                  default:
                     return;
               }
               // Reached only after SUCCESS or ERROR.
               SelectLocationFromMapActivity.access$getProgressDialog$p(SelectLocationFromMapActivity.this).dismiss();
            }
         }
      });
   }

   /**
    * The first call runs MapViewModelInitializer; later calls reuse the same instance.
    */
   private final FavouriteLocationViewModel getViewModel() {
      return this.viewModel$delegate.getValue();
   }

   /**
    * getMapAsync calls onMapReady later. If the fragment is absent or the call throws, onMapReady
    * never runs, so neither the observers nor the camera listener get registered.
    */
   private final void initMap() {
      this.binding.setDone(Boolean.TRUE);
      SupportMapFragment fragment = (SupportMapFragment) this.getSupportFragmentManager().findFragmentById(R.id.mapFragment);
      this.mapFragment = fragment;
      if (fragment != null) {
         try {
            fragment.getMapAsync(this);
         } catch (Exception ignored) {
         }
      }
   }

   /**
    * Disabled sets the background alpha to 160 of 255, about 63% opacity, to dim the button;
    * enabled restores the full 255.
    */
   private final void updateDoneButton(boolean isEnabled) {
      Drawable background;
      int alpha;
      if (isEnabled) {
         Button doneButton = this.binding.btnDone;
         doneButton.setEnabled(true);
         background = this.binding.btnDone.getBackground();
         alpha = 255;
      } else {
         Button doneButton = this.binding.btnDone;
         doneButton.setEnabled(false);
         background = this.binding.btnDone.getBackground();
         alpha = 160;
      }
      background.setAlpha(alpha);
   }

   /**
    * Animates to zoom 15 around the point; when the animation ends the camera-idle listener fires
    * and starts the address lookup. Camera errors are swallowed, so the done flag below is still
    * reset.
    */
   private final void moveMapToLocation(LatLng latLng) {
      try {
         GoogleMap googleMap = this.map;
         if (googleMap != null) {
            googleMap.animateCamera(CameraUpdateFactory.newLatLngZoom(latLng, 15.0F));
         }
      } catch (Exception ignored) {
      }

      this.binding.setDone(Boolean.FALSE);
   }

   /**
    * Called from onMapReady, so map is already set when the camera listener is attached;
    * observeLocationPermission is inherited from LocationPermissionActivity.
    */
   private final void setupObservers() {
      this.observeLocationPermission();
      ApiClient.getConnectedLiveData().observe(this, new Observer<Boolean>() {
         @Override
         public final void onChanged(Boolean connected) {
            // Runs on every connectivity emission, whatever its value; only the first emission
            // seen while a valid location exists recentres the map.
            SelectLocationFromMapActivity.access$getBinding$p(SelectLocationFromMapActivity.this).setDone(Boolean.FALSE);
            if (CommonUtils.shared.hasValidLocation() && !SelectLocationFromMapActivity.access$isAutoLocationApplied$p(SelectLocationFromMapActivity.this)) {
               SelectLocationFromMapActivity.access$setAutoLocationApplied$p(SelectLocationFromMapActivity.this, true);
               SelectLocationFromMapActivity activity = SelectLocationFromMapActivity.this;
               Location location = ApiClient.getLastLocation();
               double latitude = location.getLatitude();
               Location lastLocation = ApiClient.getLastLocation();
               double longitude = lastLocation.getLongitude();
               SelectLocationFromMapActivity.access$moveMap(activity, new LatLng(latitude, longitude));
            }
         }
      });
      GoogleMap googleMap = this.map;
      if (googleMap != null) {
         googleMap.setOnCameraIdleListener(new GoogleMap.OnCameraIdleListener() {
            @Override
            public final void onCameraIdle() {
               // The heading shows the loading text until the lookup for the new centre completes.
               TextView heading = SelectLocationFromMapActivity.access$getBinding$p(SelectLocationFromMapActivity.this).tvLocationHeading;
               heading.setText(SelectLocationFromMapActivity.this.getString(R.string.loading));
               GoogleMap currentMap = SelectLocationFromMapActivity.access$getMap$p(SelectLocationFromMapActivity.this);
               CameraPosition position;
               LatLng target;
               if (currentMap != null && (position = currentMap.getCameraPosition()) != null) {
                  target = position.target;
               } else {
                  target = null;
               }

               // Without a camera position no lookup starts, and the heading keeps the loading
               // text.
               if (target != null) {
                  SelectLocationFromMapActivity.access$fetchAddress(SelectLocationFromMapActivity.this, target.latitude, target.longitude, true);
               }
            }
         });
      }
   }

   private final void setClickListeners() {
      this.binding.btnBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SelectLocationFromMapActivity.this.onBackPressed();
         }
      });
      this.binding.btnDone.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // A pick counts only if one exists and the last lookup did not mark the service
            // unavailable.
            if (!SelectLocationFromMapActivity.access$isServiceUnavailable$p(SelectLocationFromMapActivity.this) && SelectLocationFromMapActivity.this.getSelectedLocation() != null) {
               // 30: hand the picked place back to the caller instead of saving it.
               if (SelectLocationFromMapActivity.this.getLocationFor() == 30) {
                  Intent data = new Intent();
                  data.putExtra("placeDetails", SelectLocationFromMapActivity.this.getSelectedLocation());
                  // -1 is Activity.RESULT_OK.
                  SelectLocationFromMapActivity.this.setResult(-1, data);
                  SelectLocationFromMapActivity.this.onBackPressed();
               } else {
                  // Any other locationFor value saves the place through the view model, then opens
                  // the trip planner and passes locationFor along.
                  FavouriteLocationViewModel viewModel = SelectLocationFromMapActivity.access$getViewModel$p(SelectLocationFromMapActivity.this);
                  PlaceDetails location = SelectLocationFromMapActivity.this.getSelectedLocation();
                  viewModel.saveLocationIfLoggedIn(location);
                  SelectLocationFromMapActivity activity = SelectLocationFromMapActivity.this;
                  PlaceDetails selected = activity.getSelectedLocation();
                  ActivityExtensionsKt.navigateToTripPlanner(activity, selected, SelectLocationFromMapActivity.this.getLocationFor());
               }
            } else {
               Activity activity = SelectLocationFromMapActivity.this;
               // -1 is Snackbar.LENGTH_SHORT, the Kotlin default.
               ActivityExtensionsKt.showErrorSnackBar(activity, activity.getString(R.string.enter_valid_location), -1);
            }
         }
      });
   }

   private final void loadLocationFor() {
      // A missing extra falls back to 20, the same as the field's initial value.
      this.locationFor = this.getIntent().getIntExtra("locationFor", 20);
   }

   public final int getLocationFor() {
      return this.locationFor;
   }

   public final PlaceDetails getSelectedLocation() {
      return this.selectedLocation;
   }

   public final void setSelectedLocation(PlaceDetails location) {
      this.selectedLocation = location;
   }

   @Override
   public void onMapReady(GoogleMap map) {
      // The map is stored before setupObservers runs, because the camera-idle listener is attached
      // to this field.
      this.map = map;
      ActivityExtensionsKt.setMapStyle(this, map);
      this.setupObservers();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // The layout's binding is cast to ToolbarBaseBinding; the heading and every click listener
      // depend on it.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_select_location_from_map);
      this.binding = (ToolbarBaseBinding) contentBinding;
      this.progressDialog = ActivityExtensionsKt.customProgressDialog(this);
      this.initMap();
      TextView heading = this.binding.tvLocationHeading;
      heading.setText(this.getString(R.string.loading));
      this.loadLocationFor();
      // The button starts disabled and stays so until a lookup reaches SUCCESS with data.
      this.updateDoneButton(false);
      this.setClickListeners();
   }

   /**
    * Creates the view model through a ViewModelProvider scoped to this activity, so the same
    * instance survives configuration changes; super(0) declares zero parameters for Function0.
    */
   final class MapViewModelInitializer extends Lambda<FavouriteLocationViewModel> implements Function0<FavouriteLocationViewModel> {
      MapViewModelInitializer() {
         super(0);
      }

      @Override
      public final FavouriteLocationViewModel invoke() {
         return new ViewModelProvider(SelectLocationFromMapActivity.this).get(FavouriteLocationViewModel.class);
      }
   }
}
