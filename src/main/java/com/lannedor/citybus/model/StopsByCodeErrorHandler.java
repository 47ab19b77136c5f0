package com.lannedor.citybus.model;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Turns a failed stops-by-location request into an error result that carries the throwable.
 */
final class StopsByCodeErrorHandler<T> implements f.a.n.c<Throwable> {
    final p liveData;

    StopsByCodeErrorHandler(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles error getting bus stops by location
     */
    @Override
    public final void a(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.h(result);
    }
}
