/*
 * Fetches the master data from the main API service and reports progress to a LiveData as
 * ApiResult values. A call first publishes a loading state, then runs the request on the IO
 * scheduler and handles the outcome on the main thread. On success the response goes to
 * saveMasterData on a new thread before a success flag is posted; on failure the error is wrapped
 * and set. Each subscription is kept in a shared CompositeDisposable that clear() disposes.
 */
package com.lannedor.citybus.appmaster;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import kotlin.Unit;
import kotlin.concurrent.ThreadsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;

public final class AppMasterLoader {

  private final CompositeDisposable disposables = new CompositeDisposable();

  public final LiveData<ApiResult<Boolean>> loadAppMaster() {
    // Each call creates a fresh LiveData, so each caller observes only its own request.
    final MutableLiveData result = new MutableLiveData();
    ApiResult<Boolean> loading = new ApiResult<>();
    loading.setLoading();
    // setValue must run on the main thread, so loadAppMaster has to be called from it.
    result.setValue(loading);

    Disposable disposable = ApiClient.getMainService().getAppMasterDetails()
        .subscribeOn(Schedulers.io())
        .observeOn(AndroidSchedulers.mainThread())
        .subscribe(new Consumer<AppMasterDetails>() {
        @Override
        public final void accept(AppMasterDetails apiResponse) {
          ApiResult<Boolean> successResult = new ApiResult<>();
          successResult.setSuccess(true);

          // Save the master data on a background thread, then publish the success
          ThreadsKt.thread(true, false, null, null, -1, new Function0<Unit>() {
            // Runs on a non-daemon thread that starts at once. If the response is null, the check
            // throws on this thread and the loading state stays in place.
            public final void handleResponse() {
              Intrinsics.checkNotNullExpressionValue(apiResponse, "apiResponse");
              CommonUtilsKt.saveMasterData(apiResponse);
              // Uses postValue rather than setValue because this runs on the worker thread.
              result.postValue(successResult);
            }

            @Override
            public Unit invoke() {
              handleResponse();
              return Unit.INSTANCE;
            }
          });
        }
      }, new Consumer<Throwable>() {
        @Override
        public final void accept(Throwable error) {
          ApiResult<Boolean> errorResult = new ApiResult<>();
          errorResult.fromError(error);
          result.setValue(errorResult);
        }
      });

    // clear() disposes this request if it is still pending. The save thread started on success is
    // not held here and keeps running.
    disposables.add(disposable);

    return result;
  }

  public final void clear() {
    disposables.clear();
  }
}
