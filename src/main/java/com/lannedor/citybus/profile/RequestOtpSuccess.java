package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

/**
 * Hands the requestOtp reply to the caller's liveData as a success, unchanged, with nothing stored
 * locally.
 */
final class RequestOtpSuccess<T> implements f.a.n.c<OtpGenerateResponse> {
    final p liveData;

    RequestOtpSuccess(p liveData) {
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
