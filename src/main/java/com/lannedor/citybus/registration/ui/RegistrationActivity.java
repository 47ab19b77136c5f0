/*
 * Hosts the login, OTP confirmation and sign-up fragments in one container and switches between
 * them as login states are passed to onLoginEvent. Each switch replaces the container content
 * through customeReplaceFrgment, and showFragmentByName then has a fresh instance of that fragment
 * class configure the header on the shared binding. Completion states save "userCompletedLogin"
 * under the "userLoginStatus" preference and finish, opening HomeActivity unless the user had
 * earlier skipped login. Back presses pop the fragment back stack; at its bottom a skipped-login
 * user leaves at once, and anyone else must press twice within two seconds, tracked by
 * exitPending.
 */
package com.lannedor.citybus.registration.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProvider;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.FragmentContainerBinding;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.DualActionListener;
import com.lannedor.citybus.common.baseClass.MasterActivity;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.homepage.HomeActivity;
import com.lannedor.citybus.viewmodel.AuthViewModel;

import kotlin.jvm.internal.Intrinsics;

/**
 * Registration screen
 */
public final class RegistrationActivity extends MasterActivity {

    /**
     * Binding instance to access UI components
     */
    private FragmentContainerBinding binding;

    /**
     * Indicates status of exit
     */
    private boolean exitPending;

    /**
     * ViewModel for registration
     */
    private final kotlin.Lazy<AuthViewModel> viewModel = kotlin.LazyKt.lazy(new kotlin.jvm.functions.Function0<AuthViewModel>() {
        @Override
        public final AuthViewModel invoke() {
            // Built on first access to the Lazy and scoped to this activity by ViewModelProvider,
            // so the same instance is returned across configuration changes.
            return ((AuthViewModel) new ViewModelProvider(RegistrationActivity.this).get(AuthViewModel.class));
        }
    });

    /**
     * Static setter that lets the delayed Runnable in onBackPressed clear the double-press flag.
     */
    public static final void setExitPending(RegistrationActivity $this, boolean value) {
        $this.exitPending = value;
    }

    /**
     * Static entry used by the skip action of the header listener set in onCreate.
     */
    public static final void finishToHome(RegistrationActivity $this) {
        $this.navigateToHome();
    }

    /**
     * Calls ApiClient.reset before starting HomeActivity; this activity is not finished here, so
     * each caller calls finish itself.
     */
    private final void navigateToHome() {
        ApiClient.reset();
        startActivity(new Intent(this, HomeActivity.class));
    }

    /**
     * Shows the screen for the given login state
     */
    public final void onLoginEvent(AppState.LoginState it) {
        Intrinsics.checkNotNullParameter(it, "it");
        // Replaced in each fragment case; the completion cases return early, so only a real
        // fragment's class name reaches showFragmentByName.
        Fragment fragment = new Fragment();
        // Indexing values() by ordinal gives back the same constant as it, so this switches on the
        // state itself.
        switch (AppState.LoginState.values()[it.ordinal()]) {
            // Unlike the OTP and sign-up cases, isVisible is left unchanged here.
            case DEFAULT:
                LoginFragment loginFragment = new LoginFragment();
                ActivityExtensionsKt.customeReplaceFrgment(this, R.id.flFragmentContainer, loginFragment, true);
                fragment = loginFragment;
                break;
            // isVisible is set to true before the OTP screen shows; onBackPressed sets it back to
            // false when an entry is popped.
            case OTP_GENERATED:
                OtpConfirmFragment otpConfirmFragment = new OtpConfirmFragment();
                Boolean bool = Boolean.TRUE;
                FragmentContainerBinding fragmentContainerBinding = binding;
                if (fragmentContainerBinding != null) {
                    fragmentContainerBinding.setIsVisible(bool);
                }
                ActivityExtensionsKt.customeReplaceFrgment(this, R.id.flFragmentContainer, otpConfirmFragment, true);
                fragment = otpConfirmFragment;
                break;
            case NEW_USER_LOGGINED:
                SignUpFragment signUpFragment = new SignUpFragment();
                Boolean bool2 = Boolean.TRUE;
                FragmentContainerBinding fragmentContainerBinding2 = binding;
                if (fragmentContainerBinding2 != null) {
                    fragmentContainerBinding2.setIsVisible(bool2);
                }
                ActivityExtensionsKt.customeReplaceFrgment(this, R.id.flFragmentContainer, signUpFragment, true);
                fragment = signUpFragment;
                break;
            // Returns directly so showFragmentByName is not reached after leaving for home.
            case USER_SKIPPED_LOGIN:
                navigateToHome();
                CommonUtils.shared.saveString("userLoginStatus", "userCompletedLogin");
                finish();
                return;
            case USER_SIGNEDIN:
            case EXCISTING_USER_LOGGEDIN:
                // If the saved status says login was skipped, the caller receives result 152 and
                // HomeActivity is not started; otherwise home is opened. In both paths the status
                // ends as userCompletedLogin.
                if (Intrinsics.areEqual(CommonUtils.shared.getStringPref("userLoginStatus", ""), "userSkipedLogin")) {
                    setResult(152);
                } else {
                    CommonUtils.shared.saveString("userLoginStatus", "userCompletedLogin");
                    navigateToHome();
                }
                CommonUtils.shared.saveString("userLoginStatus", "userCompletedLogin");
                finish();
                setResult(-1);
                return;
            default:
                return;
        }
        showFragmentByName(fragment.getClass().getName());
    }

    /**
     * Compares the name against the three fragment class names and lets a new, never-attached
     * instance of the match configure the header on binding. A null or unmatched name changes
     * nothing, since Intrinsics.areEqual returns false for it.
     */
    public final void showFragmentByName(String name) {
        new LoginFragment();
        if (Intrinsics.areEqual(name, LoginFragment.class.getName())) {
            new LoginFragment().configureToolbar(binding);
            return;
        }
        new OtpConfirmFragment();
        if (Intrinsics.areEqual(name, OtpConfirmFragment.class.getName())) {
            new OtpConfirmFragment().configureHeader(binding);
            return;
        }
        new SignUpFragment();
        if (Intrinsics.areEqual(name, SignUpFragment.class.getName())) {
            new SignUpFragment().setupToolbar(binding);
        }
    }

    @Override
    public void onBackPressed() {
        // The false value written to isVisible by both popping branches.
        Boolean bool = false;
        FragmentManager fragmentManager = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager, "supportFragmentManager");
        int count = fragmentManager.getBackStackEntryCount();
        // Counts of 2 or more pop the top entry and hide the header view; 3 has its own branch but
        // runs the same steps.
        if (count == 3) {
            super.onBackPressed();
            FragmentContainerBinding fragmentContainerBinding = binding;
            if (fragmentContainerBinding != null) {
                fragmentContainerBinding.setIsVisible(bool);
            }
        } else if (count < 2) {
            // With fewer than two entries back leaves the screen: a skipped-login user is finished
            // with result 0, anyone else gets a toast first and needs a second press before
            // finishAffinity closes every activity in the task.
            if (Intrinsics.areEqual(CommonUtils.shared.getStringPref("userLoginStatus", ""), "userSkipedLogin")) {
                finish();
                setResult(0);
            } else if (exitPending) {
                finishAffinity();
            } else {
                String string = getString(R.string.press_again_exit_msg);
                Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.press_again_exit_msg)");
                (CommonUtils.shared).showCenteredToast(string);
            }
            // Set on every bottom-level press, then cleared 2000 ms later. Example: press at 0 s
            // shows the toast, a press at 1.5 s exits, but a press at 2.5 s only shows the toast
            // again.
            exitPending = true;
            new Handler().postDelayed(new Runnable() {
                @Override
                public final void run() {
                    RegistrationActivity.setExitPending(RegistrationActivity.this, false);
                }
            }, 2000L);
            return;
        } else {
            super.onBackPressed();
            FragmentContainerBinding fragmentContainerBinding2 = binding;
            if (fragmentContainerBinding2 != null) {
                fragmentContainerBinding2.setIsVisible(bool);
            }
        }
        // After a pop, the header is reconfigured for the back-stack entry now on top, looked up
        // by that entry's name.
        FragmentManager fragmentManager2 = getSupportFragmentManager();
        FragmentManager fragmentManager3 = getSupportFragmentManager();
        Intrinsics.checkNotNullExpressionValue(fragmentManager3, "supportFragmentManager");
        FragmentManager.BackStackEntry backStackEntry = fragmentManager2.getBackStackEntryAt(fragmentManager3.getBackStackEntryCount() - 1);
        Intrinsics.checkNotNullExpressionValue(backStackEntry, "supportFragmentManager.g\u2026.backStackEntryCount - 1)");
        showFragmentByName(backStackEntry.getName());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must precede onLoginEvent, whose fragment and header calls use binding.
        binding = (FragmentContainerBinding) DataBindingUtil.setContentView(this, R.layout.activity_registration);

        // Opens on the login screen; a recreated activity keeps its restored fragments.
        if (savedInstanceState == null) {
            // Starting from DEFAULT puts the login fragment in the container and configures its
            // toolbar.
            onLoginEvent(AppState.LoginState.DEFAULT);
        }

        FragmentContainerBinding fragmentContainerBinding = binding;
        if (fragmentContainerBinding != null) {
            // Header listener: onStart behaves like the back button, onStop skips login.
            fragmentContainerBinding.setListener(new DualActionListener() {
                @Override
                public void onStart() {
                    onBackPressed();
                }

                @Override
                public void onStop() {
                    // Saved before leaving so later checks in onLoginEvent and onBackPressed find
                    // userSkipedLogin.
                    CommonUtils.shared.saveString("userLoginStatus", "userSkipedLogin");
                    RegistrationActivity.finishToHome(RegistrationActivity.this);
                    finish();
                }
            });
        }

    }
}
