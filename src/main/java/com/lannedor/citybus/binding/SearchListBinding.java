package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

abstract public class SearchListBinding extends ViewDataBinding {
    public final CusBusTextView ctvTitle;
    public final CusBusEditText cetSearch;
    public final RecyclerView rvList;
    public final SwipeRefreshLayout srlRefresh;

    /**
     * ctvEmpty is accepted but not stored, so it cannot be reached through this binding. Only the
     * four fields are exposed.
     */
    protected SearchListBinding(Object obj, View view, int i, CusBusTextView ctvTitle, CusBusEditText cetSearch, RecyclerView rvList, SwipeRefreshLayout srlRefresh, CusBusTextView ctvEmpty) {
        super(obj, view, i);
        this.ctvTitle = ctvTitle;
        this.cetSearch = cetSearch;
        this.rvList = rvList;
        this.srlRefresh = srlRefresh;
    }
}
