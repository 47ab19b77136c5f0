/*
 * Receives the arrivals search response on the io scheduler thread and posts one ApiResult to the
 * LiveData: either a success carrying the response data, or an error.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.SearchSuccess;

final class ArrivalsHandler<T> implements io.reactivex.functions.Consumer<SearchSuccess> {

    final MutableLiveData liveData;

    ArrivalsHandler(MutableLiveData liveData) {
        this.liveData = liveData;
    }

    /**
     * Accepts arrivals response. Returns [SearchSuccess] arrivals list or error response if not successful.
     */
    @Override
    public final void accept(SearchSuccess response) {
        Integer status = response.getStatus();

        // Success needs a status of exactly 200 and non-null data; a null status, a 404, or a 200
        // with null data all fall through to the error result below.
        if (status != null && status.intValue() == 200) {
            if (response.getData() != null) {
                ApiResult result = new ApiResult();
                result.setSuccess(response.getData());
                this.liveData.postValue(result);
                return;
            }
        }

        ApiResult result = new ApiResult();
        // There is no Throwable for a bad response, so fromError is given null.
        result.fromError(null);
        this.liveData.postValue(result);
    }
}
