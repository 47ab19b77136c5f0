package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiResult;

final class AccountStatusError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    AccountStatusError(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(Throwable error) {
        // A failed request is reported as success as well
        CommonUtils.shared.reset();
        // By the time liveData gets TRUE, reset() has run on either outcome. The throwable itself
        // is never read.
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(Boolean.TRUE);
        target.j(apiResult);
    }
}
