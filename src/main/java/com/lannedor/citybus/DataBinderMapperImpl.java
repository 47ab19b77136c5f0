/*
 * Maps this app's layout resource ids to data binding objects. A static table gives each of 71
 * layouts a code from 1 to 71, and getDataBinder turns a layout id plus an inflated root view into
 * the matching binding class. Dispatch runs in three steps: the id is looked up in the table, the
 * code picks one of two band methods (codes up to 50, then 51 to 71), and that method checks the
 * root view's tag against the expected "layout/<name>_0" string before it constructs the binding.
 * getLayoutId goes the other way, from such a tag back to a layout id, by reading the R.layout
 * field named in the tag and accepting it only if the table holds that id. The table is filled
 * once when the class loads and is only read afterwards, so every method can use it without any
 * setup call.
 */
package com.lannedor.citybus;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.binding.ActionTextBinding;
import com.lannedor.citybus.binding.BusRouteSearchFragmentBinding;
import com.lannedor.citybus.binding.BusStopItemBinding2;
import com.lannedor.citybus.binding.BusStopSearchBinding;
import com.lannedor.citybus.binding.CategoryRowBinding;
import com.lannedor.citybus.binding.ClickableTextBinding;
import com.lannedor.citybus.binding.CommentsBinding;
import com.lannedor.citybus.binding.ContactFormBinding;
import com.lannedor.citybus.binding.CountryCodeBinding;
import com.lannedor.citybus.binding.EditProfileBindingImpl;
import com.lannedor.citybus.binding.EmailStatusBinding;
import com.lannedor.citybus.binding.FollowRouteBinding;
import com.lannedor.citybus.binding.LocationPickerBinding;
import com.lannedor.citybus.binding.LocationSearchBindingImpl;
import com.lannedor.citybus.binding.NearbyPlacesBinding;
import com.lannedor.citybus.binding.OtpBinding;
import com.lannedor.citybus.binding.OtpVerificationBinding;
import com.lannedor.citybus.binding.PhoneEntryBinding;
import com.lannedor.citybus.binding.PhoneNumberBinding;
import com.lannedor.citybus.binding.PlacePredictionBinding;
import com.lannedor.citybus.binding.PlanBottomSheetBinding;
import com.lannedor.citybus.binding.PlanDetailBinding;
import com.lannedor.citybus.binding.PlanJourneyBinding;
import com.lannedor.citybus.binding.PrivacyPolicyBinding;
import com.lannedor.citybus.binding.ProfileBinding2;
import com.lannedor.citybus.binding.ProfileItemBinding;
import com.lannedor.citybus.binding.RouteDetailsBinding2;
import com.lannedor.citybus.binding.TripPlannerBinding2;

import java.util.ArrayList;
import java.util.List;

/**
 * Extends the androidx DataBinderMapper, so the data binding framework can ask it for bindings by
 * layout id and for layout ids by tag; all of its state is the static table below.
 */
public class DataBinderMapperImpl extends DataBinderMapper {

    /**
     * Keys are R.layout ids and values are the codes 1 to 71 used by the switches.
     * SparseIntArray.get returns 0 for a missing key, so no code may be 0, and every lookup tests
     * for a value above 0. The initial capacity of 71 equals the number of entries, so filling the
     * table never needs to grow it.
     */
    private static final SparseIntArray layoutIdToCode = new SparseIntArray(71);

    static {
        // Codes follow the alphabetical order of the layout names and must stay unique and
        // positive. A new layout needs an entry here and also a case in the band method that
        // covers its code. A code above 50 goes to createBindingForUpperLayouts, and a code above
        // 100 would match no band in getDataBinder's switch.
        layoutIdToCode.put(R.layout.activity_add_favourite_location, 1);
        layoutIdToCode.put(R.layout.activity_bus_details, 2);
        layoutIdToCode.put(R.layout.activity_country_code, 3);
        layoutIdToCode.put(R.layout.activity_favourite_location_categorization, 4);
        layoutIdToCode.put(R.layout.activity_feedback, 5);
        layoutIdToCode.put(R.layout.activity_home, 6);
        layoutIdToCode.put(R.layout.activity_location_list, 7);
        layoutIdToCode.put(R.layout.activity_location_selection_for_office, 8);
        layoutIdToCode.put(R.layout.activity_near_by_bus_stop_details, 9);
        layoutIdToCode.put(R.layout.activity_near_by_filter, 10);
        layoutIdToCode.put(R.layout.activity_new_edit_profile, 11);
        layoutIdToCode.put(R.layout.activity_offices, 12);
        layoutIdToCode.put(R.layout.activity_privacy_policy, 13);
        layoutIdToCode.put(R.layout.activity_registration, 14);
        layoutIdToCode.put(R.layout.activity_search_results, 15);
        layoutIdToCode.put(R.layout.activity_select_location_from_map, 16);
        layoutIdToCode.put(R.layout.activity_settings, 17);
        layoutIdToCode.put(R.layout.activity_terms_and_condition, 18);
        layoutIdToCode.put(R.layout.activity_time_selection, 19);
        layoutIdToCode.put(R.layout.activity_trip_plan_details, 20);
        layoutIdToCode.put(R.layout.adapter_item_add_favo_location, 21);
        layoutIdToCode.put(R.layout.adapter_item_bus_number, 22);
        layoutIdToCode.put(R.layout.adapter_item_bus_stop, 23);
        layoutIdToCode.put(R.layout.adapter_item_bus_stop_route_details, 24);
        layoutIdToCode.put(R.layout.adapter_item_bus_stops_list, 25);
        layoutIdToCode.put(R.layout.adapter_item_bus_stops_list_title, 26);
        layoutIdToCode.put(R.layout.adapter_item_fare_bus_pass, 27);
        layoutIdToCode.put(R.layout.adapter_item_fare_tickets, 28);
        layoutIdToCode.put(R.layout.adapter_item_favourite_location, 29);
        layoutIdToCode.put(R.layout.adapter_item_favourite_location_category, 30);
        layoutIdToCode.put(R.layout.adapter_item_feedback_layout, 31);
        layoutIdToCode.put(R.layout.adapter_item_individual_bus_route_list, 32);
        layoutIdToCode.put(R.layout.adapter_item_my_rides, 33);
        layoutIdToCode.put(R.layout.adapter_item_office, 34);
        layoutIdToCode.put(R.layout.adapter_item_place_prediction_cab, 35);
        layoutIdToCode.put(R.layout.adapter_item_plan, 36);
        layoutIdToCode.put(R.layout.adapter_item_plan_details_bus, 37);
        layoutIdToCode.put(R.layout.adapter_item_plan_details_walk, 38);
        layoutIdToCode.put(R.layout.adapter_item_profile, 39);
        layoutIdToCode.put(R.layout.adapter_item_recent_search_location, 40);
        layoutIdToCode.put(R.layout.adapter_item_route, 41);
        layoutIdToCode.put(R.layout.adapter_item_routes, 42);
        layoutIdToCode.put(R.layout.adapter_item_trip, 43);
        layoutIdToCode.put(R.layout.adapter_item_trip_route, 44);
        layoutIdToCode.put(R.layout.common_toolbar_with_title_backbutton_layout, 45);
        layoutIdToCode.put(R.layout.country_code_single_item_layout, 46);
        layoutIdToCode.put(R.layout.edit_profile_recycler_item, 47);
        layoutIdToCode.put(R.layout.edit_profile_toolbar, 48);
        layoutIdToCode.put(R.layout.fragment_edit_email_layout, 49);
        layoutIdToCode.put(R.layout.fragment_edit_name_layout, 50);
        layoutIdToCode.put(R.layout.fragment_edit_phone_layout, 51);
        layoutIdToCode.put(R.layout.fragment_fares, 52);
        layoutIdToCode.put(R.layout.fragment_list_routes, 53);
        layoutIdToCode.put(R.layout.fragment_login, 54);
        layoutIdToCode.put(R.layout.fragment_my_rides, 55);
        layoutIdToCode.put(R.layout.fragment_near_by, 56);
        layoutIdToCode.put(R.layout.fragment_near_by_bus_stops, 57);
        layoutIdToCode.put(R.layout.fragment_near_by_bus_stops_list, 58);
        layoutIdToCode.put(R.layout.fragment_new_edit_profile, 59);
        layoutIdToCode.put(R.layout.fragment_otpconfirm, 60);
        layoutIdToCode.put(R.layout.fragment_profile, 61);
        layoutIdToCode.put(R.layout.fragment_recently_searched_location_list, 62);
        layoutIdToCode.put(R.layout.fragment_recommended_locations_list, 63);
        layoutIdToCode.put(R.layout.fragment_sign_up, 64);
        layoutIdToCode.put(R.layout.fragment_trip_planner, 65);
        layoutIdToCode.put(R.layout.fragment_verify__otp, 66);
        layoutIdToCode.put(R.layout.include_trip_planner_bottom_sheet_trip_details, 67);
        layoutIdToCode.put(R.layout.include_trip_planner_header_searchbar, 68);
        layoutIdToCode.put(R.layout.include_trip_planner_header_searchbar_serach_result, 69);
        layoutIdToCode.put(R.layout.include_trip_planner_map_section, 70);
        // 71 is the highest code: (71 - 1) / 50 = 1, so it still lands in the upper band.
        layoutIdToCode.put(R.layout.map_marker_text, 71);
    }

    /**
     * Returns a new one-element list on each call, so the framework can also consult the androidx
     * base adapters mapper for layouts and ids that this table does not hold.
     */
    @Override
    public List<DataBinderMapper> collectDependencies() {
        ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
        result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
        return result;
    }

    /**
     * Builds the binding for a single inflated root view. The tag is checked before the band is
     * chosen, so a missing tag fails the same way for every registered layout. An unregistered
     * layout id returns null without the view being looked at.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
        // An id from another module, or any resource id not in the table, yields 0 here and falls
        // through to the null return.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if (localizedLayoutId > 0) {
            // The tag is read once and passed down, so the band methods compare the same object
            // that was checked for null.
            final Object tag = view.getTag();
            // A null tag throws a plain RuntimeException. Only a non-null but wrong tag reaches
            // the IllegalArgumentException thrown by the band methods.
            if (tag == null) {
                throw new RuntimeException("view must have a tag");
            }
            // Codes 1-50 and 51-71 are handled by separate methods
            int variantId = (localizedLayoutId - 1) / 50;
            // Worked band choice: code 1 gives 0 / 50 = 0 and code 50 gives 49 / 50 = 0, so both
            // go to the lower method; code 51 gives 50 / 50 = 1 and goes to the upper method.
            // Subtracting 1 first is what keeps 50 in the lower band. Because this is integer
            // division, codes 101 and up would give 2, match no case and return null.
            switch (variantId) {
                case 0: {
                    return createBindingForLowerLayouts(bindingComponent, view, localizedLayoutId, tag);
                }
                case 1: {
                    return createBindingForUpperLayouts(bindingComponent, view, localizedLayoutId, tag);
                }
            }
        }
        // Reached for ids not in the table, or for a band number with no case; the caller gets
        // null rather than an exception.
        return null;
    }

    /**
     * Handles codes 51 to 71. Each case accepts the view only when its tag equals the exact string
     * for that layout, and then constructs the binding from the given component and view. Any
     * other tag throws IllegalArgumentException naming the layout and echoing the tag received, so
     * a view is never bound to the class of a different layout.
     */
    private final ViewDataBinding createBindingForUpperLayouts(DataBindingComponent bindingComponent,
                                                         View view, int localizedLayoutId, Object tag) {
        // Each case calls equals on the String constant, so a tag of any other type, such as a
        // non-String object set on the view, fails to match and throws.
        switch(localizedLayoutId) {
            case 51: {
                // The expected tag carries the "layout/" prefix and the "_0" suffix, which are the
                // same ones getLayoutId strips when it maps a tag back to an id.
                if ("layout/fragment_edit_phone_layout_0".equals(tag)) {
                    return new PhoneEntryBinding(bindingComponent, view);
                }
                // The message carries both the expected layout name and the tag actually found,
                // which shows which layout the view was really tagged for.
                throw new IllegalArgumentException("The tag for fragment_edit_phone_layout is invalid. Received: " + tag);
            }
            case 52: {
                // fragment_fares is bound by BusRoutesBinding. The binding class names in these
                // switches do not mirror the layout names, so find a layout's binding by its tag
                // string, not from the class name.
                if ("layout/fragment_fares_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.BusRoutesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_fares is invalid. Received: " + tag);
            }
            case 53: {
                if ("layout/fragment_list_routes_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RoutesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_list_routes is invalid. Received: " + tag);
            }
            case 54: {
                if ("layout/fragment_login_0".equals(tag)) {
                    return new PhoneNumberBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_login is invalid. Received: " + tag);
            }
            case 55: {
                if ("layout/fragment_my_rides_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.MyRidesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_my_rides is invalid. Received: " + tag);
            }
            case 56: {
                if ("layout/fragment_near_by_0".equals(tag)) {
                    return new BusStopSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_near_by is invalid. Received: " + tag);
            }
            case 57: {
                if ("layout/fragment_near_by_bus_stops_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.BusDetailsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_near_by_bus_stops is invalid. Received: " + tag);
            }
            case 58: {
                if ("layout/fragment_near_by_bus_stops_list_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.SearchResultsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_near_by_bus_stops_list is invalid. Received: " + tag);
            }
            case 59: {
                if ("layout/fragment_new_edit_profile_0".equals(tag)) {
                    // fragment_new_edit_profile gets EditProfileBinding, while
                    // activity_new_edit_profile at code 11 gets EditProfileBindingImpl; the tag
                    // alone decides which of the two is constructed.
                    return new com.lannedor.citybus.binding.EditProfileBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_new_edit_profile is invalid. Received: " + tag);
            }
            case 60: {
                if ("layout/fragment_otpconfirm_0".equals(tag)) {
                    return new OtpVerificationBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_otpconfirm is invalid. Received: " + tag);
            }
            case 61: {
                if ("layout/fragment_profile_0".equals(tag)) {
                    return new ProfileBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_profile is invalid. Received: " + tag);
            }
            case 62: {
                if ("layout/fragment_recently_searched_location_list_0".equals(tag)) {
                    return new LocationPickerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recently_searched_location_list is invalid. Received: " + tag);
            }
            case 63: {
                if ("layout/fragment_recommended_locations_list_0".equals(tag)) {
                    return new NearbyPlacesBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_recommended_locations_list is invalid. Received: " + tag);
            }
            case 64: {
                if ("layout/fragment_sign_up_0".equals(tag)) {
                    return new ContactFormBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_sign_up is invalid. Received: " + tag);
            }
            case 65: {
                if ("layout/fragment_trip_planner_0".equals(tag)) {
                    // TripPlannerBinding, TripPlannerBinding2, TripPlannerBinding3 and
                    // TripPlannerBinding4 appear at codes 15, 68, 20 and 65. Each is constructed
                    // here for one tag only, so changing one case does not affect the others.
                    return new com.lannedor.citybus.binding.TripPlannerBinding4(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_trip_planner is invalid. Received: " + tag);
            }
            case 66: {
                if ("layout/fragment_verify__otp_0".equals(tag)) {
                    return new OtpBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_verify__otp is invalid. Received: " + tag);
            }
            case 67: {
                if ("layout/include_trip_planner_bottom_sheet_trip_details_0".equals(tag)) {
                    return new PlanBottomSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_trip_planner_bottom_sheet_trip_details is invalid. Received: " + tag);
            }
            case 68: {
                if ("layout/include_trip_planner_header_searchbar_0".equals(tag)) {
                    return new TripPlannerBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_trip_planner_header_searchbar is invalid. Received: " + tag);
            }
            case 69: {
                if ("layout/include_trip_planner_header_searchbar_serach_result_0".equals(tag)) {
                    return new PlanJourneyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_trip_planner_header_searchbar_serach_result is invalid. Received: " + tag);
            }
            case 70: {
                if ("layout/include_trip_planner_map_section_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.PlanDetailsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for include_trip_planner_map_section is invalid. Received: " + tag);
            }
            // Last code in the table. A new code 72 would need a case here as well as a table
            // entry.
            case 71: {
                if ("layout/map_marker_text_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.LocationHeadingBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for map_marker_text is invalid. Received: " + tag);
            }
        }
        // Only reached for a code with no case in this method. With the current table,
        // getDataBinder sends only codes 51 to 71 here, and each of those has a case.
        return null;
    }

    /**
     * Handles codes 1 to 50 the same way as the upper band. An exact tag match constructs the
     * binding, and any other non-null tag throws IllegalArgumentException with the layout name and
     * the tag that was found.
     */
    private final ViewDataBinding createBindingForLowerLayouts(DataBindingComponent bindingComponent,
                                                         View view, int localizedLayoutId, Object tag) {
        switch(localizedLayoutId) {
            // Code 1 is the lowest code: (1 - 1) / 50 = 0 routes it here.
            case 1: {
                if ("layout/activity_add_favourite_location_0".equals(tag)) {
                    return new LocationSearchBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_add_favourite_location is invalid. Received: " + tag);
            }
            case 2: {
                if ("layout/activity_bus_details_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.BusStopBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_bus_details is invalid. Received: " + tag);
            }
            case 3: {
                if ("layout/activity_country_code_0".equals(tag)) {
                    return new CountryCodeBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_country_code is invalid. Received: " + tag);
            }
            case 4: {
                if ("layout/activity_favourite_location_categorization_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.FavouriteEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_favourite_location_categorization is invalid. Received: " + tag);
            }
            case 5: {
                if ("layout/activity_feedback_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.SendFeedbackBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_feedback is invalid. Received: " + tag);
            }
            case 6: {
                if ("layout/activity_home_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.MainTabsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_home is invalid. Received: " + tag);
            }
            case 7: {
                if ("layout/activity_location_list_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.PlaceSearchBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_location_list is invalid. Received: " + tag);
            }
            case 8: {
                if ("layout/activity_location_selection_for_office_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RecentLocationsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_location_selection_for_office is invalid. Received: " + tag);
            }
            case 9: {
                if ("layout/activity_near_by_bus_stop_details_0".equals(tag)) {
                    return new BusRouteSearchFragmentBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_near_by_bus_stop_details is invalid. Received: " + tag);
            }
            case 10: {
                if ("layout/activity_near_by_filter_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.FilterSheetBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_near_by_filter is invalid. Received: " + tag);
            }
            case 11: {
                if ("layout/activity_new_edit_profile_0".equals(tag)) {
                    return new EditProfileBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_new_edit_profile is invalid. Received: " + tag);
            }
            case 12: {
                if ("layout/activity_offices_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.OfficeListBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_offices is invalid. Received: " + tag);
            }
            case 13: {
                if ("layout/activity_privacy_policy_0".equals(tag)) {
                    return new PrivacyPolicyBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_privacy_policy is invalid. Received: " + tag);
            }
            case 14: {
                if ("layout/activity_registration_0".equals(tag)) {
                    // activity_registration is bound by FragmentContainerBindingImpl; as
                    // elsewhere, the class is chosen only through the tag compared in the line
                    // above.
                    return new com.lannedor.citybus.binding.FragmentContainerBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_registration is invalid. Received: " + tag);
            }
            case 15: {
                if ("layout/activity_search_results_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.TripPlannerBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_search_results is invalid. Received: " + tag);
            }
            case 16: {
                if ("layout/activity_select_location_from_map_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.DoneToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_select_location_from_map is invalid. Received: " + tag);
            }
            case 17: {
                if ("layout/activity_settings_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.SettingsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_settings is invalid. Received: " + tag);
            }
            case 18: {
                if ("layout/activity_terms_and_condition_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.TermsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_terms_and_condition is invalid. Received: " + tag);
            }
            case 19: {
                if ("layout/activity_time_selection_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.DateTimeSelectionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_time_selection is invalid. Received: " + tag);
            }
            case 20: {
                if ("layout/activity_trip_plan_details_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.TripPlannerBinding3(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for activity_trip_plan_details is invalid. Received: " + tag);
            }
            case 21: {
                if ("layout/adapter_item_add_favo_location_0".equals(tag)) {
                    return new ClickableTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_add_favo_location is invalid. Received: " + tag);
            }
            case 22: {
                if ("layout/adapter_item_bus_number_0".equals(tag)) {
                    return new ActionTextBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_bus_number is invalid. Received: " + tag);
            }
            case 23: {
                if ("layout/adapter_item_bus_stop_0".equals(tag)) {
                    return new BusStopItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_bus_stop is invalid. Received: " + tag);
            }
            case 24: {
                if ("layout/adapter_item_bus_stop_route_details_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RideItemBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_bus_stop_route_details is invalid. Received: " + tag);
            }
            case 25: {
                if ("layout/adapter_item_bus_stops_list_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.StopItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_bus_stops_list is invalid. Received: " + tag);
            }
            case 26: {
                if ("layout/adapter_item_bus_stops_list_title_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.StopNameBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_bus_stops_list_title is invalid. Received: " + tag);
            }
            case 27: {
                if ("layout/adapter_item_fare_bus_pass_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RouteDetailsBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_fare_bus_pass is invalid. Received: " + tag);
            }
            case 28: {
                if ("layout/adapter_item_fare_tickets_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RouteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_fare_tickets is invalid. Received: " + tag);
            }
            case 29: {
                if ("layout/adapter_item_favourite_location_0".equals(tag)) {
                    return new CategoryRowBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_favourite_location is invalid. Received: " + tag);
            }
            case 30: {
                if ("layout/adapter_item_favourite_location_category_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RouteItemBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_favourite_location_category is invalid. Received: " + tag);
            }
            case 31: {
                if ("layout/adapter_item_feedback_layout_0".equals(tag)) {
                    return new CommentsBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_feedback_layout is invalid. Received: " + tag);
            }
            case 32: {
                if ("layout/adapter_item_individual_bus_route_list_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.BusStopItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_individual_bus_route_list is invalid. Received: " + tag);
            }
            case 33: {
                if ("layout/adapter_item_my_rides_0".equals(tag)) {
                    return new FollowRouteBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_my_rides is invalid. Received: " + tag);
            }
            case 34: {
                if ("layout/adapter_item_office_0".equals(tag)) {
                    return new RouteDetailsBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_office is invalid. Received: " + tag);
            }
            case 35: {
                if ("layout/adapter_item_place_prediction_cab_0".equals(tag)) {
                    return new PlacePredictionBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_place_prediction_cab is invalid. Received: " + tag);
            }
            case 36: {
                if ("layout/adapter_item_plan_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.BusTypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_plan is invalid. Received: " + tag);
            }
            case 37: {
                if ("layout/adapter_item_plan_details_bus_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.TripPlanBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_plan_details_bus is invalid. Received: " + tag);
            }
            case 38: {
                if ("layout/adapter_item_plan_details_walk_0".equals(tag)) {
                    return new PlanDetailBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_plan_details_walk is invalid. Received: " + tag);
            }
            case 39: {
                if ("layout/adapter_item_profile_0".equals(tag)) {
                    return new ProfileItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_profile is invalid. Received: " + tag);
            }
            case 40: {
                if ("layout/adapter_item_recent_search_location_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.FavouriteItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_recent_search_location is invalid. Received: " + tag);
            }
            case 41: {
                if ("layout/adapter_item_route_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RideTypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_route is invalid. Received: " + tag);
            }
            case 42: {
                if ("layout/adapter_item_routes_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RideItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_routes is invalid. Received: " + tag);
            }
            case 43: {
                if ("layout/adapter_item_trip_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.RoutesBinding2(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_trip is invalid. Received: " + tag);
            }
            case 44: {
                if ("layout/adapter_item_trip_route_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.TypeItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for adapter_item_trip_route is invalid. Received: " + tag);
            }
            case 45: {
                if ("layout/common_toolbar_with_title_backbutton_layout_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.ToolbarBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for common_toolbar_with_title_backbutton_layout is invalid. Received: " + tag);
            }
            case 46: {
                if ("layout/country_code_single_item_layout_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.LocationItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for country_code_single_item_layout is invalid. Received: " + tag);
            }
            case 47: {
                if ("layout/edit_profile_recycler_item_0".equals(tag)) {
                    return new EmailStatusBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for edit_profile_recycler_item is invalid. Received: " + tag);
            }
            case 48: {
                if ("layout/edit_profile_toolbar_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.LabelItemBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for edit_profile_toolbar is invalid. Received: " + tag);
            }
            case 49: {
                if ("layout/fragment_edit_email_layout_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.EmailFormBindingImpl(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_email_layout is invalid. Received: " + tag);
            }
            // Code 50 is the top of this band: (50 - 1) / 50 = 0, so it is routed here and not to
            // the upper method.
            case 50: {
                if ("layout/fragment_edit_name_layout_0".equals(tag)) {
                    return new com.lannedor.citybus.binding.NameEditBinding(bindingComponent, view);
                }
                throw new IllegalArgumentException("The tag for fragment_edit_name_layout is invalid. Received: " + tag);
            }
        }
        // Only reached for a code with no case here. getDataBinder sends only codes 1 to 50 to
        // this method, and each of those has a case above.
        return null;
    }

    /**
     * Finds the layout of a root tag "layout/<name>_0" among this module's layouts; 0 when it is
     * not one of them.
     */
    @Override
    public int getLayoutId(String tag) {
        // Rejects null and any tag without the "layout/" prefix or the "_0" suffix before any
        // reflection happens. Because "/" and "_" differ, the prefix and suffix cannot overlap, so
        // a tag that passes has at least 9 characters and the substring below is well formed.
        if (tag == null || !tag.startsWith("layout/") || !tag.endsWith("_0")) {
            return 0;
        }
        try {
            // Worked example: "layout/activity_home_0" has length 22, and substring(7, 20) gives
            // "activity_home", the name of the static R.layout field whose int value is the layout
            // id. getInt(null) works because the field is static. The tag "layout/_0" yields an
            // empty name, whose lookup fails and returns 0.
            int layoutId = R.layout.class.getField(tag.substring(7, tag.length() - 2)).getInt(null);
            // A field that exists on R.layout but has no entry in the table still gives 0, so the
            // only ids reported are those this mapper can bind.
            return layoutIdToCode.get(layoutId) > 0 ? layoutId : 0;
        } catch (ReflectiveOperationException e) {
            return 0;
        }
    }

    /**
     * The bindings notify their properties by number only, so no id has a name here.
     */
    @Override
    public String convertBrIdToString(int localId) {
        // Returns null for every id, including 0, so callers that turn an id into a name must
        // handle null.
        return null;
    }

    /**
     * Variant for a layout whose root is several views. A null or empty array returns null at
     * once. For a registered layout the first view must carry a tag, otherwise a RuntimeException
     * is thrown.
     */
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
        if(views == null || views.length == 0) {
            return null;
        }
        // Same table lookup as in the single-view method; an unregistered id skips the tag check
        // entirely.
        int localizedLayoutId = layoutIdToCode.get(layoutId);
        if(localizedLayoutId > 0) {
            // Only views[0] is inspected; the tags of the remaining views are not read.
            final Object tag = views[0].getTag();
            if(tag == null) {
                throw new RuntimeException("view must have a tag");
            }
        }
        // No binding is constructed after the tag check, so every call that does not throw returns
        // null.
        return null;
    }
}
