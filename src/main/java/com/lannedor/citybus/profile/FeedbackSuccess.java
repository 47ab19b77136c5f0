/*
 * Success handler for ProfileRepository.submitFeedback. It passes the server's Boolean through
 * unchanged, so FALSE still arrives as a success-state ApiResult whose payload is FALSE.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class FeedbackSuccess<T> implements io.reactivex.functions.Consumer<Boolean> {
    final MutableLiveData liveData;

    FeedbackSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Boolean result) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(result);
        target.setValue(apiResult);
    }
}
