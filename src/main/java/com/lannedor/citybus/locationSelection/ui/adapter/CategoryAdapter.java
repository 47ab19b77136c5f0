/*
 * Shows a list of favourite-location categories, with each row bound to a
 * FavouriteLocationCategory that sets its title, icon, divider and colours. onCreateViewHolder
 * creates every row from one layout. onBindViewHolder fills each row from the shared categories
 * list, whose size is also the item count. A tap on a row goes through the adapter's listener as
 * onItemChanged(0, position), so the receiver reads the row index from the second argument.
 */
package com.lannedor.citybus.locationSelection.ui.adapter;

import android.content.Context;
import android.graphics.PorterDuff;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.AbstractRouteItemBinding;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.location.FavouriteLocationCategory;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

/**
 * The adapter keeps a reference to the list it was given rather than a copy. Changes the caller
 * makes to that list appear only after the caller notifies the adapter.
 */
public final class CategoryAdapter extends RecyclerView.Adapter<CategoryAdapter.CategoryViewHolder> {

    /**
     * Inner class, so its click callback can reach the adapter's current listener through
     * CategoryAdapter.this.
     */
    public final class CategoryViewHolder extends RecyclerView.ViewHolder {
        private final AbstractRouteItemBinding binding;

        public CategoryViewHolder(AbstractRouteItemBinding abstractRouteItemBinding) {
            super(abstractRouteItemBinding.getRoot());
            Intrinsics.checkNotNullParameter(abstractRouteItemBinding, "bindingView");
            this.binding = abstractRouteItemBinding;
            // The callback is set once per holder, not on each bind, and reads the position at tap
            // time, so a recycled holder reports the row it now shows. For example, tapping the
            // third row calls listener.onItemChanged(0, 2). Only onClick does work here.
            abstractRouteItemBinding.setCallback(new ItemClickListener() {
                @Override
                public void onItemChanged(int startPosition, int itemCount) {
                }

                @Override
                public void onClick() {
                    ItemClickListener listener = CategoryAdapter.this.getListener();
                    // The constructor allows a null listener, in which case taps do nothing.
                    if (listener != null) {
                        listener.onItemChanged(0, CategoryViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }

        public final AbstractRouteItemBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Kept only to resolve colour resources in onBindViewHolder.
     */
    private Context context;
    private ArrayList<FavouriteLocationCategory> categories;
    private ItemClickListener listener;

    /**
     * context and categoryList must be non-null or the checks throw; the listener may be null.
     */
    public CategoryAdapter(Context context, ArrayList<FavouriteLocationCategory> arrayList, ItemClickListener itemClickListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "categoryList");
        this.context = context;
        this.categories = arrayList;
        this.listener = itemClickListener;
    }

    public final ItemClickListener getListener() {
        return this.listener;
    }

    @Override
    
    public void onBindViewHolder(CategoryViewHolder categoryViewHolder, int i) {
        Intrinsics.checkNotNullParameter(categoryViewHolder, "holder");
        Object obj = this.categories.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "categoryList[position]");
        FavouriteLocationCategory favouriteLocationCategory = (FavouriteLocationCategory) obj;
        categoryViewHolder.getBinding().setViewModel(favouriteLocationCategory);
        categoryViewHolder.getBinding().categoryIcon.setImageResource(favouriteLocationCategory.getIcon());
        // The divider is hidden only on the last row. INVISIBLE keeps the row's height. Both
        // branches set visibility because a recycled holder that was last may be rebound to a
        // middle row.
        if (i == this.categories.size() - 1) {
            categoryViewHolder.getBinding().divider.setVisibility(View.INVISIBLE);
        } else {
            categoryViewHolder.getBinding().divider.setVisibility(View.VISIBLE);
        }
        // Already-added takes precedence over selected, so a category that is both is drawn
        // greyed, not highlighted. Every branch sets both the text colour and the icon tint, so a
        // recycled row never keeps the previous row's colours. SRC_IN paints the icon's opaque
        // pixels in the given colour.
        if (favouriteLocationCategory.isAllreadyAdded()) {
            categoryViewHolder.getBinding().titleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.colorDarkGrayDisabled));
            categoryViewHolder.getBinding().categoryIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this.context, R.color.colorBlackDisabled), PorterDuff.Mode.SRC_IN);
        } else if (favouriteLocationCategory.isSelected()) {
            categoryViewHolder.getBinding().titleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.fareText));
            categoryViewHolder.getBinding().categoryIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this.context, R.color.fareText), PorterDuff.Mode.SRC_IN);
        } else {
            categoryViewHolder.getBinding().titleText.setTextColor(androidx.core.content.ContextCompat.getColor(this.context, R.color.colorDarkGray));
            categoryViewHolder.getBinding().categoryIcon.setColorFilter(androidx.core.content.ContextCompat.getColor(this.context, R.color.colorBlackSignUp), PorterDuff.Mode.SRC_IN);
        }
    }

    @Override
    
    public CategoryViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // attachToRoot is false because RecyclerView attaches the row itself. The layout's binding
        // must be an AbstractRouteItemBinding or the cast below fails.
        ViewDataBinding d2 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_item_favourite_location_category, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d2, "DataBindingUtil.inflate(…_category, parent, false)");
        return new CategoryViewHolder((AbstractRouteItemBinding) d2);
    }

    @Override
    public int getItemCount() {
        return this.categories.size();
    }
}
