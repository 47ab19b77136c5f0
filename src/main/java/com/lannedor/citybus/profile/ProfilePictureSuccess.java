/*
 * Success handler for ProfileRepository.getProfilePicture. It wraps the returned ProfilePicDetails
 * in a new success ApiResult and sets it on the LiveData that the repository seeded with a loading
 * value.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class ProfilePictureSuccess<T> implements io.reactivex.functions.Consumer<ProfilePicDetails> {
    final MutableLiveData liveData;

    ProfilePictureSuccess(MutableLiveData liveData) {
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
