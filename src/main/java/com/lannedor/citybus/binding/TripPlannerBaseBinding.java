/*
 * Abstract binding for a trip planner results screen with no bound variables. It exposes as public
 * final fields the header texts, an included search-bar binding, back and filter icons, and a
 * RecyclerView inside a SwipeRefreshLayout.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class TripPlannerBaseBinding extends ViewDataBinding {
  @NonNull
  public final CusBusTextView tvTitle;

  @NonNull
  public final CusBusTextView tvSubtitle;

  @NonNull
  public final CusBusTextView tvCount;

  @NonNull
  public final CusBusTextView tvEmpty;

  @NonNull
  public final AbstractTripPlannerBinding tripSearchBar;

  @NonNull
  public final ImageView ivFilter;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final RecyclerView rvTrip;

  @NonNull
  public final SwipeRefreshLayout srlTrip;

  /**
   * Stores nine of the twelve views in fields; ivFilter arrives as an AppCompatImageView and is
   * held through its ImageView supertype. TripPlannerBinding's argument order decides which layout
   * view lands in each field.
   */
  protected TripPlannerBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView tvTitle, CusBusTextView tvSubtitle, CusBusTextView tvCount,
      CusBusTextView tvEmpty, HorizontalScrollView hsv, AbstractTripPlannerBinding tripSearchBar,
      ImageView ivBack, AppCompatImageView ivFilter, RecyclerView rvTrip,
      SwipeRefreshLayout srlTrip, View ivButton, View view) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvCount = tvCount;
    this.tvEmpty = tvEmpty;
    this.tripSearchBar = tripSearchBar;
    this.ivFilter = ivFilter;
    this.ivBack = ivBack;
    this.rvTrip = rvTrip;
    this.srlTrip = srlTrip;
  }
}
