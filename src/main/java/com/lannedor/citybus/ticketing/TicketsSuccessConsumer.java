/*
 * Wraps the loaded list of bus tickets in a success ApiResult and sets it on the live data passed
 * in. accept takes a raw Object and casts it to List unchecked, so any other value throws
 * ClassCastException.
 */
package com.lannedor.citybus.ticketing;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

final class TicketsSuccessConsumer
    implements io.reactivex.functions.Consumer
{
    final MutableLiveData liveData;

    TicketsSuccessConsumer(MutableLiveData p1)
    {
        liveData = p1;
    }

    @Override
    public void accept(Object obj)
    {
        onTicketsLoaded((List) obj);
    }

    public final void onTicketsLoaded(List<BusTicketsDetails> list)
    {
        MutableLiveData p1 = liveData;
        ApiResult apiresult = new ApiResult();
        apiresult.setSuccess(list);
        p1.setValue(apiresult);
    }
}
