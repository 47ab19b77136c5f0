/*
 * Abstract binding base for a layout with a title, a RecyclerView, a SwipeRefreshLayout and a
 * search text; its constructor forwards the component, root and field count to ViewDataBinding.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

public abstract class RefreshListBinding extends ViewDataBinding {

    protected RefreshListBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lannedor.citybus.customUi.widget.CusBusTextView tvTitle, androidx.recyclerview.widget.RecyclerView recyclerList, androidx.swiperefreshlayout.widget.SwipeRefreshLayout refreshLayout, com.lannedor.citybus.customUi.widget.CusBusTextView searchText) {
        super(_bindingComponent, _root, _localFieldCount);
    }

}
