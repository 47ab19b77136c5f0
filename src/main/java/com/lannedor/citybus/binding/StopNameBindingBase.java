/*
 * Holds the stop name text view as a public final field, supplied by the subclass from mapped slot
 * 1.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class StopNameBindingBase extends ViewDataBinding {
  public final CusBusTextView stopNameView;

  protected StopNameBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView stopNameView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stopNameView = stopNameView;
  }
}
