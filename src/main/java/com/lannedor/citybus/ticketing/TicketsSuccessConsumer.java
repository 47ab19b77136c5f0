package com.lannedor.citybus.ticketing;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

final class TicketsSuccessConsumer
    implements f.a.n.c
{
    final p liveData;

    TicketsSuccessConsumer(p p1)
    {
        liveData = p1;
    }

    /**
     * The value is cast to a List without a check; any other type throws ClassCastException here.
     */
    @Override
    public void a(Object obj)
    {
        onTicketsLoaded((List) obj);
    }

    public final void onTicketsLoaded(List<BusTicketsDetails> list)
    {
        p p1 = liveData;
        ApiResult apiresult = new ApiResult();
        // A fresh result is built, so the loading object handed out earlier is left unchanged.
        apiresult.setSuccess(list);
        p1.j(apiresult);
    }
}
