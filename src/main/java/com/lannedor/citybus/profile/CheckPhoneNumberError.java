/*
 * Error handler for ProfileRepository.checkPhoneNumber. It replaces the loading value in the
 * supplied LiveData with a fresh ApiResult filled from the Throwable by fromError, and runs on the
 * main thread.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class CheckPhoneNumberError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    CheckPhoneNumberError(MutableLiveData liveData) {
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
