/*
 * Turns a failed route request into an error ApiResult and posts it to the LiveData that
 * RouteRepository handed out. It runs on the main thread because the repository observes results
 * there, and setValue requires that thread.
 */
package com.lannedor.citybus.route;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

import io.reactivex.functions.Consumer;

import java.util.List;

final class RouteErrorConsumer<T> implements Consumer<Throwable> {
    final MutableLiveData liveData;

    RouteErrorConsumer(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override
    public final void accept(Throwable throwable) {
        ApiResult<List<BusRoute>> result = new ApiResult<List<BusRoute>>();
        result.fromError(throwable);
        liveData.setValue(result);
    }
}
