/*
 * Success handler for ProfileRepository.getProfile. It first stores the fresh ProfileDetail
 * through DatabaseManager, then wraps it in a success ApiResult that replaces the loading value or
 * the cached profile currently in the LiveData.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

final class ProfileSuccess<T> implements io.reactivex.functions.Consumer<ProfileDetail> {
    final MutableLiveData liveData;

    ProfileSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(ProfileDetail profileDetail) {
        // Saving happens before setValue, so an observer reacting to the success already finds the
        // updated user stored.
        DatabaseManager.saveUser$default(profileDetail, false, 2, null);
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profileDetail);
        target.setValue(apiResult);
    }
}
