/*
 * Exposes the app-master load to the UI through a single AppMasterLoader, and disposes its pending
 * requests when the ViewModel is cleared.
 */
package com.lannedor.citybus.appmaster;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.model.ApiResult;

public final class AppMasterViewModel extends ViewModel {

  private final AppMasterLoader loader;

  public AppMasterViewModel() {
    this.loader = new AppMasterLoader();
  }

  public final LiveData<ApiResult<Boolean>> loadAppMaster() {
    return loader.loadAppMaster();
  }

  @Override
  protected void onCleared() {
    loader.clear();
    super.onCleared();
  }
}
