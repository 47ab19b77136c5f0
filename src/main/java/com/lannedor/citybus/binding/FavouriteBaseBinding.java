/*
 * Declares the favourites screen's save button, address text, list and nested toolbar binding,
 * plus a bindable showEmpty flag. A concrete subclass must implement setShowEmpty; getShowEmpty
 * returns whatever is currently in the field.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class FavouriteBaseBinding extends ViewDataBinding {
  @NonNull
  public final CustomFontButton saveButton;

  @NonNull
  public final CusBusTextView addressView;

  @NonNull
  public final RecyclerView favouriteList;

  /**
   * Typed as a binding rather than a view, so the toolbar's own views are reached through its
   * fields.
   */
  @NonNull
  public final ToolbarBaseBinding2 toolbar;

  /**
   * Boxed, so null stands for a value that was never set.
   */
  @Bindable
  protected Boolean showEmpty;

  protected FavouriteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton saveButton, CusBusTextView addressView, RecyclerView favouriteList,
      ToolbarBaseBinding2 toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.saveButton = saveButton;
    this.addressView = addressView;
    this.favouriteList = favouriteList;
    this.toolbar = toolbar;
  }

  public abstract void setShowEmpty(@Nullable Boolean showEmpty);

  @Nullable
  public Boolean getShowEmpty() {
    return showEmpty;
  }
}
