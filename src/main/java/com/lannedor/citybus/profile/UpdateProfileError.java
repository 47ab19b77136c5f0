package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class UpdateProfileError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    UpdateProfileError(p liveData) {
        this.liveData = liveData;
    }

    /**
     * This handler saves nothing through DatabaseManager. The failure only goes to liveData as an
     * error.
     */
    @Override // f.a.n.c
    public final void a(Throwable error) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.j(apiResult);
    }
}
