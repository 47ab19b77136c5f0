/*
 * Success handler for ProfileRepository.verifyOtp. It wraps the returned PassengerDetails in a new
 * success ApiResult without storing it, and sets it on the LiveData seeded with a loading value.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class VerifyOtpSuccess<T> implements io.reactivex.functions.Consumer<PassengerDetails> {
    final MutableLiveData liveData;

    VerifyOtpSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(PassengerDetails passengerDetails) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(passengerDetails);
        target.setValue(apiResult);
    }
}
