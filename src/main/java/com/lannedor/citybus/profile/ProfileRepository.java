/*
 * Starts each profile-related network call and exposes its progress as LiveData of ApiResult.
 * Every method follows the same pattern. It creates a fresh MutableLiveData and sets an initial
 * value synchronously, usually loading. It then subscribes to the ApiClient main-service call,
 * doing the work on the io scheduler and observing on the Android main thread, and passes the
 * LiveData to a matching pair of success and error consumers that overwrite the value. All
 * subscriptions collect in one CompositeDisposable that clear() disposes.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

import java.util.List;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Each call returns its own LiveData, so two calls to the same method never share a result;
 * callers must observe the object that call returned.
 */
public final class ProfileRepository {

    /**
     * Holds every in-flight subscription so clear() can drop them together; after clear, a pending
     * request never reaches its consumer and its LiveData keeps whatever value it held last.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * MutableLiveData.setValue must run on the main thread, so this method and its siblings must
     * be called from there; the consumers later call setValue again, which the
     * observeOn(mainThread) step makes valid.
     */
    public final MutableLiveData<ApiResult<OtpGenerateResponse>> requestOtp(OtpGenerateRequest otpGenerateRequestModel) {
        MutableLiveData<ApiResult<OtpGenerateResponse>> liveData = new MutableLiveData<>();
        ApiResult<OtpGenerateResponse> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        // doOnComplete adds the no-op EmptyAction; results still arrive only through
        // RequestOtpSuccess or RequestOtpError, both of which write into liveData.
        Disposable subscription = ApiClient.getMainService().requestOtp(otpGenerateRequestModel).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).doOnComplete(EmptyAction.INSTANCE).subscribe(new RequestOtpSuccess<>(liveData), new RequestOtpError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Returned as read-only LiveData, unlike most siblings, so callers cannot push values into it
     * themselves.
     */
    public final LiveData<ApiResult<List<FeedbackReason>>> getCities() {
        MutableLiveData<ApiResult<List<FeedbackReason>>> liveData = new MutableLiveData<>();
        ApiResult<List<FeedbackReason>> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().getCities().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CitiesSuccess<>(liveData), new CitiesError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Publishes loading, then PassengerDetails through VerifyOtpSuccess or an error through
     * VerifyOtpError.
     */
    public final MutableLiveData<ApiResult<PassengerDetails>> verifyOtp(OtpConfirmRequest verifyRequest) {
        MutableLiveData<ApiResult<PassengerDetails>> liveData = new MutableLiveData<>();
        ApiResult<PassengerDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().verifyOtp(verifyRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new VerifyOtpSuccess<>(liveData), new VerifyOtpError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Same flow as requestOtp but against the checkPhoneNumber endpoint, with its own consumer
     * pair and without the completion action.
     */
    public final MutableLiveData<ApiResult<OtpGenerateResponse>> checkPhoneNumber(OtpGenerateRequest phoneNumber) {
        MutableLiveData<ApiResult<OtpGenerateResponse>> liveData = new MutableLiveData<>();
        ApiResult<OtpGenerateResponse> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().checkPhoneNumber(phoneNumber).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new CheckPhoneNumberSuccess<>(liveData), new CheckPhoneNumberError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Publishes loading, then the server's Boolean through FeedbackSuccess, or the failure through
     * FeedbackError.
     */
    public final MutableLiveData<ApiResult<Boolean>> submitFeedback(FeedbackDetails feedback) {
        MutableLiveData<ApiResult<Boolean>> liveData = new MutableLiveData<>();
        ApiResult<Boolean> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().submitFeedback(feedback).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new FeedbackSuccess<>(liveData), new FeedbackError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Unlike the other methods, the first value here can already be a success: when ApiClient
     * holds a cached passenger, observers get it at once and the network result replaces it later.
     */
    public final LiveData<ApiResult<ProfileDetail>> getProfile() {
        MutableLiveData<ApiResult<ProfileDetail>> liveData = new MutableLiveData<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        // getPassenger is called twice; both calls must return the same non-null object for the
        // seeded success to match the check.
        if (ApiClient.getPassenger() != null) {
            apiResult.setSuccess(ApiClient.getPassenger());
        } else {
            apiResult.setLoading();
        }
        liveData.setValue(apiResult);
        // ProfileSuccess stores and publishes the fresh profile; ProfileError only publishes when
        // the current state is not SUCCESS, so a seeded cache survives a failed refresh.
        Disposable subscription = ApiClient.getMainService().getProfile().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfileSuccess<>(liveData), new ProfileError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Publishes loading, then the picture details or the error, through the ProfilePicture
     * consumers.
     */
    public final LiveData<ApiResult<ProfilePicDetails>> getProfilePicture() {
        MutableLiveData<ApiResult<ProfilePicDetails>> liveData = new MutableLiveData<>();
        ApiResult<ProfilePicDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().getProfilePicture().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new ProfilePictureSuccess<>(liveData), new ProfilePictureError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * On success, UpdateProfileSuccess also stores the returned profile through DatabaseManager
     * before publishing it.
     */
    public final MutableLiveData<ApiResult<ProfileDetail>> updateProfile(ProfileDetail profileDetail) {
        MutableLiveData<ApiResult<ProfileDetail>> liveData = new MutableLiveData<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().updateProfile(profileDetail).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateProfileSuccess<>(liveData), new UpdateProfileError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Sends the picture request and publishes the returned ProfilePicDetails or the error.
     */
    public final MutableLiveData<ApiResult<ProfilePicDetails>> updateProfilePicture(ProfilePicDetails updateProfilePicRequest) {
        MutableLiveData<ApiResult<ProfilePicDetails>> liveData = new MutableLiveData<>();
        ApiResult<ProfilePicDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().updateProfilePicture(updateProfilePicRequest).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new UpdateProfilePictureSuccess<>(liveData), new UpdateProfilePictureError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * Both outcomes end as success with TRUE, because AccountStatusSuccess and AccountStatusError
     * each reset the session and publish TRUE.
     */
    public final MutableLiveData<ApiResult<Boolean>> checkAccountStatus() {
        MutableLiveData<ApiResult<Boolean>> liveData = new MutableLiveData<>();
        ApiResult<Boolean> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        Disposable subscription = ApiClient.getMainService().checkAccountStatus().subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new AccountStatusSuccess<>(liveData), new AccountStatusError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * delayed travels to SaveSettingsSuccess, which passes it to DatabaseManager.saveUser and uses
     * it to hold the success value back by 1000 ms instead of 0.
     */
    public final MutableLiveData<ApiResult<ProfileDetail>> saveProfileSettings(ProfileSettings profileSettings, boolean delayed) {
        MutableLiveData<ApiResult<ProfileDetail>> liveData = new MutableLiveData<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.setValue(apiResult);
        // SaveSettingsSuccess receives delayed as well as the LiveData; the error path ignores
        // delayed and publishes at once.
        Disposable subscription = ApiClient.getMainService().saveProfileSettings(profileSettings).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new SaveSettingsSuccess<>(delayed, liveData), new SaveSettingsError<>(liveData));
        this.disposables.add(subscription);
        return liveData;
    }

    /**
     * clear rather than dispose keeps the CompositeDisposable usable, so the repository can still
     * start new calls afterwards.
     */
    public final void clear() {
        this.disposables.clear();
    }
}
