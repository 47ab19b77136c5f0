package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

/**
 * Unlike the profile handlers, this saves nothing through DatabaseManager. The details only go to
 * liveData.
 */
final class ProfilePictureSuccess<T> implements f.a.n.c<ProfilePicDetails> {
    final p liveData;

    ProfilePictureSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(ProfilePicDetails profilePicDetails) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(profilePicDetails);
        target.j(apiResult);
    }
}
