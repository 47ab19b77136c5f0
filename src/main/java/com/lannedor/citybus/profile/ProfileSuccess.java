package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

final class ProfileSuccess<T> implements f.a.n.c<ProfileDetail> {
    final p liveData;

    ProfileSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(ProfileDetail profileDetail) {
        // The fetched profile is saved through DatabaseManager before liveData gets it, in the
        // same order as UpdateProfileSuccess.
        DatabaseManager.saveUser$default(profileDetail, false, 2, null);
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profileDetail);
        target.j(apiResult);
    }
}
