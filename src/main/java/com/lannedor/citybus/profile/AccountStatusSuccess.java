package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.CommonUtils;
import com.lannedor.citybus.common.model.ApiResult;

final class AccountStatusSuccess<T> implements f.a.n.c<Boolean> {
    final p liveData;

    AccountStatusSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void a(Boolean result) {
        // The Boolean from the server is ignored. After the reset, TRUE is reported in every case.
        CommonUtils.shared.reset();
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(Boolean.TRUE);
        target.j(apiResult);
    }
}
