package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class FeedbackSuccess<T> implements f.a.n.c<Boolean> {
    final p liveData;

    FeedbackSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(Boolean result) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        // The server's Boolean is passed on as it is, so a FALSE reply still counts as a success.
        apiResult.setSuccess(result);
        target.j(apiResult);
    }
}
