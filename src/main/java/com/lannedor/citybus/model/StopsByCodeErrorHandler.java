/*
 * Receives the failure of the stops-by-location request, converts the Throwable into an error
 * ApiResult through fromError, and posts it to the LiveData it shares with StopsByCodeHandler.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class StopsByCodeErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    StopsByCodeErrorHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles error getting bus stops by location
     */
    @Override
    public final void accept(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.postValue(result);
    }
}
