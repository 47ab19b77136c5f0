/*
 * Starts a route request and returns a LiveData that first holds a loading result and later a
 * success or error result. The request runs on an io thread. Its result arrives on the main thread
 * at RouteLoadConsumer or RouteErrorConsumer, and both write into that same LiveData; each
 * subscription goes into the shared CompositeDisposable.
 */
package com.lannedor.citybus.route;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.GeoJsonResponse;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * Route Repository class.
 *
 */
public final class RouteRepository {

    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Must be called on the main thread, since it calls setValue directly; each call creates a new
     * LiveData and a new request.
     */
    public MutableLiveData<ApiResult<List<BusRoute>>> loadRoutes() {
        MutableLiveData response = new MutableLiveData<ApiResult<List<BusRoute>>>();

        ApiResult<List<BusRoute>> result = new ApiResult<List<BusRoute>>();
        result.setLoading();

        response.setValue(result);

        Disposable disposable = ApiClient.getPyService()
                .getRoutes(new RouteInput())
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new RouteLoadConsumer<GeoJsonResponse<BusRoute, ArrayList<Double>>>(response), new RouteErrorConsumer<Throwable>(response));

        disposables.add(disposable);

        return response;
    }
}
