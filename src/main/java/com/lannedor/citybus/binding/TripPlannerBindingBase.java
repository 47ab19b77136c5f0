/*
 * Holds the included header binding and the title view for subclasses, plus the showHeader value
 * that setShowHeader stores. The spacerView argument is accepted but not stored.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class TripPlannerBindingBase extends ViewDataBinding {
  public final PlanDetailsBinding headerInclude;

  public final CusBusTextView titleView;

  /**
   * Boxed, so it can be null; TripPlannerBinding4 unboxes null as false.
   */
  protected Boolean showHeader;

  protected TripPlannerBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      PlanDetailsBinding headerInclude, CusBusTextView titleView, View spacerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.headerInclude = headerInclude;
    this.titleView = titleView;
  }

  public abstract void setShowHeader(Boolean showHeader);
}
