/*
 * Abstract base for a category row binding. It keeps the name text, category image and root layout
 * views, and holds the item and click handler that subclasses store through the abstract setters
 * and then read in their binding and click code.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class CategoryItemBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvName;
    @NonNull
    public final android.widget.ImageView ivCategory;
    @NonNull
    public final android.widget.LinearLayout layoutRoot;
    // variables
    @Nullable
    protected com.lannedor.citybus.common.PlaceDetails mItem;
    @Nullable
    protected com.lannedor.citybus.common.ItemClickListener mClickHandler;

    protected CategoryItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lannedor.citybus.customUi.widget.CusBusTextView ctvName, android.widget.ImageView ivCategory, android.widget.LinearLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvName = ctvName;
        this.ivCategory = ivCategory;
        this.layoutRoot = rootLayout;
    }

    /**
     * CategoryRowBinding stores the item and schedules a rebind; a null item is accepted.
     */
    public abstract void setItem(@Nullable com.lannedor.citybus.common.PlaceDetails Item);

    public abstract void setClickHandler(@Nullable com.lannedor.citybus.common.ItemClickListener ClickHandler);


}
