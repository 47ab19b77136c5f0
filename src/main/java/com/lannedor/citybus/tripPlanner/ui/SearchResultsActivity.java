/*
 * Shows trip-planner search results for the origin and destination held in the shared AppState
 * singleton. Setup reads that state, requests trips through the view model and observes the
 * result: loading shows a progress dialog, success stores the trips, optionally filters them, then
 * sorts by the chosen option and binds a RecyclerView adapter, and an error shows a snackbar. The
 * dataLoaded flag marks a request in flight, so swipe refresh and the first load in setup are
 * skipped while one runs. Filter choices return through onActivityResult under request code 1202
 * and re-run filtering and sorting over the stored trips without a new request. Swapping origin
 * and destination rewrites AppState and reloads.
 */
package com.lannedor.citybus.tripPlanner.ui;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.google.android.material.snackbar.Snackbar;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.TripPlannerBaseBinding;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.model.FilterDetails;
import com.lannedor.citybus.trip.RouteDetails;
import com.lannedor.citybus.trip.Trip;
import com.lannedor.citybus.trip.TripPlannerViewModel;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;
import com.lannedor.citybus.nearBy.ui.NearByFilterActivity;
import com.lannedor.citybus.tripPlanner.ui.adapter.TripAdapter;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.text.StringsKt;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function0;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collection;
import java.util.Date;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class SearchResultsActivity extends LocationPermissionActivity {
   /**
    * Set in onCreate before setupViews; every view access goes through it, so no view method may
    * run before onCreate assigns it.
    */
   private TripPlannerBaseBinding binding;
   /**
    * Set to this activity in setupViews; used later for the details intent and the filter icon
    * colours.
    */
   private Context context;
   /**
    * True from the start of a loadTrips call until its SUCCESS or ERROR result arrives; swipe
    * refresh and setupViews skip loading while it is true.
    */
   private boolean dataLoaded;
   /**
    * Created in setupViews; the null checks let observer callbacks run safely if it was never
    * created.
    */
   private Dialog dialog;
   /**
    * Built on first getViewModel call and scoped to this activity through ViewModelProvider, so
    * stored trips, filters and the sort label survive configuration changes.
    */
   private final Lazy viewModel$delegate = LazyKt.lazy(new Function0<TripPlannerViewModel>() {
      @Override
      public final TripPlannerViewModel invoke() {
         return new ViewModelProvider(SearchResultsActivity.this).get(TripPlannerViewModel.class);
      }
   });

   // Falls back to "leave now" when the chosen departure/arrival time lies more than a minute in the past.
   private final void checkLeaveTimeExpired() {
      // AppState.timestamp is stored in seconds, so it is scaled to milliseconds before comparing
      // with the clock.
      AppState.Companion state = AppState.instance;
      if(state.getTimestamp() != null) {
         Long timestamp = state.getTimestamp();
         long timestampMillis = timestamp * 1000;
         Calendar cal = Calendar.getInstance();
         // The 60,000 ms grace allows a time just chosen; a time 90 seconds ago is 90,000 ms back,
         // past the grace, so it is reset.
         if(timestampMillis < cal.getTimeInMillis() - 60000) {
            ActivityExtensionsKt.showErrorSnackBar(this, this.getString(R.string.update_leave_at_and_arrive_by_to_leave_now), 0);
            // Switches to leave-now mode, clears the token (the time text shown in the search bar)
            // and stores the current time in seconds, then redraws the bar so it reads "leave
            // now".
            state.setScreen("LeaveNow");
            state.setToken((String)null);
            state.setTimestamp(TimeUnit.MILLISECONDS.toSeconds(cal.getTimeInMillis()));
            this.updateSearchFields();
         }
      }
   }

   public final TripPlannerViewModel getViewModel() {
      return (TripPlannerViewModel)this.viewModel$delegate.getValue();
   }

   /**
    * Sends a trip search built from AppState and observes its result; isRefresh is true only for
    * swipe refresh, which skips the progress dialog. Sets dataLoaded first so refreshes are
    * ignored until this request finishes.
    */
   private final void loadTrips(final boolean isRefresh) {
      this.dataLoaded = true;
      Calendar cal = Calendar.getInstance();
      AppState.Companion state = AppState.instance;
      // Used only for the "leave_at" analytics value; stays empty if no time text is available.
      String leaveAt = "";
      // In leave-now mode the timestamp is refreshed to the current second and leaveAt is the
      // current date and time in the shared pattern; a formatting failure leaves it empty.
      if("LeaveNow".equals(state.getScreen())) {
         TimeUnit unit = TimeUnit.MILLISECONDS;
         state.setTimestamp(unit.toSeconds(cal.getTimeInMillis()));
         CommonUtils.Helpers helpers = CommonUtils.shared;
         String pattern = helpers.dateFormatPattern() + " " + helpers.getTimePattern();
         SimpleDateFormat combinedFormatter = new SimpleDateFormat(pattern, Locale.ENGLISH);
         try {
            leaveAt = combinedFormatter.format(new Date());
         } catch (Exception e) {
         }
      } else {
         // An expired time may switch the mode to LeaveNow and clear the token here, which leaves
         // leaveAt empty; the request below reads the screen and timestamp afterwards, so it sees
         // that change.
         this.checkLeaveTimeExpired();
         String token = state.getToken();
         if(token != null) {
            leaveAt = token;
         }
      }

      AppState.Companion currentState = AppState.instance;
      // The pending place is the destination and the selected place the origin, matching the To
      // and From fields in updateSearchFields. Destination coordinates go first, then origin, then
      // timestamp and mode; a missing place gives null coordinates.
      PlaceDetails to = currentState.getPendingPlaceType();
      PlaceDetails toAgain = currentState.getPendingPlaceType();
      PlaceDetails from = currentState.getSelectedPlaceType();
      PlaceDetails fromAgain = currentState.getSelectedPlaceType();
      TripPlannerRequest request = new TripPlannerRequest(to != null ? to.getLatitude() : null,
            toAgain != null ? toAgain.getLongitude() : null, from != null ? from.getLatitude() : null,
            fromAgain != null ? fromAgain.getLongitude() : null, currentState.getTimestamp(), currentState.getScreen(), 0, 64, null);

      // Analytics is wrapped so a logging failure never stops the search itself.
      try {
         Bundle bundle = new Bundle();
         bundle.putString("leave_at", leaveAt);
         this.logEvent("trip_search", bundle);
      } catch (Exception e) {
      }

      // The observer is tied to this activity's lifecycle; each loadTrips call registers a new one
      // on the result of fetchTrips.
      this.getViewModel().fetchTrips(request).observe(this, new Observer<ApiResult<ArrayList<Trip>>>() {
         @Override
         public final void onChanged(ApiResult<ArrayList<Trip>> result) {
            LoadState status;
            // A null result or a null state leaves the screen unchanged.
            if(result != null) {
               status = result.getState();
            } else {
               status = null;
            }

            if(status != null) {
               switch(status) {
                  case LOADING: {
                     // A swipe refresh shows its own indicator instead of the progress dialog.
                     if(!isRefresh) {
                        Dialog progress = SearchResultsActivity.this.dialog;
                        if(progress != null) {
                           progress.show();
                        }
                     }
                     break;
                  }
                  case SUCCESS: {
                     // A non-empty list replaces the stored trips; with a filter applied, the
                     // filtered subset, computed against the current timestamp, is stored as
                     // tripResults, which applySortAndFilter prefers over the full list.
                     ArrayList<Trip> trips = result.getData();
                     if(trips != null && !trips.isEmpty()) {
                        SearchResultsActivity.this.getViewModel().setTrips(trips);
                        if(SearchResultsActivity.this.getViewModel().getAppliedFilter() != null) {
                           SearchResultsActivity.this.getViewModel().setTripResults(SearchResultsActivity.this.getViewModel()
                                 .filterTrips(trips, SearchResultsActivity.this.getViewModel().getAppliedFilter(),
                                       AppState.instance.getTimestamp()));
                        }
                        SearchResultsActivity.this.applySortAndFilter();
                     } else {
                        // An empty or missing list clears both stored lists and shows the
                        // no-results message instead of the list.
                        SearchResultsActivity.this.getViewModel().setTrips(new ArrayList<Trip>());
                        SearchResultsActivity.this.getViewModel().setTripResults(null);
                        SearchResultsActivity.this.setResultsVisible(false);
                     }
                     // Both outcomes stop the refresh spinner, clear dataLoaded so the next
                     // refresh can run, and dismiss the dialog.
                     SwipeRefreshLayout layout = SearchResultsActivity.this.binding.srlTrip;
                     layout.setRefreshing(false);
                     SearchResultsActivity.this.setDataLoaded(false);
                     Dialog progress = SearchResultsActivity.this.dialog;
                     if(progress != null) {
                        progress.dismiss();
                     }
                     break;
                  }
                  case ERROR: {
                     // Stored trips are left as they were, so the previous list stays on screen
                     // beside the error snackbar.
                     SwipeRefreshLayout layout = SearchResultsActivity.this.binding.srlTrip;
                     layout.setRefreshing(false);
                     Dialog progress = SearchResultsActivity.this.dialog;
                     if(progress != null) {
                        progress.dismiss();
                     }
                     ActivityExtensionsKt.showErrorSnackBar(SearchResultsActivity.this, result.getMessage(), Snackbar.LENGTH_SHORT);
                     SearchResultsActivity.this.setDataLoaded(false);
                     break;
                  }
                  default:
                     break;
               }
            }
         }
      });
   }

   /**
    * Toggles between the trip list and the tvCount message; when hiding the list, the message
    * names origin and destination, using an empty string for a missing place or name.
    */
   private final void setResultsVisible(boolean visible) {
      if(visible) {
         this.binding.tvCount.setVisibility(View.GONE);
         this.binding.rvTrip.setVisibility(View.VISIBLE);
      } else {
         this.binding.tvCount.setVisibility(View.VISIBLE);
         this.binding.rvTrip.setVisibility(View.GONE);
         AppState.Companion state = AppState.instance;
         PlaceDetails from = state.getSelectedPlaceType();
         String fromName;
         if(from == null || (fromName = from.getPlaceName()) == null) {
            fromName = "";
         }

         String toName = "";
         PlaceDetails to = state.getPendingPlaceType();
         if(to != null) {
            String name = to.getPlaceName();
            if(name != null) {
               toName = name;
            }
         }

         this.binding.tvCount.setText(this.getString(R.string.no_result_trip_planner_search_results, fromName, toName));
      }
   }

   /**
    * Must run after binding is assigned. Seeds default filter details from the timeout config,
    * fills the search bar, prepares the list and refresh control, and starts the first load unless
    * one is already running.
    */
   private final void setupViews() {
      this.context = this;
      this.getViewModel().setFilterDetails(CommonUtilsKt.getTimeoutConfig());
      this.updateSearchFields();
      // INVISIBLE hides the button but keeps its layout space.
      this.binding.tripSearchBar.ibNavigateToSearch.setVisibility(View.INVISIBLE);
      this.binding.tripSearchBar.divider3.setVisibility(View.GONE);
      this.binding.tripSearchBar.ctvWhen.setTextColor(ContextCompat.getColor(this, R.color.common_title_color));
      this.dialog = ActivityExtensionsKt.customProgressDialog(this);
      this.binding.rvTrip.setHasFixedSize(true);
      RecyclerView tripList = this.binding.rvTrip;
      tripList.setLayoutManager(new LinearLayoutManager(this));
      this.binding.srlTrip.setColorSchemeResources(R.color.common_green_color);
      // While a load runs the refresh is skipped; its spinner still stops when that load reports
      // success or error, since both call setRefreshing(false).
      this.binding.srlTrip.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
         @Override
         public final void onRefresh() {
            if(!SearchResultsActivity.this.isDataLoaded()) {
               SearchResultsActivity.this.loadTrips(true);
            }
         }
      });
      // Set before the first load so initial results are sorted by duration, and reset to this on
      // every creation.
      this.getViewModel().setLocationLabel("Fastest");
      if(!this.dataLoaded) {
         this.loadTrips(false);
      }
   }

   /**
    * A null or empty list shows the no-results message; otherwise a new adapter replaces the
    * previous one. The click position indexes the same list given to the adapter, so the stored
    * trip matches what was tapped.
    */
   private final void showTripResults(final List<Trip> trips) {
      if(trips != null && !trips.isEmpty()) {
         this.setResultsVisible(true);
         TripAdapter adapter = new TripAdapter(this, trips, new ItemClickListener() {
            @Override
            public void onItemChanged(int itemType, int position) {
               // The tapped trip is handed over through ApiClient; the intent below carries no
               // extras.
               ApiClient.setCurrentUser(trips.get(position));
               try {
                  Bundle bundle = new Bundle();
                  Trip selectedTrip = ApiClient.getCurrentUser();
                  Iterable<RouteDetails> routeDetails;
                  Collection<Object> routeNames;
                  if(selectedTrip != null && (routeDetails = selectedTrip.getRouteDetails()) != null) {
                     // Collects route names with capacity from the route count (10 when it is not
                     // a collection); String.valueOf yields a text like "[12, 40]", or "null" when
                     // there is no trip or route list.
                     routeNames = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(routeDetails, 10));
                     for(RouteDetails route : routeDetails) {
                        routeNames.add(route.getRouteName());
                     }
                  } else {
                     routeNames = null;
                  }
                  bundle.putString("routes", String.valueOf(routeNames));
                  SearchResultsActivity.this.logEvent("trip_selection", bundle);
               } catch (Exception e) {
                  // Analytics failures must not block opening the trip details.
               }
               Intent intent = new Intent(SearchResultsActivity.this.context, TripPlanDetailsActivity.class);
               SearchResultsActivity.this.startActivity(intent);
            }

            @Override
            public void onClick() {
            }
         });
         RecyclerView tripList = this.binding.rvTrip;
         tripList.setAdapter(adapter);
      } else {
         this.setResultsVisible(false);
      }
   }

   /**
    * Uses the filtered tripResults when present, else all trips, re-enables all three sort labels
    * and disables the active one. sortedWith returns a new list, so stored order never changes. A
    * label other than the three leaves sortedTrips null, which shows the no-results message.
    */
   private final void applySortAndFilter() {
      ArrayList<Trip> trips = this.getViewModel().getTripResults();
      if(trips == null) {
         trips = this.getViewModel().getTrips();
      }

      List<Trip> sortedTrips = null;
      this.binding.tvTitle.setEnabled(true);
      this.binding.tvEmpty.setEnabled(true);
      this.binding.tvSubtitle.setEnabled(true);
      // The active sort option is shown disabled.
      if(StringsKt.equals(this.getViewModel().getLocationLabel(), "Fastest", false)) {
         // Shortest trip duration first.
         sortedTrips = CollectionsKt.sortedWith(trips, new RouteDurationComparator<Trip>());
         this.binding.tvTitle.setEnabled(false);
      } else if(StringsKt.equals(this.getViewModel().getLocationLabel(), "Transfers", false)) {
         // Fewest route legs first, for example 1 leg before 3; trips without route details sort
         // before all others.
         sortedTrips = CollectionsKt.sortedWith(trips, new RouteTransfersComparator<Trip>());
         this.binding.tvEmpty.setEnabled(false);
      } else if(StringsKt.equals(this.getViewModel().getLocationLabel(), "LessWalking", false)) {
         // The less-walking order comes from the view model.
         sortedTrips = this.getViewModel().sortByLessWalking(trips);
         this.binding.tvSubtitle.setEnabled(false);
      }

      this.showTripResults(sortedTrips);
   }

   /**
    * Fills the search bar from AppState. A place is shown only when its name is non-empty and both
    * coordinates are present, as "name, address" when an address exists, for example "Central
    * Station, Main St"; otherwise the field is blanked.
    */
   private final void updateSearchFields() {
      AppState.Companion state = AppState.instance;
      boolean fromValid;
      PlaceDetails from = state.getSelectedPlaceType();
      CharSequence fromName = from != null ? from.getPlaceName() : null;
      if(from != null && fromName != null && fromName.length() != 0 && from.getLatitude() != null && from.getLongitude() != null) {
         String fromText = from.getPlaceName();
         CharSequence fromAddress = from.getAddress();
         if(fromAddress != null && fromAddress.length() != 0) {
            fromText = fromText + ", " + from.getAddress();
         }
         this.binding.tripSearchBar.ctvFrom.setText(fromText);
         fromValid = true;
      } else {
         this.binding.tripSearchBar.ctvFrom.setText("");
         fromValid = false;
      }

      boolean searchEnabled = false;
      PlaceDetails to = state.getPendingPlaceType();
      CharSequence toName = to != null ? to.getPlaceName() : null;
      if(to != null && toName != null && toName.length() != 0 && to.getLatitude() != null && to.getLongitude() != null) {
         String toText = to.getPlaceName();
         CharSequence toAddress = to.getAddress();
         if(toAddress != null && toAddress.length() != 0) {
            toText = toText + ", " + to.getAddress();
         }
         this.binding.tripSearchBar.ctvTo.setText(toText);
         // The search button is enabled only when both destination and origin passed the checks
         // above.
         searchEnabled = fromValid;
      } else {
         this.binding.tripSearchBar.ctvTo.setText("");
      }

      this.binding.tripSearchBar.ibNavigateToSearch.setEnabled(searchEnabled);
      TextView whenView = this.binding.tripSearchBar.ctvWhen;
      // The time field shows the stored token text, or "leave now" when no token is set.
      if(state.getToken() == null) {
         whenView.setText(this.getString(R.string.leave_now));
      } else {
         whenView.setText(state.getToken());
      }

      int labelRes;
      // LeaveAt and ArriveBy get their own labels; LeaveNow or any other mode gets the generic
      // one.
      if("LeaveAt".equals(state.getScreen())) {
         labelRes = R.string.leave_at;
      } else if("ArriveBy".equals(state.getScreen())) {
         labelRes = R.string.arrive_by;
      } else {
         labelRes = R.string.when_label;
      }
      this.binding.tripSearchBar.ctvWhenLabel.setText(this.getString(labelRes));
   }

   /**
    * Adds destination and origin as "lat, lng" strings, such as "12.5, 77.6" or "null, null" for a
    * missing place, plus both names, to the caller's bundle, then forwards the event. Any
    * exception is dropped so logging never interrupts the caller.
    */
   private final void logEvent(String eventName, Bundle bundle) {
      try {
         AppState.Companion state = AppState.instance;
         PlaceDetails to = state.getPendingPlaceType();
         PlaceDetails toAgain = state.getPendingPlaceType();
         bundle.putString("to_location", String.valueOf(to != null ? to.getLatitude() : null) + ", "
               + (toAgain != null ? toAgain.getLongitude() : null));
         PlaceDetails from = state.getSelectedPlaceType();
         PlaceDetails fromAgain = state.getSelectedPlaceType();
         bundle.putString("from_location", String.valueOf(from != null ? from.getLatitude() : null) + ", "
               + (fromAgain != null ? fromAgain.getLongitude() : null));
         PlaceDetails toPlace = state.getPendingPlaceType();
         bundle.putString("to_location_name", toPlace != null ? toPlace.getPlaceName() : null);
         PlaceDetails fromPlace = state.getSelectedPlaceType();
         bundle.putString("from_location_name", fromPlace != null ? fromPlace.getPlaceName() : null);
         ApiClient.logEvent(eventName, bundle);
      } catch (Exception e) {
      }
   }

   private final void animateRefreshIcon() {
      // Pivot type 1 is Animation.RELATIVE_TO_SELF, so the icon turns half a circle about its own
      // centre, once, over 500 ms.
      RotateAnimation animation = new RotateAnimation(0.0F, 180.0F, 1, 0.5F, 1, 0.5F);
      animation.setDuration(500L);
      animation.setRepeatCount(0);
      this.binding.tripSearchBar.ibInterChange.startAnimation(animation);
   }

   /**
    * Sort-label taps only re-sort the stored trips; swapping places and the filter screen lead to
    * new data.
    */
   private final void bindClickListeners() {
      this.binding.tripSearchBar.ibInterChange.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SearchResultsActivity.this.animateRefreshIcon();
            // Swap origin and destination.
            AppState.Companion state = AppState.instance;
            PlaceDetails previousFrom = state.getSelectedPlaceType();
            state.setSelectedPlaceType(state.getPendingPlaceType());
            state.setPendingPlaceType(previousFrom);
            // The search bar is redrawn from the swapped state before reloading; unlike swipe
            // refresh, this reload does not check dataLoaded and shows the dialog.
            SearchResultsActivity.this.updateSearchFields();
            SearchResultsActivity.this.loadTrips(false);
         }
      });
      this.binding.ivBack.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SearchResultsActivity.this.onBackPressed();
         }
      });
      this.binding.tvTitle.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SearchResultsActivity.this.getViewModel().setLocationLabel("Fastest");
            SearchResultsActivity.this.applySortAndFilter();
         }
      });
      this.binding.tvEmpty.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SearchResultsActivity.this.getViewModel().setLocationLabel("Transfers");
            SearchResultsActivity.this.applySortAndFilter();
         }
      });
      this.binding.tvSubtitle.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            SearchResultsActivity.this.getViewModel().setLocationLabel("LessWalking");
            SearchResultsActivity.this.applySortAndFilter();
         }
      });
      this.binding.ivFilter.setOnClickListener(new View.OnClickListener() {
         @Override
         public final void onClick(View view) {
            // Disabled briefly to prevent opening the filter screen twice.
            ImageView filterButton = SearchResultsActivity.this.binding.ivFilter;
            filterButton.setEnabled(false);
            Intent intent = new Intent(SearchResultsActivity.this, NearByFilterActivity.class);
            FilterDetails appliedFilter = SearchResultsActivity.this.getViewModel().getAppliedFilter();
            FilterDetails fd = SearchResultsActivity.this.getViewModel().getFilterDetails();
            // Sends the applied filter when one exists, otherwise the result of copy on the
            // default details with all their current values.
            intent.putExtra("filterDetails", appliedFilter == null
                  ? fd.copy(fd.getMaxBusArrivesIn(), fd.getSelectedBusArrivesIn(), fd.getBusType(), fd.getMinBusArrivesIn(), fd.getMaxWalkLessThan(), fd.getSelectedWalkLessThan(), fd.getMinWalkLessThan())
                  : appliedFilter);
            intent.putExtra("hideWalk", false);
            SearchResultsActivity.this.startActivityForResult(intent, 1202);
            // The handler posts on this thread's looper, the main thread for a click, and restores
            // the button after 1000 ms.
            new Handler().postDelayed(new Runnable() {
               @Override
               public final void run() {
                  ImageView filterButton = SearchResultsActivity.this.binding.ivFilter;
                  filterButton.setEnabled(true);
               }
            }, 1000L);
         }
      });
   }

   /**
    * True while a trip request is in flight.
    */
   public final boolean isDataLoaded() {
      return this.dataLoaded;
   }

   @Override
   protected void onActivityResult(int requestCode, int resultCode, Intent data) {
      super.onActivityResult(requestCode, resultCode, data);
      // -1 is Activity.RESULT_OK; the chosen filter arrives under "filterDetails", and the icon is
      // tinted green to mark an active filter.
      if(requestCode == 1202 && resultCode == -1 && data != null) {
         this.getViewModel().setAppliedFilter((FilterDetails)data.getParcelableExtra("filterDetails"));
         this.binding.ivFilter.setColorFilter(ContextCompat.getColor(this.context, R.color.common_green_color), PorterDuff.Mode.SRC_IN);
      } else if(requestCode == 1202 && resultCode == 4) {
         // The filter screen was reset.
         this.getViewModel().setAppliedFilter(null);
         // Clearing tripResults makes sorting fall back to the full stored list.
         this.binding.ivFilter.setColorFilter(ContextCompat.getColor(this.context, R.color.routeTextLight), PorterDuff.Mode.SRC_IN);
         this.getViewModel().setTripResults(null);
      }

      // Any active filter is re-applied to all stored trips against the current timestamp.
      if(this.getViewModel().getAppliedFilter() != null) {
         this.getViewModel().setTripResults(this.getViewModel().filterTrips(this.getViewModel().getTrips(),
               this.getViewModel().getAppliedFilter(), AppState.instance.getTimestamp()));
      }

      this.applySortAndFilter();
   }

   @Override
   public void onBackPressed() {
      // Returns RESULT_OK with an empty intent to the calling screen before closing.
      this.setResult(-1, new Intent());
      super.onBackPressed();
   }

   @Override
   protected void onCreate(Bundle savedInstanceState) {
      super.onCreate(savedInstanceState);
      // binding must be assigned before setupViews and bindClickListeners, as both read it;
      // setupViews also starts the first load.
      ViewDataBinding contentBinding = DataBindingUtil.setContentView(this, R.layout.activity_search_results);
      this.binding = (TripPlannerBaseBinding)contentBinding;
      this.setupViews();
      this.bindClickListeners();
   }

   /**
    * Cleared by the observer once a load reports success or error.
    */
   public final void setDataLoaded(boolean loaded) {
      this.dataLoaded = loaded;
   }
}
