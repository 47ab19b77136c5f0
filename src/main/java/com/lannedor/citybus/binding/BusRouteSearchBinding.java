/*
 * Declares the view references and bound variables for a bus-route search screen: an included
 * toolbar, a search field with clear and filter buttons, a pull-to-refresh list, a walking icon
 * and a no-data label. A concrete subclass supplies the views from its view map and implements the
 * abstract setters. Each setter stores its variable, marks it dirty and requests a rebind. The
 * getters only read back what a setter stored.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusStopDetails;

public abstract class BusRouteSearchBinding extends ViewDataBinding {

    protected NearByBusStopDetails busRoute;
    /**
     * Set through setFilterText, which in the subclass also marks it dirty so the next binding
     * pass applies it.
     */
    protected String filterText;
    /**
     * Has no getter; setTitle stores the toolbar title here.
     */
    protected String titleText;
    public final CusBusTextView ctvNoData;
    public final CusBusEditText etSearch;
    public final ImageButton ibClear;
    public final ImageButton ibFilter;
    public final ImageView ivWalking;
    public final RecyclerView rvBusRoute;
    public final SwipeRefreshLayout srlBusRoute;
    public final ToolbarBaseBinding2 toolbar;

    /**
     * localFieldCount is handed to ViewDataBinding for tracking observable fields; the subclass
     * below passes 1.
     */
    protected BusRouteSearchBinding(Object bindingComponent, View root, int localFieldCount, CusBusTextView ctvNoData, CusBusEditText etSearch, ImageButton ibClear, ImageButton ibFilter, ImageView ivWalking, RecyclerView rvBusRoute, SwipeRefreshLayout srlBusRoute, ToolbarBaseBinding2 toolbar) {
        super(bindingComponent, root, localFieldCount);
        this.ctvNoData = ctvNoData;
        this.etSearch = etSearch;
        this.ibClear = ibClear;
        this.ibFilter = ibFilter;
        this.ivWalking = ivWalking;
        this.rvBusRoute = rvBusRoute;
        this.srlBusRoute = srlBusRoute;
        this.toolbar = toolbar;
    }

    public abstract void setBusRoute(NearByBusStopDetails busRoute);

    public NearByBusStopDetails getBusRoute() {
        return busRoute;
    }

    public abstract void setFilterText(String filterText);

    public String getFilterText() {
        return filterText;
    }

    public abstract void setTitle(String title);

}
