package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Any getCities failure becomes an error result, with no check of the earlier state, unlike
 * ProfileError.
 */
final class CitiesError<T> implements f.a.n.c<Throwable> {
    final p liveData;

    CitiesError(p liveData) {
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
