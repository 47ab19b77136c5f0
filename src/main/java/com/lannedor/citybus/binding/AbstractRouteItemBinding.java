/*
 * Declares the shared shape of a single list-row binding: final references to the row container,
 * divider, category icon, title and arrow views, plus a FavouriteLocationCategory model and an
 * ItemClickListener. The constructor only stores views. Subclasses implement the two abstract
 * setters, which store a value and schedule the rebind that pushes it onto these views.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.location.FavouriteLocationCategory;

public abstract class AbstractRouteItemBinding extends ViewDataBinding {

    public final RelativeLayout root;
    public final View divider;
    public final ImageView categoryIcon;
    public final CusBusTextView titleText;
    public final ImageView arrowIcon;
    protected FavouriteLocationCategory viewModel;
    protected ItemClickListener callback;

    protected AbstractRouteItemBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout root1, View divider, ImageView categoryIcon,
                                       CusBusTextView titleText, ImageView arrowIcon, LinearLayout llContent) {
        super(bindingComponent, root, localFieldCount);
        // root1 is the row container exposed as the public root field; the separate root View
        // parameter goes only to ViewDataBinding.
        this.root = root1;
        this.divider = divider;
        this.categoryIcon = categoryIcon;
        this.titleText = titleText;
        this.arrowIcon = arrowIcon;
    }

    public abstract void setViewModel(FavouriteLocationCategory viewModel);

    public abstract void setCallback(ItemClickListener callback);
}
