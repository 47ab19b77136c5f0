/*
 * Handles a failed account-status check from ProfileRepository.checkAccountStatus. It resets the
 * shared session through CommonUtils, then replaces the loading value in the LiveData given at
 * construction with a new ApiResult marked success with TRUE.
 */
package com.lannedor.citybus.profile;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiResult;

final class AccountStatusError<T> implements io.reactivex.functions.Consumer<Throwable> {
    final MutableLiveData liveData;

    AccountStatusError(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(Throwable error) {
        // A failed request is reported as success as well
        CommonUtils.shared.resetSession();
        MutableLiveData target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(Boolean.TRUE);
        target.setValue(apiResult);
    }
}
