package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

final class UpdateProfileSuccess<T> implements f.a.n.c<ProfileDetail> {
    final p liveData;

    UpdateProfileSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(ProfileDetail profileDetail) {
        // The profile saved and reported here is the one the server returned, not the one that was
        // sent.
        DatabaseManager.saveUser$default(profileDetail, false, 2, null);
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profileDetail);
        target.j(apiResult);
    }
}
