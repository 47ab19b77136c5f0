package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

/**
 * Hands the checkPhoneNumber reply, unchanged, to the liveData that ProfileRepository returned for
 * that call.
 */
final class CheckPhoneNumberSuccess<T> implements f.a.n.c<OtpGenerateResponse> {
    final p liveData;

    CheckPhoneNumberSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(OtpGenerateResponse otpGenerateResponse) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(otpGenerateResponse);
        target.j(apiResult);
    }
}
