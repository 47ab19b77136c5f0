/*
 * Hosts the app's bottom-tab screens. onCreate binds the layout, chooses the first tab from the
 * launching intent, and only then attaches the tab listener. Every tab switch goes through
 * showFragment, which can reset the shared AppState filters, swaps the fragment in the container,
 * and then checks the matching bottom-bar item. The profile tab depends on the stored login
 * status: a user who skipped login is sent to RegistrationActivity under request code 152, and
 * onActivityResult then opens the profile or the nearby tab depending on the status stored
 * afterwards. Back presses use a timed flag, so only a second press within the window closes the
 * task's activities.
 */
package com.lannedor.citybus.homepage;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.Menu;
import android.view.MenuItem;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.MainTabsBaseBinding;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.fares.ui.FaresFragment;
import com.lannedor.citybus.nearBy.ui.NearByContainerFragment;
import com.lannedor.citybus.profile.ui.ProfileFragment;
import com.lannedor.citybus.registration.ui.RegistrationActivity;
import com.lannedor.citybus.route.state.RoutesFragment;
import com.lannedor.citybus.tripPlanner.ui.TripPlannerFragment;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

public final class HomeActivity extends LocationPermissionActivity {

    /**
     * Set once in onCreate from the inflated layout, and bottomNavigation is read from it.
     */
    private MainTabsBaseBinding binding;
    /**
     * Every menu access null-checks this field, so tab highlighting quietly does nothing when the
     * bar is absent.
     */
    private BottomNavigationView bottomNavigation;
    /**
     * True for 2000 ms after a back press; onBackPressed reads it, and the runnable it posts
     * clears it.
     */
    private boolean backPressedOnce;

    /**
     * Static bridge that lets the zero-delay runnable posted in showFragment reach the private
     * highlightNavItem.
     */
    public static final void selectNavigationItem(HomeActivity activity, Fragment fragment) {
        activity.highlightNavItem(fragment);
    }

    /**
     * Static bridge used by the runnable posted in onBackPressed to clear the flag after the
     * delay.
     */
    public static final void setBackPressedOnce(HomeActivity activity, boolean backPressedOnce) {
        activity.backPressedOnce = backPressedOnce;
    }

    /**
     * Resets the shared AppState filter values to no place type, pending place type, timestamp or
     * token, and sets the screen to "LeaveNow". showFragment calls it whenever resetFilter is
     * true, which covers every user tab choice and the default nearby start.
     */
    private final void clearFilterState() {
        AppState.Companion.setSelectedPlaceType(null);
        AppState.Companion.setPendingPlaceType(null);
        AppState.Companion.setTimestamp(null);
        AppState.Companion.setToken(null);
        AppState.Companion.setScreen("LeaveNow");
    }

    /**
     * Opens the trip planner when the launching intent carries activityStartedFromLocSelection as
     * true, and keeps the current AppState filters. Otherwise, including when the extra is absent,
     * it opens the nearby tab with the filters reset.
     */
    private final void showInitialFragment() {
        Intent intent = getIntent();
        boolean defaultValue = false;
        if (intent.getBooleanExtra("activityStartedFromLocSelection", defaultValue)) {
            showFragment(new TripPlannerFragment(), false);
        } else {
            showFragment(new NearByContainerFragment(), true);
        }
    }

    // Replaces the tab content unless a fragment of the same class is already shown.
    private final void showFragment(Fragment fragment, boolean resetFilter) {
        String name;
        if (resetFilter) {
            // The reset happens before the same-class check below, so tapping the tab that is
            // already shown still clears the filters even though the fragment stays.
            clearFilterState();
        }

        // This is the full class name, package included, despite the variable's name; the current
        // fragment's name is taken the same way so the two compare alike.
        String newFragmentClassSimpleName = fragment.getClass().getName();
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        // When the container is empty, name stays null and the comparison below never matches, so
        // the new fragment is always added.
        Fragment findFragmentById = fragmentManager.findFragmentById(R.id.tabFragmentContainer);
        if (findFragmentById != null) {
            Class cls = findFragmentById.getClass();
            if (cls != null) {
                name = cls.getName();
            } else {
                name = null;
            }
        } else {
            name = null;
        }
        // Case-sensitive comparison. For example, tapping nearby while a NearByContainerFragment
        // is shown leaves both the fragment and the highlight unchanged.
        if (!StringsKt.equals(name, newFragmentClassSimpleName, false)) {
            ActivityExtensionsKt.customeReplaceFrgment(this, R.id.tabFragmentContainer, fragment, true);
            // The highlight is posted with zero delay, so it runs in a later main-thread message
            // rather than inside this call. When called from onCreate, that is after the
            // navigation listener has been attached.
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    selectNavigationItem(HomeActivity.this, fragment);
                }
            }, 0);
        }
    }


    /**
     * Checks the bottom-bar item that matches the fragment's type. Any other fragment type, or a
     * missing bar, menu or item, leaves the current selection unchanged.
     */
    private final void highlightNavItem(Fragment fragment) {
        MenuItem findItem;
        if (fragment instanceof NearByContainerFragment) {
            BottomNavigationView bottomNavigationView = this.bottomNavigation;
            if (bottomNavigationView == null) {
                return;
            }
            Menu menu = bottomNavigationView.getMenu();
            if (menu == null) {
                return;
            }
            findItem = menu.findItem(R.id.nearby);
            if (findItem == null) {
                return;
            }
        } else if (fragment instanceof TripPlannerFragment) {
            BottomNavigationView bottomNavigationView2 = this.bottomNavigation;
            if (bottomNavigationView2 == null) {
                return;
            }
            Menu menu2 = bottomNavigationView2.getMenu();
            if (menu2 == null) {
                return;
            }
            findItem = menu2.findItem(R.id.tripplanner);
            if (findItem == null) {
                return;
            }
        } else if (fragment instanceof RoutesFragment) {
            BottomNavigationView bottomNavigationView3 = this.bottomNavigation;
            if (bottomNavigationView3 == null) {
                return;
            }
            Menu menu3 = bottomNavigationView3.getMenu();
            if (menu3 == null) {
                return;
            }
            findItem = menu3.findItem(R.id.routes);
            if (findItem == null) {
                return;
            }
        } else if (fragment instanceof FaresFragment) {
            BottomNavigationView bottomNavigationView4 = this.bottomNavigation;
            if (bottomNavigationView4 == null) {
                return;
            }
            Menu menu4 = bottomNavigationView4.getMenu();
            if (menu4 == null) {
                return;
            }
            findItem = menu4.findItem(R.id.fares);
            if (findItem == null) {
                return;
            }
        } else if (!(fragment instanceof ProfileFragment)) {
            return;
        } else {
            BottomNavigationView bottomNavigationView5 = this.bottomNavigation;
            if (bottomNavigationView5 == null) {
                return;
            }
            Menu menu5 = bottomNavigationView5.getMenu();
            if (menu5 == null) {
                return;
            }
            findItem = menu5.findItem(R.id.profile);
            if (findItem == null) {
                return;
            }
        }
        findItem.setChecked(true);
    }

    /**
     * Only rewrites the stored login status to the first-time value; the screen shown stays the
     * same.
     */
    public final void logOut() {
        CommonUtils.shared.saveString("userLoginStatus", "userUsingAppForFirstTime");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        Menu menu;
        Menu menu2;
        super.onActivityResult(requestCode, resultCode, data);
        // 152 is the request code the profile tab uses when it starts RegistrationActivity for a
        // user who skipped login.
        if (requestCode == 152) {
            // Any status other than "userCompletedLogin", including an empty or missing one, falls
            // through to the nearby tab below.
            if (Intrinsics.areEqual(CommonUtils.shared.getStringPref("userLoginStatus", ""), "userCompletedLogin")) {
                BottomNavigationView bottomNavigationView2 = this.bottomNavigation;
                // The item is checked directly here, because showFragment only posts its own
                // highlight when the fragment class actually changes.
                if (!(bottomNavigationView2 == null || (menu2 = bottomNavigationView2.getMenu()) == null)) {
                    MenuItem findItem = menu2.findItem(R.id.profile);
                    if (findItem != null) {
                        findItem.setChecked(true);
                    }
                }
                showFragment(new ProfileFragment(), true);
                return;
            }
            BottomNavigationView bottomNavigationView3 = this.bottomNavigation;
            if (!(bottomNavigationView3 == null || (menu = bottomNavigationView3.getMenu()) == null)) {
                MenuItem findItem2 = menu.findItem(R.id.nearby);
                if (findItem2 != null) {
                    findItem2.setChecked(true);
                }
            }
            showFragment(new NearByContainerFragment(), true);
        }
    }

    // A second back press within two seconds closes the app.
    @Override
    public void onBackPressed() {
        // ApiClient.reset runs before finishAffinity closes this activity and the ones below it in
        // the same task.
        if (backPressedOnce) {
            ApiClient.reset();
            finishAffinity();
        } else {
            CommonUtils.Helpers helpers = CommonUtils.shared;
            String string = getString(R.string.press_again_exit_msg);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.press_again_exit_msg)");
            helpers.showCenteredToast(string);
        }
        // Set after both branches, so the toast from a first press opens a 2000 ms window in which
        // the next press exits.
        this.backPressedOnce = true;
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                setBackPressedOnce(HomeActivity.this, false);
            }
        }, 2000);
    }

    /**
     * Maps each bottom-bar item id to its fragment. Returning true lets the bar mark the tapped
     * item as selected; false for an unknown id leaves the selection as it was.
     */
    private final BottomNavigationView.OnNavigationItemSelectedListener navigationListener = new BottomNavigationView.OnNavigationItemSelectedListener() {
        @Override
        public final boolean onNavigationItemSelected(MenuItem menuItem) {
            Intrinsics.checkNotNullParameter(menuItem, "item");
            switch (menuItem.getItemId()) {
                case R.id.fares:
                    showFragment(new FaresFragment(), true);
                    return true;
                case R.id.nearby:
                    showFragment(new NearByContainerFragment(), true);
                    return true;
                case R.id.profile:
                    // Only the exact status "userSkipedLogin" diverts to registration, and the
                    // outcome returns through onActivityResult with 152. Any other status,
                    // including empty, opens the profile directly.
                    if (Intrinsics.areEqual(CommonUtils.shared.getStringPref("userLoginStatus", ""), "userSkipedLogin")) {
                        startActivityForResult(new Intent(HomeActivity.this, RegistrationActivity.class), 152);
                    } else {
                        showFragment(new ProfileFragment(), true);
                    }
                    return true;
                case R.id.routes:
                    showFragment(new RoutesFragment(), true);
                    return true;
                case R.id.tripplanner:
                    showFragment(new TripPlannerFragment(), true);
                    return true;
                default:
                    return false;
            }
        }
    };

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // The cast below requires activity_home to produce a MainTabsBaseBinding.
        ViewDataBinding contentView = DataBindingUtil.setContentView(this, (int) R.layout.activity_home);
        Intrinsics.checkNotNullExpressionValue(contentView, "DataBindingUtil.setConte…, R.layout.activity_home)");
        MainTabsBaseBinding mainTabsBaseBinding = (MainTabsBaseBinding) contentView;
        this.binding = mainTabsBaseBinding;
        if (mainTabsBaseBinding == null) {
            Intrinsics.throwUninitializedPropertyAccessException("lBinding");
        }
        BottomNavigationView bottomNavigationView = mainTabsBaseBinding.navigation;
        this.bottomNavigation = bottomNavigationView;
        if (bottomNavigationView != null) {
            // A null tint list makes the bar draw the menu icons in their own colors instead of
            // tinting them.
            bottomNavigationView.setItemIconTintList(null);
        }
        // The first fragment is shown before the listener is attached, so this switch goes through
        // showFragment directly and not through a tab selection.
        showInitialFragment();
        BottomNavigationView bottomNavigationView2 = this.bottomNavigation;
        if (bottomNavigationView2 != null) {
            bottomNavigationView2.setOnNavigationItemSelectedListener(this.navigationListener);
        }
    }
}
