/*
 * Declares an item row's description text and two icons, plus the bindable RouteBadge it shows and
 * the click listener for it. The concrete subclass implements both setters; there are no getters,
 * so subclasses read the protected fields directly.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteBadge;

public abstract class TypeItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final CusBusTextView descriptionView;

  @NonNull
  public final AppCompatImageView arrowIcon;

  @NonNull
  public final AppCompatImageView typeIcon;

  @Bindable
  protected RouteBadge mType;

  /**
   * The subclass reads this when the row is clicked, not at bind time, so a new listener takes
   * effect without a rebind.
   */
  @Bindable
  protected ItemClickListener mListener;

  protected TypeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView descriptionView, AppCompatImageView arrowIcon, AppCompatImageView typeIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.descriptionView = descriptionView;
    this.arrowIcon = arrowIcon;
    this.typeIcon = typeIcon;
  }

  public abstract void setType(@Nullable RouteBadge type);

  public abstract void setListener(@Nullable ItemClickListener listener);
}
