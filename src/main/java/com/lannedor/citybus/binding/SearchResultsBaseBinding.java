/*
 * Declares the search results screen. The constructor receives the no-data text, the list
 * container and the stop list, and keeps the text and the stop list in final fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class SearchResultsBaseBinding extends ViewDataBinding {
    public final CusBusTextView ctvNoData;
    public final RecyclerView rvSearchBusStops;

    protected SearchResultsBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CusBusTextView ctvNoData
            , LinearLayout llSearchList
            , RecyclerView rvSearchBusStops) {
        super(bindingComponent, root, localFieldCount);
        this.ctvNoData = ctvNoData;
        this.rvSearchBusStops = rvSearchBusStops;
    }

}
