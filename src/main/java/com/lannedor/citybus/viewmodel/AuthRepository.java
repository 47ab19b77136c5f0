/*
 * Runs the sign-in and sign-up network calls through ApiClient's main service and hands each
 * outcome to the caller as a LiveData of ApiResult. Every request method follows one pattern: make
 * a new MutableLiveData, set a loading result at once, run the call on the RxJava io scheduler,
 * observe on the Android main thread, and then replace the value with a success or with a failure
 * built from the error. confirmOtp and signUp also store the access token under "authToken" and
 * pass the passenger details to DatabaseManager.saveUser before posting success. All subscriptions
 * go into one CompositeDisposable that clear() disposes.
 */
package com.lannedor.citybus.viewmodel;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.AppPreferences;
import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.appmaster.Nationality;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public final class AuthRepository {
    /**
     * Shared by all request methods; once clear() disposes what it holds, responses that arrive
     * later never reach their LiveData.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    public final MutableLiveData<ApiResult<SignUpOrLoginResponse>> confirmOtp(OtpConfirmRequest otpConfirmRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpConfirmRequestModel, "otpConfirmRequestModel");
        // A fresh LiveData for each call, so each caller observes only its own request and earlier
        // results are not shared.
        final MutableLiveData result = new MutableLiveData();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        // LiveData.setValue must run on the main thread, so these request methods must be called
        // from it; the loading value is visible before any network work starts.
        result.setValue(loading);
        // subscribeOn(io) keeps the request off the main thread, and observeOn(mainThread) lets
        // the callbacks below call setValue.
        Disposable disposable = ApiClient.getMainService()
                .confirmOtp(otpConfirmRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { })
                .subscribe((SignUpOrLoginResponse response) -> {
                    // A registered user's token and details are stored right away
                    if (response.getAccessToken() != null) {
                        response.isUserRegistered();
                        // Storing happens only when the token is non-null and the user is reported
                        // as registered; an unregistered user still gets the success result below
                        // with nothing stored.
                        if (response.isUserRegistered()) {
                            AppPreferences.instance.putString("authToken", response.getAccessToken());
                            DatabaseManager.saveUser(response.getPassengerDetails(), false);
                        }
                    }
                    // Success is posted for every response that arrives, whatever its registration
                    // state.
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.setValue(success);
                }, (Throwable error) -> {
                    // A failed call replaces the loading value with a failure that fromError
                    // builds from the throwable, so observers see loading and then success or
                    // failure unless clear() runs first.
                    ApiResult failure = new ApiResult();
                    failure.fromError(error);
                    result.setValue(failure);
                });
        // Registered so clear() can stop this request; without it the subscription would keep
        // running after its owner is gone.
        disposables.add(disposable);
        return result;
    }

    public final MutableLiveData<ApiResult<OtpGenerateResponse>> generateOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        final MutableLiveData result = new MutableLiveData();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.setValue(loading);
        Disposable disposable = ApiClient.getMainService()
                .generateOtp(otpGenerateRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { })
                .subscribe((OtpGenerateResponse response) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.setValue(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.fromError(error);
                    result.setValue(failure);
                });
        disposables.add(disposable);
        return result;
    }

    public final MutableLiveData<ApiResult<ArrayList<Nationality>>> getCities() {
        final MutableLiveData result = new MutableLiveData();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.setValue(loading);
        Disposable disposable = ApiClient.getMainService()
                .getCities(true)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { })
                .subscribe((ArrayList<Nationality> list) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(list);
                    result.setValue(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.fromError(error);
                    result.setValue(failure);
                });
        disposables.add(disposable);
        return result;
    }

    public final void clear() {
        // clear() disposes the current subscriptions but leaves the container usable, so later
        // requests on the same repository still run.
        disposables.clear();
    }

    public final MutableLiveData<ApiResult<OtpGenerateResponse>> resendOtp(OtpGenerateRequest otpGenerateRequestModel) {
        Intrinsics.checkParameterIsNotNull(otpGenerateRequestModel, "otpGenerateRequestModel");
        final MutableLiveData result = new MutableLiveData();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.setValue(loading);
        Disposable disposable = ApiClient.getMainService()
                .resendOtp(otpGenerateRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { })
                .subscribe((OtpGenerateResponse response) -> {
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.setValue(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.fromError(error);
                    result.setValue(failure);
                });
        disposables.add(disposable);
        return result;
    }

    public final MutableLiveData<ApiResult<SignUpOrLoginResponse>> signUp(SignUpRequest signUpRequestModel) {
        Intrinsics.checkParameterIsNotNull(signUpRequestModel, "signUpRequestModel");
        final MutableLiveData result = new MutableLiveData();
        ApiResult loading = new ApiResult();
        loading.setLoading();
        result.setValue(loading);
        Disposable disposable = ApiClient.getMainService()
                .signUp(signUpRequestModel)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .doOnComplete(() -> { })
                .subscribe((SignUpOrLoginResponse response) -> {
                    // Unlike confirmOtp, sign-up stores data only when both the token and the
                    // passenger details are non-null, and it does not check isUserRegistered.
                    if (response.getAccessToken() != null && response.getPassengerDetails() != null) {
                        AppPreferences.instance.putString("authToken", response.getAccessToken());
                        DatabaseManager.saveUser(response.getPassengerDetails(), false);
                    }
                    ApiResult success = new ApiResult();
                    success.setSuccess(response);
                    result.setValue(success);
                }, (Throwable error) -> {
                    ApiResult failure = new ApiResult();
                    failure.fromError(error);
                    result.setValue(failure);
                });
        disposables.add(disposable);
        return result;
    }
}
