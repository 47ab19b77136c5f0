/*
 * Abstract data-binding base of a searchable list with pull-to-refresh and an empty-state text;
 * the generated subclass passes its views in once and callers reach them through four final
 * fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

abstract public class RefreshableListBinding extends ViewDataBinding {
    public final CusBusTextView ctvNoData;
    /**
     * Holds the view passed as cetSearch; routesRecycler and srlRoutes likewise hold rvList and
     * srlRefresh under new names.
     */
    public final CusBusEditText searchEditText;
    public final RecyclerView routesRecycler;
    public final SwipeRefreshLayout srlRoutes;

    /**
     * ctvTitle is accepted but not stored, so it cannot be reached through this binding. Only the
     * four fields are exposed.
     */
    protected RefreshableListBinding(Object obj, View view, int i, CusBusTextView ctvNoData, CusBusEditText cetSearch, RecyclerView rvList, SwipeRefreshLayout srlRefresh, CusBusTextView ctvTitle) {
        super(obj, view, i);
        this.ctvNoData = ctvNoData;
        this.searchEditText = cetSearch;
        this.routesRecycler = rvList;
        this.srlRoutes = srlRefresh;
    }
}
