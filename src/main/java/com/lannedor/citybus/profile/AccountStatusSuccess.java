/*
 * Handles a completed account-status check. It ignores the returned Boolean, resets the shared
 * session, and publishes a success ApiResult holding TRUE, which is the same value
 * AccountStatusError publishes when the request fails.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiResult;

final class AccountStatusSuccess<T> implements io.reactivex.functions.Consumer<Boolean> {
    final MutableLiveData liveData;

    AccountStatusSuccess(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Boolean result) {
        CommonUtils.shared.resetSession();
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(Boolean.TRUE);
        target.setValue(apiResult);
    }
}
