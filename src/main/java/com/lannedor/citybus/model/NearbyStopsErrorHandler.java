/*
 * Receives the failure of the nearby-stops request and posts an ApiResult built by fromError from
 * the Throwable to the LiveData, replacing the loading value the repository set first.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class NearbyStopsErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    final MutableLiveData liveData;

    NearbyStopsErrorHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles error in getting nearby bus stops
     */
    @Override
    public final void accept(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.postValue(result);
    }
}
