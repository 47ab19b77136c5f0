package com.lannedor.citybus.model;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Turns a failed stop-filter request into an error result that carries the throwable.
 */
final class StopsFilterErrorHandler<T> implements f.a.n.c<Throwable> {

    final p liveData;

    StopsFilterErrorHandler(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Handle error in getting filtered stops
     */
    @Override
    public final void a(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.h(result);
    }
}
