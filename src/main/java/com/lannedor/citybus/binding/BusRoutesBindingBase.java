/*
 * Holds the four views of the bus routes layout as public final fields so callers reach them
 * directly. Subclasses supply each view already cast from their mapped view array.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.customUi.widget.CusBusTabLayout;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class BusRoutesBindingBase extends ViewDataBinding {
  public final CusBusTextView noDataView;

  public final RecyclerView routesList;

  public final SwipeRefreshLayout refreshLayout;

  public final CusBusTabLayout tabLayout;

  /**
   * The local field count goes straight to ViewDataBinding; BusRoutesBinding passes 0 because it
   * observes no fields.
   */
  protected BusRoutesBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView noDataView, RecyclerView routesList, SwipeRefreshLayout refreshLayout,
      CusBusTabLayout tabLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noDataView = noDataView;
    this.routesList = routesList;
    this.refreshLayout = refreshLayout;
    this.tabLayout = tabLayout;
  }
}
