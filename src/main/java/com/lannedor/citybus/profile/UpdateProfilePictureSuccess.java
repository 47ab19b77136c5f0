/*
 * Success handler for ProfileRepository.updateProfilePicture. It wraps the returned
 * ProfilePicDetails in a new success ApiResult; unlike the profile handlers, it stores nothing
 * through DatabaseManager.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class UpdateProfilePictureSuccess<T> implements io.reactivex.functions.Consumer<ProfilePicDetails> {
    final MutableLiveData liveData;

    UpdateProfilePictureSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(ProfilePicDetails profilePicDetails) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profilePicDetails);
        target.setValue(apiResult);
    }
}
