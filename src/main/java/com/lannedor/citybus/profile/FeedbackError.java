/*
 * Error handler for ProfileRepository.submitFeedback. It replaces the loading value in the
 * supplied LiveData with an ApiResult built from the Throwable by fromError, on the main thread.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;

final class FeedbackError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    FeedbackError(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Throwable error) {
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.fromError(error);
        target.setValue(apiResult);
    }
}
