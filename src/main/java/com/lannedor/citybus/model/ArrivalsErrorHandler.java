/*
 * Receives the failure of the arrivals request and posts an ApiResult built by fromError from that
 * Throwable to the LiveData, replacing the loading value the repository set before subscribing.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class ArrivalsErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    final MutableLiveData liveData;

    ArrivalsErrorHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles arrivals error
     */
    @Override
    public final void accept(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.postValue(result);
    }
}
