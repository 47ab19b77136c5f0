package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;

final class ProfileError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    ProfileError(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(Throwable error) {
        // Only the current value is read. A null value, or any state except SUCCESS, is replaced
        // by this error.
        ApiResult apiResult = (ApiResult) this.liveData.d();
        // A profile that is already shown stays when the refresh fails
        if ((apiResult != null ? apiResult.getState() : null) != LoadState.SUCCESS) {
            p target = this.liveData;
            ApiResult apiResult2 = new ApiResult();
            apiResult2.fromError(error);
            target.j(apiResult2);
        }
    }
}
