package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Turns any checkPhoneNumber failure into an error result on the caller's liveData.
 */
final class CheckPhoneNumberError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    CheckPhoneNumberError(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(Throwable error) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.j(apiResult);
    }
}
