/*
 * Error handler for ProfileRepository.getProfile. It publishes the failure only when the LiveData
 * does not already hold a SUCCESS result.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;

final class ProfileError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    ProfileError(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Throwable error) {
        // The value is null or in the loading state when getProfile found no cached passenger;
        // when a cached profile seeded it as SUCCESS, the error is dropped and that profile stays
        // shown.
        ApiResult apiResult = (ApiResult) this.liveData.getValue();
        // A profile that is already shown stays when the refresh fails
        if ((apiResult != null ? apiResult.getState() : null) != LoadState.SUCCESS) {
            MutableLiveData target = this.liveData;
            ApiResult apiResult2 = new ApiResult();
            apiResult2.fromError(error);
            target.setValue(apiResult2);
        }
    }
}
