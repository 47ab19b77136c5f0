package com.lannedor.citybus.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * Base for a profile list row. The handler is kept here so subclasses can read it when a click
 * happens, not when bindings run.
 */
public abstract class ProfileItemBindingBase extends ViewDataBinding {
  public final ConstraintLayout profileContainer;

  public final CusBusTextView profileTextView;

  public final View paddingView;

  protected ItemClickListener handler;

  protected ProfileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout profileContainer, CusBusTextView profileTextView, View paddingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileContainer = profileContainer;
    this.profileTextView = profileTextView;
    this.paddingView = paddingView;
  }

  /**
   * Implementations store the handler and flag a rebind.
   */
  public abstract void setHandler(ItemClickListener handler);
}
