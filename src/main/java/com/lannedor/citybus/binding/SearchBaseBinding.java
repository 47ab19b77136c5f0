/*
 * Abstract binding for a search bar that exposes a search button, an edit field, a clear icon and
 * a hint text. It also holds a SequenceListener presenter and a search text, which subclasses set
 * and the getters return.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.SequenceListener;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class SearchBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontButton btnSearch;

  @NonNull
  public final CusBusEditText edtSearch;

  @NonNull
  public final ImageView ivClear;

  @NonNull
  public final CusBusTextView tvHint;

  protected SequenceListener presenter;

  protected String searchText;

  /**
   * The view passed as tvTitle is the one exposed as tvHint.
   */
  protected SearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton btnSearch, CusBusEditText edtSearch, ImageView ivClear,
      CusBusTextView tvTitle, CusBusTextView tvTransfers, CusBusTextView tvLessWalking) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSearch = btnSearch;
    this.edtSearch = edtSearch;
    this.ivClear = ivClear;
    this.tvHint = tvTitle;
  }

  public abstract void setPresenter(@Nullable SequenceListener presenter);

  /**
   * Returns presenter as a subclass setter stored it; null until then.
   */
  @Nullable
  public SequenceListener getPresenter() {
    return presenter;
  }

  public abstract void setSearchText(@Nullable String searchText);

  @Nullable
  public String getSearchText() {
    return searchText;
  }
}
