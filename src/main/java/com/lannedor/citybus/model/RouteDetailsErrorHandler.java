/*
 * Receives the failure of the live bus details request, wraps the Throwable in an ApiResult
 * through fromError and posts it, replacing the loading value set when the request started.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class RouteDetailsErrorHandler<T> implements io.reactivex.functions.Consumer<Throwable> {

    final MutableLiveData liveData;

    RouteDetailsErrorHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles error in getting route details
     */
    @Override
    public final void accept(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.postValue(result);
    }
}
