package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class SaveSettingsError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    SaveSettingsError(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Errors are reported at once. The delayed flag only affects the success path.
     */
    @Override // f.a.n.c
    public final void a(Throwable error) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.j(apiResult);
    }
}
