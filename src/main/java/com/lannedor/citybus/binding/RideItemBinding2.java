/*
 * Declares the binding surface for one nearby-ride row. The row's views are exposed as public
 * final fields, and subclasses store a NearByBusDetails ride, a destination string and an
 * ItemClickListener through their setters. The getters only return the stored fields, so they give
 * whatever the last setter call left, or null before any call.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusDetails;

public abstract class RideItemBinding2 extends ViewDataBinding {
  public final RelativeLayout rootLayout;

  public final CusBusTextView textRouteName;

  public final CusBusTextView textDestination;

  public final CusBusTextView textDuration;

  public final CusBusTextView textStatus;

  public final AppCompatImageView iconType;

  public final LinearLayout footerLayout;

  protected RideItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, CusBusTextView textRouteName, CusBusTextView textDestination,
      CusBusTextView textDuration, CusBusTextView textStatus, AppCompatImageView iconType,
      LinearLayout footerLayout, LinearLayout llFotterContent) {
    // The base constructor runs first, and each view field is then assigned once.
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.textRouteName = textRouteName;
    this.textDestination = textDestination;
    this.textDuration = textDuration;
    this.textStatus = textStatus;
    this.iconType = iconType;
    this.footerLayout = footerLayout;
  }

  /**
   * Subclass setters store these three values, and the getters below return them unchanged.
   */
  protected NearByBusDetails ride;

  protected String destination;

  protected ItemClickListener clickHandler;

  public abstract void setRide(NearByBusDetails ride);

  public abstract void setDestination(String destination);

  public abstract void setClickHandler(ItemClickListener clickHandler);

  public NearByBusDetails getRide() {
      return ride;
  }

  public String getDestination() {
      return destination;
  }

  public ItemClickListener getClickHandler() {
      return clickHandler;
  }
}
