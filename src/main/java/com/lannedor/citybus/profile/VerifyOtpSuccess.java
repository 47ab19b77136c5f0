package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

final class VerifyOtpSuccess<T> implements f.a.n.c<PassengerDetails> {
    final p liveData;

    VerifyOtpSuccess(p liveData) {
        this.liveData = liveData;
    }

    /**
     * Hands the verifyOtp reply to the caller's liveData as a success, with nothing saved locally.
     */
    @Override // f.a.n.c
    public final void a(PassengerDetails passengerDetails) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(passengerDetails);
        target.j(apiResult);
    }
}
