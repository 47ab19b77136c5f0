/*
 * Error handler for ProfileRepository.getProfilePicture. It overwrites the loading value in the
 * supplied LiveData with an ApiResult built from the Throwable by fromError.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class ProfilePictureError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    ProfilePictureError(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Throwable error) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.setValue(apiResult);
    }
}
