package com.lannedor.citybus.profile;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

import java.util.List;

/**
 * Each call builds a new liveData and returns it at once. It starts as loading; getProfile starts
 * with the cached passenger if there is one. The request result comes later through the matching
 * Success or Error class.
 */
public final class ProfileRepository {

    /**
     * Collects the subscriptions of the requests below so that clear() can act on all of them in
     * one call.
     */
    private final f.a.l.a disposables = new f.a.l.a();

    /**
     * A second call starts a second request and returns a different liveData, so observers of the
     * first call never see its result.
     */
    public final p<ApiResult<OtpGenerateResponse>> requestOtp(OtpGenerateRequest otpGenerateRequestModel) {
        p<ApiResult<OtpGenerateResponse>> liveData = new p<>();
        ApiResult<OtpGenerateResponse> apiResult = new ApiResult<>();
        apiResult.setLoading();
        // The loading state is set before the request is made, so it is the first value the caller
        // can read.
        liveData.j(apiResult);
        // EmptyAction is passed in this chain only, and it does nothing when run.
        f.a.l.b subscription = ApiClient.getMainService().requestOtp(otpGenerateRequestModel).p(f.a.q.a.a()).f(f.a.k.c.a.a()).e(EmptyAction.INSTANCE).l(new RequestOtpSuccess<>(liveData), new RequestOtpError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final LiveData<ApiResult<List<FeedbackReason>>> getCities() {
        p<ApiResult<List<FeedbackReason>>> liveData = new p<>();
        ApiResult<List<FeedbackReason>> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().getCities().p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new CitiesSuccess<>(liveData), new CitiesError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final p<ApiResult<PassengerDetails>> verifyOtp(OtpConfirmRequest verifyRequest) {
        p<ApiResult<PassengerDetails>> liveData = new p<>();
        ApiResult<PassengerDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        ApiClient.getMainService().verifyOtp(verifyRequest).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new VerifyOtpSuccess<>(liveData), new VerifyOtpError<>(liveData));
        return liveData;
    }

    public final p<ApiResult<OtpGenerateResponse>> checkPhoneNumber(OtpGenerateRequest phoneNumber) {
        p<ApiResult<OtpGenerateResponse>> liveData = new p<>();
        ApiResult<OtpGenerateResponse> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        ApiClient.getMainService().checkPhoneNumber(phoneNumber).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new CheckPhoneNumberSuccess<>(liveData), new CheckPhoneNumberError<>(liveData));
        return liveData;
    }

    public final p<ApiResult<Boolean>> submitFeedback(FeedbackDetails feedback) {
        p<ApiResult<Boolean>> liveData = new p<>();
        ApiResult<Boolean> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().submitFeedback(feedback).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new FeedbackSuccess<>(liveData), new FeedbackError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final LiveData<ApiResult<ProfileDetail>> getProfile() {
        p<ApiResult<ProfileDetail>> liveData = new p<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        // A cached passenger is shown at once as a success. ProfileError then keeps it if the
        // refresh fails, and ProfileSuccess replaces it with the fetched profile.
        if (ApiClient.getPassenger() != null) {
            apiResult.setSuccess(ApiClient.getPassenger());
        } else {
            apiResult.setLoading();
        }
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().getProfile().p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new ProfileSuccess<>(liveData), new ProfileError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final LiveData<ApiResult<ProfilePicDetails>> getProfilePicture() {
        p<ApiResult<ProfilePicDetails>> liveData = new p<>();
        ApiResult<ProfilePicDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().getProfilePicture().p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new ProfilePictureSuccess<>(liveData), new ProfilePictureError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final p<ApiResult<ProfileDetail>> updateProfile(ProfileDetail profileDetail) {
        p<ApiResult<ProfileDetail>> liveData = new p<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().updateProfile(profileDetail).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new UpdateProfileSuccess<>(liveData), new UpdateProfileError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final p<ApiResult<ProfilePicDetails>> updateProfilePicture(ProfilePicDetails updateProfilePicRequest) {
        p<ApiResult<ProfilePicDetails>> liveData = new p<>();
        ApiResult<ProfilePicDetails> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().updateProfilePicture(updateProfilePicRequest).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new UpdateProfilePictureSuccess<>(liveData), new UpdateProfilePictureError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    public final p<ApiResult<Boolean>> checkAccountStatus() {
        p<ApiResult<Boolean>> liveData = new p<>();
        ApiResult<Boolean> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().checkAccountStatus().p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new AccountStatusSuccess<>(liveData), new AccountStatusError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    /**
     * delayed goes to SaveSettingsSuccess. There it is passed to DatabaseManager.saveUser and also
     * holds the result back for 1000 ms.
     */
    public final p<ApiResult<ProfileDetail>> saveProfileSettings(ProfileSettings profileSettings, boolean delayed) {
        p<ApiResult<ProfileDetail>> liveData = new p<>();
        ApiResult<ProfileDetail> apiResult = new ApiResult<>();
        apiResult.setLoading();
        liveData.j(apiResult);
        f.a.l.b subscription = ApiClient.getMainService().saveProfileSettings(profileSettings).p(f.a.q.a.a()).f(f.a.k.c.a.a()).l(new SaveSettingsSuccess<>(delayed, liveData), new SaveSettingsError<>(liveData));
        this.disposables.d(subscription);
        return liveData;
    }

    /**
     * Called from ProfileViewModel.onCleared. It acts on every subscription that was added to
     * disposables.
     */
    public final void clear() {
        this.disposables.b();
    }
}
