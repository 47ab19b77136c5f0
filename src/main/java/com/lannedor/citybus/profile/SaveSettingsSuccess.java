/*
 * Success handler for ProfileRepository.saveProfileSettings. It stores the returned profile
 * through DatabaseManager with the delayed flag, then posts a success ApiResult onto the main
 * thread after 1000 ms when delayed is true, or after 0 ms otherwise.
 */
package com.lannedor.citybus.profile;

import android.os.Handler;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

final class SaveSettingsSuccess<T> implements io.reactivex.functions.Consumer<ProfileDetail> {
    final boolean delayed;
    final MutableLiveData liveData;

    SaveSettingsSuccess(boolean delayed, MutableLiveData liveData) {
        this.delayed = delayed;
        this.liveData = liveData;
    }

    @Override // f.a.n.c
    public final void accept(final ProfileDetail profileDetail) {
        DatabaseManager.saveUser(profileDetail, this.delayed);
        long delay = this.delayed ? 1000 : 0;
        // The no-argument Handler binds to the calling thread's Looper, which is the main thread
        // because the stream observes there; even a 0 ms delay runs the Runnable on a later loop
        // turn, not inline.
        new Handler().postDelayed(new Runnable() {
            @Override
            public final void run() {
                MutableLiveData target = SaveSettingsSuccess.this.liveData;
                ApiResult apiResult = new ApiResult();
                apiResult.setSuccess(profileDetail);
                target.setValue(apiResult);
            }
        }, delay);
    }
}
