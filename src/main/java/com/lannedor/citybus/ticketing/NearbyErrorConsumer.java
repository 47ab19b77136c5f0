package com.lannedor.citybus.ticketing;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class NearbyErrorConsumer
    implements f.a.n.c<Throwable>
{
    final p liveData;

    NearbyErrorConsumer(p p1)
    {
        liveData = p1;
    }

    @Override
    public final void a(Throwable throwable)
    {
        // The failure becomes a fresh result through fromError, and the earlier loading object
        // stays as it was.
        p p1 = liveData;
        ApiResult apiresult = new ApiResult();
        apiresult.fromError(throwable);
        p1.j(apiresult);
    }
}
