/*
 * Success handler for ProfileRepository.getCities that publishes the received list as a success
 * ApiResult on the LiveData it was given.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

final class CitiesSuccess<T> implements io.reactivex.functions.Consumer {
    final MutableLiveData liveData;

    CitiesSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public void accept(Object cities) {
        // The consumer is raw, so the value arrives as Object and is cast without a check; a value
        // that is not a List throws ClassCastException here.
        handleCities((List) cities);
    }

    public final void handleCities(List<FeedbackReason> list) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(list);
        target.setValue(apiResult);
    }
}
