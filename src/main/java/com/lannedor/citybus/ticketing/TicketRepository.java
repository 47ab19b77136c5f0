/*
 * Starts the three ticketing requests and hands each caller a fresh MutableLiveData that moves
 * from loading to success or error. Each request runs on the io scheduler and delivers on the main
 * thread. It stays in one CompositeDisposable until it ends and untrack removes it, or until clear
 * disposes every request still running.
 */
package com.lannedor.citybus.ticketing;

import android.location.Location;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

public final class TicketRepository
{
    /**
     * Shared by all loads. clear disposes its members but, unlike dispose, leaves the container
     * open for later loads.
     */
    private final io.reactivex.disposables.CompositeDisposable disposables = new io.reactivex.disposables.CompositeDisposable();

    /**
     * The one-element array lets this action read the Disposable that subscribe returns only after
     * the chain is built; if nothing has been stored yet, the null check skips removal. delete
     * removes the entry without disposing it, since the request has already ended.
     */
    private io.reactivex.functions.Action untrack(final io.reactivex.disposables.Disposable[] request)
    {
        return new io.reactivex.functions.Action()
        {
            @Override
            public void run()
            {
                if (request[0] != null)
                {
                    disposables.delete(request[0]);
                }
            }
        };
    }

    // Each load posts a loading state first, then the result or the error of the request
    public final MutableLiveData<ApiResult<List<BusPassDetails>>> loadPasses()
    {
        MutableLiveData p1 = new MutableLiveData();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        // setValue runs synchronously before subscribing, so observers of the returned data see
        // loading before any result, and the load must be called on the main thread.
        p1.setValue(apiresult);
        final io.reactivex.disposables.Disposable[] request = new io.reactivex.disposables.Disposable[1];
        request[0] = ApiClient.getMainService().getBusPasses().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(PassesCompleteAction.INSTANCE).doFinally(untrack(request)).subscribe(new PassesSuccessConsumer(p1), new PassesErrorConsumer(p1));
        disposables.add(request[0]);
        return p1;
    }

    public final MutableLiveData<ApiResult<List<OfficeDetails>>> loadNearbyStops()
    {
        // The last location is read twice; with no fix, latitude and longitude are null, and the
        // request is still sent with those null values.
        Location location = ApiClient.getLastLocation();
        Double latitude = location != null ? Double.valueOf(location.getLatitude()) : null;
        Location location1 = ApiClient.getLastLocation();
        Double longitude = location1 != null ? Double.valueOf(location1.getLongitude()) : null;
        LocationDetails locationdetails = new LocationDetails(latitude, longitude, 0, 4, null);
        MutableLiveData p1 = new MutableLiveData();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        p1.setValue(apiresult);
        final io.reactivex.disposables.Disposable[] request = new io.reactivex.disposables.Disposable[1];
        request[0] = ApiClient.getMainService().getNearbyStops(locationdetails.getLatitude(), locationdetails.getLongitude()).subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(NearbyCompleteAction.INSTANCE).doFinally(untrack(request)).subscribe(new NearbySuccessConsumer(p1), new NearbyErrorConsumer(p1));
        disposables.add(request[0]);
        return p1;
    }

    public final MutableLiveData<ApiResult<List<BusTicketsDetails>>> loadTickets()
    {
        MutableLiveData p1 = new MutableLiveData();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        p1.setValue(apiresult);
        final io.reactivex.disposables.Disposable[] request = new io.reactivex.disposables.Disposable[1];
        request[0] = ApiClient.getMainService().getBusTickets().subscribeOn(io.reactivex.schedulers.Schedulers.io()).observeOn(io.reactivex.android.schedulers.AndroidSchedulers.mainThread()).doOnComplete(TicketsCompleteAction.INSTANCE).doFinally(untrack(request)).subscribe(new TicketsSuccessConsumer(p1), new TicketsErrorConsumer(p1));
        disposables.add(request[0]);
        return p1;
    }

    /**
     * Disposing in-flight requests stops their consumers, so any live data already returned keeps
     * whatever state it last held.
     */
    public final void clear()
    {
        disposables.clear();
    }
}
