/*
 * Turns a failed bus-tickets request into an error ApiResult via fromError and sets it on the live
 * data passed in. setValue needs the main thread, which the repository's observeOn provides.
 */
package com.lannedor.citybus.ticketing;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class TicketsErrorConsumer
    implements io.reactivex.functions.Consumer<Throwable>
{
    final MutableLiveData liveData;

    TicketsErrorConsumer(MutableLiveData p1)
    {
        liveData = p1;
    }

    @Override
    public final void accept(Throwable throwable)
    {
        MutableLiveData p1 = liveData;
        ApiResult apiresult = new ApiResult();
        apiresult.fromError(throwable);
        p1.setValue(apiresult);
    }
}
