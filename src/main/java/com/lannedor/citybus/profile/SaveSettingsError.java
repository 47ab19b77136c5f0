/*
 * Error handler for ProfileRepository.saveProfileSettings. It publishes the failure at once,
 * without the one-second hold that the success path can apply, as an ApiResult built from the
 * Throwable by fromError.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class SaveSettingsError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    SaveSettingsError(MutableLiveData liveData) {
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
