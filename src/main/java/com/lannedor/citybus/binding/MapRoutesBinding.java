/*
 * Abstract binding for a route map screen that exposes a root layout, header and footer texts, a
 * gesture overlay and two RecyclerViews as public final fields, and declares no bound variables.
 */
package com.lannedor.citybus.binding;

import android.gesture.GestureOverlayView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class MapRoutesBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout llRoot;

  @NonNull
  public final CusBusTextView tvHeader;

  @NonNull
  public final GestureOverlayView gestureOverlay;

  @NonNull
  public final RecyclerView rvFirst;

  @NonNull
  public final RecyclerView rvSecond;

  @NonNull
  public final CusBusTextView tvFooter;

  /**
   * After ViewDataBinding is initialised, stores llRoot, tvHeader, gestureOverlay, rvFirst,
   * rvSecond and tvFooter as passed, six of the nine views received.
   */
  protected MapRoutesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout llRoot, View left, CusBusTextView tvHeader, GestureOverlayView gestureOverlay,
      LinearLayout llOptions, RelativeLayout rlFooter, RecyclerView rvFirst, RecyclerView rvSecond,
      CusBusTextView tvFooter) {
    super(_bindingComponent, _root, _localFieldCount);
    this.llRoot = llRoot;
    this.tvHeader = tvHeader;
    this.gestureOverlay = gestureOverlay;
    this.rvFirst = rvFirst;
    this.rvSecond = rvSecond;
    this.tvFooter = tvFooter;
  }
}
