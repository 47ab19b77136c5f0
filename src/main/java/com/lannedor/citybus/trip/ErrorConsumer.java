/*
 * Turns any Throwable from an Rx stream into an ApiResult filled by fromError and sets it on the
 * given LiveData; setValue must run on the main thread.
 */
package com.lannedor.citybus.trip;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

import io.reactivex.functions.Consumer;

final class ErrorConsumer<T> implements Consumer<Throwable> {
    final MutableLiveData<ApiResult<T>> liveData;

    ErrorConsumer(MutableLiveData<ApiResult<T>> liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable t) {
        ApiResult<T> result = new ApiResult<>();
        result.fromError(t);
        liveData.setValue(result);
    }
}
