package com.lannedor.citybus.model;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Turns a failed arrivals request into an error result that carries the throwable.
 */
final class ArrivalsErrorHandler<T> implements f.a.n.c<Throwable> {

    final p liveData;

    ArrivalsErrorHandler(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles arrivals error
     */
    @Override
    public final void a(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.h(result);
    }
}
