/*
 * Declares the views of a stop row, its root frame, stop name text, divider and stop icon, and
 * holds an ItemClickListener that subclasses bind through setClickHandler.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class StopItemBaseBinding extends ViewDataBinding {
    public final View divider;
    public final ImageView stopIcon;
    public final CusBusTextView stopNameText;
    public final FrameLayout rootLayout;

    /**
     * StopItemBinding reads this when the row is clicked, not when binding, and does nothing while
     * it is null.
     */
    protected ItemClickListener clickHandler;

    protected StopItemBaseBinding(Object _bindingComponent, View _root,
                                  int _localFieldCount, FrameLayout rootLayout, CusBusTextView stopName,
                                  View divider, ImageView stopIcon, RecyclerView routeList, CusBusTextView noRoute) {
        super(_bindingComponent, _root, _localFieldCount);

        this.rootLayout = rootLayout;
        this.stopNameText = stopName;
        this.divider = divider;
        this.stopIcon = stopIcon;
    }

    public abstract void setClickHandler(ItemClickListener clickHandler);
}
