/*
 * Abstract binding base that keeps public references to a RecyclerView, a search icon and a search
 * edit text, and forwards the component, root and field count to ViewDataBinding.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class SearchBinding extends ViewDataBinding {

    // views
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerList;
    @NonNull
    public final android.widget.ImageView ivSearchIcon;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusEditText etSearch;

    protected SearchBinding(Object _bindingComponent, View _root, int _localFieldCount, androidx.recyclerview.widget.RecyclerView recyclerList, android.widget.ImageView ivSearchIcon, com.lannedor.citybus.customUi.widget.CusBusEditText etSearch, android.widget.RelativeLayout searchLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.recyclerList = recyclerList;
        this.ivSearchIcon = ivSearchIcon;
        this.etSearch = etSearch;
    }

}
