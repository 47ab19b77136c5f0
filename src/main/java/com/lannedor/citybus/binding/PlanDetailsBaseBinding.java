/*
 * Exposes three views of the plan details layout: the back icon, the root LinearLayout and the
 * header map view. The constructor receives six views from the subclass and stores those three in
 * final fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class PlanDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView backIcon;

  @NonNull
  public final LinearLayout rootLayout;

  /**
   * Typed as a plain View, so callers cast it if they need a specific widget.
   */
  @NonNull
  public final View headerMapView;

  protected PlanDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      View dummy, AppCompatImageView backIcon, LinearLayout rootLayout,
      Toolbar toolbarPlanDetails, CusBusTextView toolbarTitle, View headerMapView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.backIcon = backIcon;
    this.rootLayout = rootLayout;
    this.headerMapView = headerMapView;
  }
}
