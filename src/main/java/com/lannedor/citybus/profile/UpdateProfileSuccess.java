/*
 * Success handler for ProfileRepository.updateProfile. It stores the ProfileDetail returned by the
 * server through DatabaseManager, then publishes that same object as a success ApiResult on the
 * LiveData the repository seeded with a loading value.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

final class UpdateProfileSuccess<T> implements io.reactivex.functions.Consumer<ProfileDetail> {
    final MutableLiveData liveData;

    UpdateProfileSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(ProfileDetail profileDetail) {
        // Storing comes first, so observers of the success value find the stored user already
        // matching what they receive.
        DatabaseManager.saveUser$default(profileDetail, false, 2, null);
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profileDetail);
        target.setValue(apiResult);
    }
}
