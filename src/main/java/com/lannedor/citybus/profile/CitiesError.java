/*
 * Error handler for ProfileRepository.getCities. It overwrites the loading value in the shared
 * LiveData with an ApiResult that fromError builds from the Throwable, so observers leave the
 * loading state.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class CitiesError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    CitiesError(MutableLiveData liveData) {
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
