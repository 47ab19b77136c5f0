/*
 * Exposes the profile row's views and click handler to subclasses and callers. The text view and
 * the padding view are each reachable under two field names that hold the same reference.
 * setClickHandler is a second entry point that forwards to the subclass's setHandler.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class ProfileItemBindingBase extends ViewDataBinding {
  public final ConstraintLayout profileContainer;

  public final CusBusTextView profileTextView;

  public final View paddingView;

  // The layout's view ids, the names ProfileListAdapter uses for the two views above.
  public final CusBusTextView tvProfileListItem;

  public final View viewPaddingProfile;

  /**
   * Written by the subclass's setHandler and read when a click arrives; null means clicks are
   * ignored.
   */
  protected ItemClickListener handler;

  protected ProfileItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout profileContainer, CusBusTextView profileTextView, View paddingView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileContainer = profileContainer;
    this.profileTextView = profileTextView;
    this.paddingView = paddingView;
    this.tvProfileListItem = profileTextView;
    this.viewPaddingProfile = paddingView;
  }

  public abstract void setHandler(ItemClickListener handler);

  /**
   * Forwards unchanged, so in ProfileItemBinding both names set bit 0x1 and notify id 27.
   */
  public void setClickHandler(ItemClickListener handler) {
    setHandler(handler);
  }
}
