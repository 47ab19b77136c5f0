/*
 * Declares a search screen with a search field, a title, a back button, a header, two lists for
 * stops and results, and a tab layout. The constructor stores those views in final fields. The
 * only bound value is the nullable search-active flag, written through the abstract setter.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTabLayout;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class SearchBinding2 extends ViewDataBinding {


    public final CusBusEditText cetSearch;

    public final CusBusTextView ctvTitle;

    public final ImageView ivBack;

    public final RelativeLayout rlHeader;

    public final RecyclerView rvStops;

    public final RecyclerView rvResults;

    public final CusBusTabLayout tabLayout;


    /**
     * Nullable: getSearchActive returns it as is, so callers must handle null before unboxing it.
     */
    protected Boolean mSearchActive;

    /**
     * Nine views arrive in a fixed order, and seven of them are kept in fields.
     */
    protected SearchBinding2(Object bindingComponent, View root, int localFieldCount
            , CusBusEditText cetSearch, CusBusTextView ctvTitle, View rlDivider, FrameLayout fragmentContainer
            , ImageView ivBack, RelativeLayout rlHeader, RecyclerView rvStops, RecyclerView rvResults, CusBusTabLayout tabLayout) {
        super(bindingComponent, root, localFieldCount);
        this.cetSearch = cetSearch;
        this.ctvTitle = ctvTitle;
        this.ivBack = ivBack;
        this.rlHeader = rlHeader;
        this.rvStops = rvStops;
        this.rvResults = rvResults;
        this.tabLayout = tabLayout;
    }

    public abstract void setSearchActive(Boolean searchActive);

    public Boolean getSearchActive() {
        return mSearchActive;
    }



}
