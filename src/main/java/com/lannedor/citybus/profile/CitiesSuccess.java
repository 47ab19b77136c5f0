package com.lannedor.citybus.profile;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

final class CitiesSuccess<T> implements f.a.n.c {
    final p liveData;

    CitiesSuccess(p liveData) {
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public void a(Object cities) {
        // This is an unchecked cast. A value that is not a List throws ClassCastException here.
        handleCities((List) cities);
    }

    public final void handleCities(List<FeedbackReason> list) {
        p target = this.liveData;
        ApiResult apiResult = new ApiResult();
        apiResult.setSuccess(list);
        target.j(apiResult);
    }
}
