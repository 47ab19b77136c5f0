package com.lannedor.citybus.model;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Turns a failed route-details request into an error result that carries the throwable.
 */
final class RouteDetailsErrorHandler<T> implements f.a.n.c<Throwable> {

    final p liveData;

    RouteDetailsErrorHandler(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Handles error in getting route details
     */
    @Override
    public final void a(Throwable throwable) {
        ApiResult result = new ApiResult();
        result.fromError(throwable);
        this.liveData.h(result);
    }
}
