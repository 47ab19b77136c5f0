package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class ProfilePictureError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    ProfilePictureError(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Replaces the loading state with the error. Unlike ProfileError, it does not check for an
     * earlier success.
     */
    @Override // f.a.n.c
    public final void a(Throwable error) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.j(apiResult);
    }
}
