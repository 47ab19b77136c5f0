/*
 * Lets the user edit the profile's phone number and country code inside NewEditProfileActivity.
 * onCreateView inflates the binding, and onViewCreated fills both fields from the saved passenger,
 * subscribes two RxBinding text streams and installs the button handler. Any change to either
 * field reruns updateGenerateOtpButton, which enables generateOtp only for a valid number whose
 * number or code differs from the saved profile. The confirm action opens CountryCodeActivity, and
 * its result comes back through onActivityResult into tvCountryCode and the flag hint. The cancel
 * action passes "code-number" to the activity's checkPhoneNumber, and onResume and onPause show
 * and hide the keyboard.
 */
package com.lannedor.citybus.profile.ui.newProfile;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.NameEditBaseBinding;
import com.lannedor.citybus.common.ActivityExtensionsKt;
import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.DualActionCallback;
import com.lannedor.citybus.common.ValidationUtil;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.profile.ProfileDetail;
import com.lannedor.citybus.appmaster.CountryModel;
import com.lannedor.citybus.registration.ui.CountryCodeActivity;

import kotlin.jvm.internal.Intrinsics;

public final class EditPhoneFragment extends Fragment {
    /**
     * Set in onCreateView. Until then every access through getBinding or the null checks below
     * throws UninitializedPropertyAccessException, so no view work can happen before inflation.
     */
    public NameEditBaseBinding binding;
    /**
     * Assigned in onAttach by casting the context, so this fragment can only be attached to a
     * NewEditProfileActivity; any other host fails with ClassCastException.
     */
    public NewEditProfileActivity newEditProfileActivity;

    @SuppressLint("CheckResult")
    private final void setupClickListeners() {
        NameEditBaseBinding viewDataBinding = this.binding;
        if(viewDataBinding != null) {
            // Each phone edit is mapped to its TextView and delivered on the main thread, because
            // the consumer reads the text and changes the button state, which must happen on the
            // UI thread. doOnError only prints the stack trace and does not recover the stream.
            com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(viewDataBinding.etPhoneNumber).doOnError(PhoneErrorLogger.INSTANCE).map(PhoneTextMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<TextView>() {
                @Override
                public final void accept(TextView it) {
                    EditPhoneFragment editPhoneFragment = EditPhoneFragment.this;
                    Intrinsics.checkNotNullExpressionValue(it, "it");
                    // The current phone text is passed on, so validity is checked against exactly
                    // what the user typed.
                    editPhoneFragment.updateGenerateOtpButton(it.getText().toString());
                }
            });
            NameEditBaseBinding viewDataBinding2 = this.binding;
            if(viewDataBinding2 != null) {
                // A second stream watches the country code view. The phone number is valid or not
                // whatever the code, but the differs-from-profile test also compares codes, so a
                // code change alone must re-evaluate the button.
                com.jakewharton.rxbinding2.widget.RxTextView.textChangeEvents(viewDataBinding2.tvCountryCode).doOnError(CountryErrorLogger.INSTANCE).map(CountryTextMapper.INSTANCE).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).subscribe(new io.reactivex.functions.Consumer<TextView>() {
                    @Override
                    public final void accept(TextView it) {
                        EditPhoneFragment editPhoneFragment = EditPhoneFragment.this;
                        AppCompatEditText phoneInput = editPhoneFragment.getBinding().etPhoneNumber;
                        Intrinsics.checkNotNullExpressionValue(phoneInput, "binding.etPhoneNumber");
                        // The event's view is the country code view, so the phone text is read
                        // from the binding instead; String.valueOf turns a null Editable into the
                        // string "null" rather than failing.
                        editPhoneFragment.updateGenerateOtpButton(String.valueOf(phoneInput.getText()));
                    }
                });
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * phoneData is used only for the validity check; the comparison with the saved profile reads
     * the input view directly. Only a valid number makes a change to the number or the code enable
     * the button; an invalid number always disables it.
     */
    private final void updateGenerateOtpButton(String phoneData) {
        String finalPhoneNo = null;
        String prevCountry = null;
        // The button is only enabled for a valid number that differs from the saved profile
        checkChanged:
        if (ValidationUtil.Companion.isValidPhoneNumber(phoneData)) {
            ProfileDetail passenger = ApiClient.getPassenger();
            if (passenger != null) {
                finalPhoneNo = passenger.getPhoneNumber();
            }
            NameEditBaseBinding viewDataBinding = this.binding;
            if (viewDataBinding != null) {
                AppCompatEditText phoneInput = viewDataBinding.etPhoneNumber;
                Intrinsics.checkNotNullExpressionValue(phoneInput, "binding.etPhoneNumber");
                // The double negation reduces to "saved number equals typed number". Only in that
                // case does the code comparison run; a different number goes straight to enabling.
                if (!(!Intrinsics.areEqual(finalPhoneNo, String.valueOf(phoneInput.getText())))) {
                    ProfileDetail passenger2 = ApiClient.getPassenger();
                    if (passenger2 != null) {
                        prevCountry = passenger2.getCountryCode();
                    }
                    NameEditBaseBinding viewDataBinding2 = this.binding;
                    if (viewDataBinding2 != null) {
                        AppCompatTextView countryCodeView = viewDataBinding2.tvCountryCode;
                        Intrinsics.checkNotNullExpressionValue(countryCodeView, "binding.tvCountryCode");
                        // Example: the saved number and code both match the fields, so the break
                        // jumps to the disabling block. If the same number is kept but the code is
                        // changed, the test fails and the button is enabled.
                        if (Intrinsics.areEqual(prevCountry, countryCodeView.getText().toString())) {
                            break checkChanged;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
                // Enabled state: the button becomes clickable and its background fully opaque
                // (alpha 255). The return stops the code from reaching the disabling block after
                // the labelled block.
                NameEditBaseBinding viewDataBinding3 = this.binding;
                if (viewDataBinding3 != null) {
                    Button button = viewDataBinding3.generateOtp;
                    Intrinsics.checkNotNullExpressionValue(button, "binding.generateOtp");
                    button.setEnabled(true);
                    NameEditBaseBinding viewDataBinding4 = this.binding;
                    if (viewDataBinding4 != null) {
                        Button button2 = viewDataBinding4.generateOtp;
                        Intrinsics.checkNotNullExpressionValue(button2, "binding.generateOtp");
                        Drawable background = button2.getBackground();
                        Intrinsics.checkNotNullExpressionValue(background, "binding.generateOtp.background");
                        background.setAlpha(255);
                        return;
                    }
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Reached for an invalid number, or by the break when nothing changed. The button is
        // disabled and its background drawn at alpha 128, roughly half opacity, as a visual cue.
        NameEditBaseBinding viewDataBinding5 = this.binding;
        if (viewDataBinding5 != null) {
            Button button3 = viewDataBinding5.generateOtp;
            Intrinsics.checkNotNullExpressionValue(button3, "binding.generateOtp");
            button3.setEnabled(false);
            NameEditBaseBinding viewDataBinding6 = this.binding;
            if (viewDataBinding6 != null) {
                Button button4 = viewDataBinding6.generateOtp;
                Intrinsics.checkNotNullExpressionValue(button4, "binding.generateOtp");
                Drawable background2 = button4.getBackground();
                Intrinsics.checkNotNullExpressionValue(background2, "binding.generateOtp.background");
                background2.setAlpha(128);
                return;
            }
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns the binding or throws if onCreateView has not run yet. The anonymous handlers use
     * this getter because they run later, on user action.
     */
    public final NameEditBaseBinding getBinding() {
        NameEditBaseBinding viewDataBinding = this.binding;
        if(viewDataBinding != null) {
            return viewDataBinding;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    /**
     * Returns the host set in onAttach, or throws if the fragment was never attached.
     */
    public final NewEditProfileActivity getNewEditProfileActivity() {
        NewEditProfileActivity newEditProfileActivity = this.newEditProfileActivity;
        if(newEditProfileActivity != null) {
            return newEditProfileActivity;
        }
        Intrinsics.throwUninitializedPropertyAccessException("newEditProfileActivity");
        throw null;
    }

    /**
     * Handles only results for request code 111, the one used when onConfirm starts
     * CountryCodeActivity. -1 is Activity.RESULT_OK, so a cancelled picker leaves the fields
     * unchanged.
     */
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 111 && resultCode == -1) {
            NameEditBaseBinding viewDataBinding = this.binding;
            if(viewDataBinding != null) {
                TextView countryCodeView = viewDataBinding.tvCountryCode;
                Intrinsics.checkNotNullExpressionValue(countryCodeView, "binding.tvCountryCode");
                String str = null;
                // Writing the new code fires the country code text stream, which re-evaluates the
                // generateOtp button with the new code. A missing data intent sets the text to
                // null.
                countryCodeView.setText(data != null ? data.getStringExtra("dataCode") : null);
                if (data != null) {
                    str = data.getStringExtra("dataFlag");
                }
                NameEditBaseBinding viewDataBinding2 = this.binding;
                if(viewDataBinding2 != null) {
                    // The flag icon from the "dataFlag" extra is stored as the binding's hint
                    // variable, matching how onViewCreated sets the flag from findCountryByCode.
                    viewDataBinding2.setHint(str);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    public void onAttach(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        super.onAttach(context);
        // The cast ties the fragment to this host type; onResume and the cancel handler depend on
        // this field being set.
        this.newEditProfileActivity = (NewEditProfileActivity) context;
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(inflater, "inflater");
        // The inflated binding is stored before its root is returned, so onViewCreated and later
        // callbacks can use it.
        ViewDataBinding inflated = DataBindingUtil.inflate(inflater, R.layout.fragment_edit_phone_layout, container, false);
        Intrinsics.checkNotNullExpressionValue(inflated, "DataBindingUtil.inflate(…        container, false)");
        NameEditBaseBinding viewDataBinding = (NameEditBaseBinding) inflated;
        this.binding = viewDataBinding;
        if(viewDataBinding != null) {
            return viewDataBinding.getRoot();
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public void onPause() {
        NameEditBaseBinding viewDataBinding = this.binding;
        if(viewDataBinding != null) {
            // Focus is cleared and the keyboard hidden before super.onPause, so the soft keyboard
            // does not stay open when another screen or fragment takes over.
            viewDataBinding.etPhoneNumber.clearFocus();
            FragmentActivity activity = getActivity();
            if (activity != null) {
                NameEditBaseBinding viewDataBinding2 = this.binding;
                if(viewDataBinding2 != null) {
                    CusBusEditText cusBusEditText = viewDataBinding2.etPhoneNumber;
                    Intrinsics.checkNotNullExpressionValue(cusBusEditText, "binding.etPhoneNumber");
                    // Skipped when the fragment is no longer attached to an activity, since there
                    // is then no activity to hide the keyboard from.
                    ActivityExtensionsKt.hideKeyboard(activity, cusBusEditText);
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            super.onPause();
            return;
        }
        Intrinsics.throwUninitializedPropertyAccessException("binding");
        throw null;
    }

    public void onResume() {
        super.onResume();
        NewEditProfileActivity newEditProfileActivity = this.newEditProfileActivity;
        if(newEditProfileActivity != null) {
            String string = getString(R.string.profile_edit_phone);
            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.profile_edit_phone)");
            // Each time this fragment becomes visible it sets the shared toolbar title. This
            // requires onAttach to have run, or the else branch throws.
            newEditProfileActivity.setToolbarTitle(string);
            NameEditBaseBinding viewDataBinding = this.binding;
            if(viewDataBinding != null) {
                viewDataBinding.etPhoneNumber.requestFocus();
                FragmentActivity activity = getActivity();
                if (activity != null) {
                    NameEditBaseBinding viewDataBinding2 = this.binding;
                    if(viewDataBinding2 != null) {
                        // Focusing the phone input and showing the keyboard lets the user start
                        // typing as soon as the screen appears.
                        ActivityExtensionsKt.showKeyboard(activity, viewDataBinding2.etPhoneNumber);
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("newEditProfileActivity");
            throw null;
        }
    }

    public void onViewCreated(View view, Bundle savedInstanceState) {
        Intrinsics.checkNotNullParameter(view, "view");
        super.onViewCreated(view, savedInstanceState);
        NameEditBaseBinding viewDataBinding = this.binding;
        if(viewDataBinding != null) {
            EditText editText = viewDataBinding.etPhoneNumber;
            Intrinsics.checkNotNullExpressionValue(editText, "binding.etPhoneNumber");
            Context context = getContext();
            // Default country code, used when there is no saved passenger or the passenger has no
            // country code.
            String code = "+965";
            // If getContext() returns null, null is passed as the AssetManager and loading the
            // font fails, so this relies on the fragment being attached.
            editText.setTypeface(Typeface.createFromAsset(context != null ? context.getAssets() : null, "font/roboto_regular.ttf"));
            if (ApiClient.getPassenger() != null) {
                NameEditBaseBinding viewDataBinding2 = this.binding;
                if(viewDataBinding2 != null) {
                    EditText editText2 = viewDataBinding2.etPhoneNumber;
                    ProfileDetail passenger = ApiClient.getPassenger();
                    // Prefilling the field with the saved number is what makes the first check in
                    // updateGenerateOtpButton treat the number as unchanged, so the button starts
                    // disabled.
                    editText2.setText(passenger != null ? passenger.getPhoneNumber() : null);
                    ProfileDetail passenger2 = ApiClient.getPassenger();
                    if ((passenger2 != null ? passenger2.getCountryCode() : null) != null) {
                        ProfileDetail passenger3 = ApiClient.getPassenger();
                        // The null check just above makes the saved code non-null here;
                        // checkNotNull asserts this before the value is written to the view.
                        code = passenger3 != null ? passenger3.getCountryCode() : null;
                        Intrinsics.checkNotNull(code);
                    }
                    NameEditBaseBinding viewDataBinding3 = this.binding;
                    if(viewDataBinding3 != null) {
                        TextView countryCodeView = viewDataBinding3.tvCountryCode;
                        Intrinsics.checkNotNullExpressionValue(countryCodeView, "binding.tvCountryCode");
                        countryCodeView.setText(code);
                        NameEditBaseBinding viewDataBinding4 = this.binding;
                        if(viewDataBinding4 != null) {
                            // The flag comes from looking up the country by its code; an unknown
                            // code gives a null country and so a null hint instead of an
                            // exception.
                            CountryModel country = CommonUtilsKt.findCountryByCode(code);
                            viewDataBinding4.setHint(country != null ? country.getFlagIcon() : null);
                        } else {
                            Intrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                    } else {
                        Intrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            // The listeners are attached only after both fields are prefilled, so the prefill does
            // not go through the streams.
            setupClickListeners();
            NameEditBaseBinding viewDataBinding5 = this.binding;
            if(viewDataBinding5 != null) {
                AppCompatEditText phoneInput = viewDataBinding5.etPhoneNumber;
                Intrinsics.checkNotNullExpressionValue(phoneInput, "binding.etPhoneNumber");
                // The button state is set explicitly here so that it is correct from the first
                // frame, before the user edits anything.
                updateGenerateOtpButton(String.valueOf(phoneInput.getText()));
                NameEditBaseBinding viewDataBinding6 = this.binding;
                if(viewDataBinding6 != null) {
                    viewDataBinding6.setHandler(new DualActionCallback() {
                        @Override
                        public void onCancelAction() {
                            // Joins the code and number with a hyphen, e.g. a code shown as "+1"
                            // and a number "5550100" give "+1-5550100", and passes this to the
                            // host. Both are read when the action fires, so they reflect the
                            // latest edits.
                            NewEditProfileActivity newEditProfileActivity = EditPhoneFragment.this.getNewEditProfileActivity();
                            AppCompatTextView countryCodeView = EditPhoneFragment.this.getBinding().tvCountryCode;
                            Intrinsics.checkNotNullExpressionValue(countryCodeView, "binding.tvCountryCode");
                            String countryCode = countryCodeView.getText().toString();
                            AppCompatEditText phoneInput = EditPhoneFragment.this.getBinding().etPhoneNumber;
                            Intrinsics.checkNotNullExpressionValue(phoneInput, "binding.etPhoneNumber");
                            newEditProfileActivity.checkPhoneNumber(countryCode + "-" + phoneInput.getText());
                        }

                        @Override
                        public void onConfirm() {
                            Intent intent = new Intent(EditPhoneFragment.this.getActivity(), CountryCodeActivity.class);
                            // Request code 111 must match the check in onActivityResult, or the
                            // chosen country code would never be applied.
                            EditPhoneFragment.this.startActivityForResult(intent, 111);
                        }
                    });
                } else {
                    Intrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            } else {
                Intrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } else {
            Intrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
    }
}
