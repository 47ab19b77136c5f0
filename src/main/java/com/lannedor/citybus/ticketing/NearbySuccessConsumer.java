package com.lannedor.citybus.ticketing;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

final class NearbySuccessConsumer
    implements f.a.n.c
{
    final p liveData;

    NearbySuccessConsumer(p p1)
    {
        liveData = p1;
    }

    /**
     * The value is cast to a List without a check; any other type throws ClassCastException here.
     */
    @Override
    public void a(Object obj)
    {
        onNearbyLoaded((List) obj);
    }

    public final void onNearbyLoaded(List<NearbyStop> list)
    {
        p p1 = liveData;
        ApiResult apiresult = new ApiResult();
        // A fresh result is built, so the loading object handed out earlier is left unchanged.
        apiresult.setSuccess(list);
        p1.j(apiresult);
    }
}
