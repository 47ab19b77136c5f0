/*
 * The ViewModel through which screens start profile requests. Each request method forwards to one
 * ProfileRepository and returns that call's own LiveData, which reports loading, then success or
 * error. Because the repository owns every subscription, onCleared clears them when the ViewModel
 * is discarded, so no callback writes into LiveData for a finished screen.
 */
package com.lannedor.citybus.profile;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.ImageLoadTask;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpConfirmRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateRequest;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

import java.util.List;

public final class ProfileViewModel extends ViewModel {

    /**
     * One repository per ViewModel instance, so requests started here are cleared together and
     * those from other ViewModels are not affected.
     */
    private final ProfileRepository repository = new ProfileRepository();

    /**
     * Each call starts a new request and returns a new LiveData; repeated calls do not reuse or
     * cancel earlier ones.
     */
    public final MutableLiveData<ApiResult<OtpGenerateResponse>> requestOtp(OtpGenerateRequest requestOtp) {
        return repository.requestOtp(requestOtp);
    }

    public final MutableLiveData<ApiResult<OtpGenerateResponse>> checkPhoneNumber(OtpGenerateRequest phoneNumber) {
        return repository.checkPhoneNumber(phoneNumber);
    }

    public final MutableLiveData<ApiResult<PassengerDetails>> verifyOtp(OtpConfirmRequest verifyRequest) {
        return repository.verifyOtp(verifyRequest);
    }

    /**
     * May emit a cached passenger as success right away, before the network result arrives.
     */
    public final LiveData<ApiResult<ProfileDetail>> getProfile() {
        return repository.getProfile();
    }

    public final LiveData<ApiResult<List<FeedbackReason>>> getCities() {
        return repository.getCities();
    }

    public final MutableLiveData<ApiResult<Boolean>> submitFeedback(FeedbackDetails feedback) {
        return repository.submitFeedback(feedback);
    }

    public final MutableLiveData<ApiResult<ProfileDetail>> updateProfile(ProfileDetail profileDetail) {
        return repository.updateProfile(profileDetail);
    }

    public final MutableLiveData<ApiResult<ProfilePicDetails>> updateProfilePicture(ProfilePicDetails updateProfilePicRequest) {
        return repository.updateProfilePicture(updateProfilePicRequest);
    }

    public final LiveData<ApiResult<ProfilePicDetails>> getProfilePicture() {
        return repository.getProfilePicture();
    }

    public final MutableLiveData<ApiResult<Boolean>> checkAccountStatus() {
        return repository.checkAccountStatus();
    }

    /**
     * delayed true holds the success value back by one second; false posts it on the next
     * main-loop turn.
     */
    public final MutableLiveData<ApiResult<ProfileDetail>> saveProfileSettings(ProfileSettings profileDetail, boolean delayed) {
        return repository.saveProfileSettings(profileDetail, delayed);
    }

    /**
     * Not routed through the repository, so this load is not added to its disposables and
     * onCleared does not stop it.
     */
    public final void loadProfileImage(String picPath, AppCompatImageView imageViewProfileImage) {
        new ImageLoadTask(picPath, imageViewProfileImage, null).execute(new Void[0]);
    }

    @Override // androidx.lifecycle.ViewModel
    protected void onCleared() {
        // Disposes pending requests before the superclass teardown; their LiveData keep their last
        // value and get no further updates.
        repository.clear();
        super.onCleared();
    }
}
