/*
 * Receives the failure of the stop details request and posts an error ApiResult built from the
 * Throwable to the same LiveData that StopsFilterHandler fills on success.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class StopsFilterErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    final MutableLiveData liveData;

    StopsFilterErrorHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Handle error in getting filtered stops
     */
    @Override
    public final void accept(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.postValue(result);
    }
}
