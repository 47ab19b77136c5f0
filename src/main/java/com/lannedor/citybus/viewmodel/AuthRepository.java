package com.lannedor.citybus.viewmodel;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.AppPreferences;
import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.appmaster.Nationality;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class AuthRepository {
    private final f.a.l.a disposables = new f.a.l.a();

    public final p<ApiResult<SignUpOrLoginResponse>> confirmOtp(OtpConfirmRequest otpConfirmRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpConfirmRequestModel, "otpConfirmRequestModel");
        final p result = new p();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.j(loading);
        f.a.l.b disposable = ApiClient.getMainService()
                .confirmOtp(otpConfirmRequestModel)
                .p(f.a.q.a.a())
                .f(f.a.k.c.a.a())
                .e(() -> { })
                .l((SignUpOrLoginResponse response) -> {
                    // A registered user's token and details are stored right away
                    if (response.getAccessToken() != null) {
                        response.isUserRegistered();
                        if (response.isUserRegistered()) {
                            AppPreferences.instance.putString("authToken", response.getAccessToken());
                            CommonUtils.saveUserDetails(response.getPassengerDetails(), false, 2, null);
                        }
                    }
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.j(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.setError(error);
                    result.j(failure);
                });
        disposables.d(disposable);
        return result;
    }

    public final p<ApiResult<OtpGenerateResponse>> generateOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        final p result = new p();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.j(loading);
        f.a.l.b disposable = ApiClient.getMainService()
                .generateOtp(otpGenerateRequestModel)
                .p(f.a.q.a.a())
                .f(f.a.k.c.a.a())
                .e(() -> { })
                .l((OtpGenerateResponse response) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.j(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.setError(error);
                    result.j(failure);
                });
        disposables.d(disposable);
        return result;
    }

    public final p<ApiResult<ArrayList<Nationality>>> getCities() {
        final p result = new p();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.j(loading);
        f.a.l.b disposable = ApiClient.getMainService()
                .getCities(true)
                .p(f.a.q.a.a())
                .f(f.a.k.c.a.a())
                .e(() -> { })
                .l((ArrayList<Nationality> list) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(list);
                    result.j(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.setError(error);
                    result.j(failure);
                });
        disposables.d(disposable);
        return result;
    }

    public final void clear() {
        disposables.b();
    }

    public final p<ApiResult<OtpGenerateResponse>> resendOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        final p result = new p();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.j(loading);
        f.a.l.b disposable = ApiClient.getMainService()
                .resendOtp(otpGenerateRequestModel)
                .p(f.a.q.a.a())
                .f(f.a.k.c.a.a())
                .e(() -> { })
                .l((OtpGenerateResponse response) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.j(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.setError(error);
                    result.j(failure);
                });
        disposables.d(disposable);
        return result;
    }

    public final p<ApiResult<SignUpOrLoginResponse>> signUp(SignUpRequest signUpRequestModel) {
        Intrinsics.checkParameterIsNotNull(signUpRequestModel, "signUpRequestModel");
        final p result = new p();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.j(loading);
        f.a.l.b disposable = ApiClient.getMainService()
                .signUp(signUpRequestModel)
                .p(f.a.q.a.a())
                .f(f.a.k.c.a.a())
                .e(() -> { })
                .l((SignUpOrLoginResponse response) -> {
                    if (response.getAccessToken() != null && response.getPassengerDetails() != null) {
                        AppPreferences.instance.putString("authToken", response.getAccessToken());
                        CommonUtils.saveUserDetails(response.getPassengerDetails(), false, 2, null);
                    }
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.j(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.setError(error);
                    result.j(failure);
                });
        disposables.d(disposable);
        return result;
    }
}
