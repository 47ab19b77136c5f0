/*
 * Success handler for ProfileRepository.requestOtp. It wraps the OtpGenerateResponse in a new
 * success ApiResult and sets it on the LiveData that the repository first filled with a loading
 * result, on the main thread.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.viewmodel.OtpGenerateResponse;

final class RequestOtpSuccess<T> implements io.reactivex.functions.Consumer<OtpGenerateResponse> {
    final MutableLiveData liveData;

    RequestOtpSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(OtpGenerateResponse otpGenerateResponse) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(otpGenerateResponse);
        target.setValue(apiResult);
    }
}
