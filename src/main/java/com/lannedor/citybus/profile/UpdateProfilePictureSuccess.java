package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class UpdateProfilePictureSuccess<T> implements f.a.n.c<ProfilePicDetails> {
    final p liveData;

    UpdateProfilePictureSuccess(p liveData) {
        this.liveData = liveData;
    }

    /**
     * The returned picture details go to liveData unchanged. Nothing is stored locally.
     */
    @Override // f.a.n.c
    public final void a(ProfilePicDetails profilePicDetails) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profilePicDetails);
        target.j(apiResult);
    }
}
