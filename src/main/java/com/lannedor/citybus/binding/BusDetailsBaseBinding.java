/*
 * Declares the views and bindable state for the bus details screen: seven views taken from the
 * inflated layout, plus a view model, a show-no-data flag and a title. A concrete subclass passes
 * the views in through the constructor and implements the three setters, which store into the
 * protected fields that the getters here return. Nothing in this class reads those fields itself.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusStopDetails;

public abstract class BusDetailsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CusBusTextView noDataView;

  @NonNull
  public final ImageButton refreshButton;

  @NonNull
  public final LinearLayout busDetailsContainer;

  @NonNull
  public final RelativeLayout routesLayout;

  @NonNull
  public final RelativeLayout bodyLayout;

  @NonNull
  public final RecyclerView busDetailsList;

  @NonNull
  public final CusBusTextView routesTitle;

  /**
   * Null is an accepted value; the concrete binding hides the container and body panels when it is
   * null.
   */
  @Bindable
  protected NearByBusStopDetails mViewModel;

  /**
   * Boxed, so it can be null; the concrete binding unboxes null as false.
   */
  @Bindable
  protected Boolean mShowNoData;

  @Bindable
  protected String mTitle;

  /**
   * Each view argument must be non-null to keep the NonNull contract of the fields; the first
   * three arguments go straight to ViewDataBinding.
   */
  protected BusDetailsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView noDataView, ImageButton refreshButton, LinearLayout busDetailsContainer,
      RelativeLayout routesLayout, RelativeLayout bodyLayout, RecyclerView busDetailsList,
      CusBusTextView routesTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataView = noDataView;
    this.refreshButton = refreshButton;
    this.busDetailsContainer = busDetailsContainer;
    this.routesLayout = routesLayout;
    this.bodyLayout = bodyLayout;
    this.busDetailsList = busDetailsList;
    this.routesTitle = routesTitle;
  }

  public abstract void setViewModel(@Nullable NearByBusStopDetails viewModel);

  public abstract void setShowNoData(@Nullable Boolean showNoData);

  public abstract void setTitle(@Nullable String title);

  /**
   * Returns the last value passed to setViewModel, or null if none has been set.
   */
  public NearByBusStopDetails getViewModel() {
      return mViewModel;
  }

  public Boolean getShowNoData() {
      return mShowNoData;
  }

  public String getTitle() {
      return mTitle;
  }
}
