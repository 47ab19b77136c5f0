/*
 * Lets the user edit the passenger's email inside NewEditProfileActivity. Factory.newInstance puts
 * the verified flag into the fragment arguments, and onCreate reads it back. onViewCreated fills
 * the field from ApiClient.getPassenger(), links text changes to the verify button's state and
 * sets the action that sends the typed text to updateProfileField. onAttach must run first so the
 * host activity is known. onResume and onPause move focus and the keyboard, and onResume also sets
 * the title.
 */
package com.lannedor.citybus.profile.ui.newProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.SettingsBindingBase;
import com.lannedor.citybus.common.ActionCallback;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.profile.ProfileDetail;

import java.util.Objects;

public final class EditEmailFragment extends Fragment {
    /**
     * Shared factory. It is the only code here that supplies the emailVerified argument that
     * onCreate requires.
     */
    public static final EditEmailFragment.Factory factory = new EditEmailFragment.Factory();
    /**
     * Copied from the arguments in onCreate and not changed afterwards. Each button update reads
     * it.
     */
    private boolean emailVerified;
    /**
     * Set in onAttach by casting the host context, so attaching to any other activity type throws
     * ClassCastException.
     */
    public NewEditProfileActivity profileActivity;
    public SettingsBindingBase binding;
    /**
     * Factory.newInstance writes the flag under this key and onCreate reads it back. Because both
     * use this same field, they always match.
     */
    private final String emailVerifiedKey = "emailVarified";

    @SuppressLint("CheckResult")
    private final void setupVerifyClick() {
        // Each text change becomes the TextView that raised it. On the main thread, the verify
        // button is then re-evaluated against that text and the stored flag.
        com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(this.binding.editTextEmail)
                .doOnError(PrintErrorConsumer.INSTANCE)
                .map(TextViewMapper.INSTANCE)
                .observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new io.reactivex.functions.Consumer<TextView>() {
                    @Override
                    public final void accept(TextView view) {
                        EditEmailFragment.this.updateVerifyButton(view.getText().toString(),
                                EditEmailFragment.this.emailVerified);
                    }
                });
    }

    // A verified address may only be re-verified once it is valid and differs from the stored one
    private final void updateVerifyButton(String email, boolean emailVerified) {
        // An unverified email keeps the button enabled and fully opaque. A verified one enables it
        // only for a valid address that differs from the stored one. For example, with a verified
        // stored address and unchanged text, the button is disabled at alpha 128.
        if (emailVerified) {
            if (CommonUtils.shared.isValidEmail(email)) {
                ProfileDetail passenger = ApiClient.getPassenger();
                String currentEmail = passenger != null ? passenger.getEmail() : null;
                CusBusEditText editText = this.binding.editTextEmail;
                // Compares against the field's current text, not the email argument.
                // Objects.equals also copes with a missing passenger or a null stored email.
                if (!Objects.equals(currentEmail, String.valueOf(editText.getText()))) {
                    Button verifyButton = this.binding.btnVerify;
                    verifyButton.setEnabled(true);
                    Drawable background = this.binding.btnVerify.getBackground();
                    background.setAlpha(255);
                    return;
                }
            }
            Button verifyButton = this.binding.btnVerify;
            verifyButton.setEnabled(false);
            Drawable background = this.binding.btnVerify.getBackground();
            // 128 is about half of the fully opaque 255, so a disabled button looks dimmed.
            background.setAlpha(128);
            return;
        }
        Button verifyButton = this.binding.btnVerify;
        verifyButton.setEnabled(true);
        Drawable background = this.binding.btnVerify.getBackground();
        background.setAlpha(255);
    }

    public final SettingsBindingBase getBinding() {
        return this.binding;
    }

    public final NewEditProfileActivity getProfileActivity() {
        return this.profileActivity;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.profileActivity = (NewEditProfileActivity) context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle arguments = this.getArguments();
        // Requires arguments set by Factory.newInstance. Without them getArguments returns null
        // and this line throws.
        this.emailVerified = arguments.getBoolean(this.emailVerifiedKey);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The other methods dereference binding, so they all depend on this having run first.
        this.binding = (SettingsBindingBase) DataBindingUtil.inflate(inflater, R.layout.fragment_edit_email_layout,
                container, false);
        return this.binding.getRoot();
    }

    @Override
    public void onPause() {
        // Dropping focus and hiding the keyboard keeps it from staying open once the fragment is
        // no longer in front.
        this.binding.editTextEmail.clearFocus();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            CusBusEditText editText = this.binding.editTextEmail;
            ActivityExtensionsKt.hideKeyboard(activity, editText);
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        this.binding.editTextEmail.requestFocus();
        FragmentActivity activity = this.getActivity();
        if (activity != null) {
            ActivityExtensionsKt.showKeyboard(activity, this.binding.editTextEmail);
        }
        NewEditProfileActivity editProfileActivity = this.profileActivity;
        String title = this.getString(R.string.profile_edit_email);
        // The activity title is set on every resume, so returning to this fragment shows its own
        // title again.
        editProfileActivity.setTitle(title);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // With no passenger the field stays empty, and the button is evaluated against that empty
        // text.
        if (ApiClient.getPassenger() != null) {
            EditText emailInput = this.binding.editTextEmail;
            ProfileDetail passenger = ApiClient.getPassenger();
            emailInput.setText(passenger != null ? passenger.getEmail() : null);
        }

        this.setupVerifyClick();
        CusBusEditText editText = this.binding.editTextEmail;
        // Sets the button state for the prefilled text right away, using the flag loaded in
        // onCreate.
        this.updateVerifyButton(String.valueOf(editText.getText()), this.emailVerified);
        // The action sends whatever text the field holds at that moment to the host activity's
        // updateProfileField.
        this.binding.setSettingsModel(new ActionCallback() {
            @Override
            public void onAction() {
                NewEditProfileActivity activity = EditEmailFragment.this.getProfileActivity();
                CusBusEditText emailText = EditEmailFragment.this.getBinding().editTextEmail;
                activity.updateProfileField(String.valueOf(emailText.getText()));
            }
        });
    }

    public static final class Factory {
        /**
         * Private, so the static factory field is the only instance.
         */
        private Factory() {
        }

        public final EditEmailFragment newInstance(boolean emailVerified) {
            EditEmailFragment newInstance = new EditEmailFragment();
            Bundle bundle = new Bundle();
            // emailVerifiedKey is an instance field, so the key is read from the new fragment
            // itself.
            bundle.putBoolean(newInstance.emailVerifiedKey, emailVerified);
            newInstance.setArguments(bundle);
            return newInstance;
        }
    }
}
