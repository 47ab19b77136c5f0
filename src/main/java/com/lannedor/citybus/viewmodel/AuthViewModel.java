/*
 * Gives the screens one ViewModel for the OTP and sign-up flow: each request method checks its
 * argument and hands it to a single AuthRepository, returning that call's LiveData. It also holds
 * the phone number, country code, email and OTP as plain fields for as long as the ViewModel
 * lives, and disposes the repository's requests when it is cleared.
 */
package com.lannedor.citybus.viewmodel;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.appmaster.Nationality;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AuthViewModel extends ViewModel {
    private final AuthRepository repository = new AuthRepository();
    private String phoneNumber;
    private String countryCode;
    private String email;
    /**
     * The OTP starts as an empty string and setOtp rejects null, so getOtp never returns null; the
     * other three fields start null and accept null.
     */
    private String otp = "";

    public final MutableLiveData<ApiResult<SignUpOrLoginResponse>> confirmOtp(OtpConfirmRequest otpConfirmRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpConfirmRequestModel, "otpConfirmRequestModel");
        // Each call returns a new LiveData, so callers must observe the returned object rather
        // than one from an earlier call.
        return this.repository.confirmOtp(otpConfirmRequestModel);
    }

    public final MutableLiveData<ApiResult<OtpGenerateResponse>> generateOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        return this.repository.generateOtp(otpGenerateRequestModel);
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final MutableLiveData<ApiResult<ArrayList<Nationality>>> getCities() {
        return this.repository.getCities();
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final String getOtp() {
        return this.otp;
    }

    public final MutableLiveData<ApiResult<OtpGenerateResponse>> resendOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        return this.repository.resendOtp(otpGenerateRequestModel);
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setOtp(String otp) {
        Intrinsics.checkParameterIsNotNull(otp, "<set-?>");
        this.otp = otp;
    }

    public final MutableLiveData<ApiResult<SignUpOrLoginResponse>> signUp(SignUpRequest signUpRequestModel) {
        Intrinsics.checkParameterIsNotNull(signUpRequestModel, "signUpRequestModel");
        return this.repository.signUp(signUpRequestModel);
    }

    @Override
    protected void onCleared() {
        // Disposes in-flight requests when the ViewModel is destroyed, so their callbacks no
        // longer set values on LiveData whose observers are gone.
        this.repository.clear();
        super.onCleared();
    }
}
