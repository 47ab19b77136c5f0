package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class RequestOtpError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    RequestOtpError(p liveData) {
        this.liveData = liveData;
    }

    /**
     * A failed OTP request ends the loading state with an error built from the throwable.
     */
    @Override // f.a.n.c
    public final void a(Throwable error) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.j(apiResult);
    }
}
