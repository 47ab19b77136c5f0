package com.lannedor.citybus.route;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

import io.reactivex.functions.Consumer;

import java.util.List;

/**
 * Turns any request failure into an error result on the same response the loading result went to.
 */
final class RouteErrorConsumer<T> implements Consumer<Throwable> {
    final p liveData;

    RouteErrorConsumer(p liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable throwable) {
        ApiResult<List<BusRoute>> result = new ApiResult<List<BusRoute>>();
        result.fromError(throwable);
        liveData.j(result);
    }
}
