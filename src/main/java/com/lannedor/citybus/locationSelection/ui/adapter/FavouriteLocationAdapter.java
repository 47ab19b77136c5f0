/*
 * Lists saved places plus an add-location entry, choosing each row's type from its PlaceDetails
 * category. getItemViewType turns the category into the view type, and onCreateViewHolder inflates
 * one of two layouts from it. onBindViewHolder fills only the saved-place rows, choosing label and
 * icon from the place name. Taps on both row kinds go to one ItemClickListener as onItemChanged(0,
 * position), while long presses on saved places go to a separate OnPositionSelectedListener with
 * the position. Either listener may be null, and then the matching gesture is ignored.
 */
package com.lannedor.citybus.locationSelection.ui.adapter;

import android.content.Context;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.CategoryItemBaseBinding;
import com.lannedor.citybus.binding.ClickableTextBaseBinding;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.OnPositionSelectedListener;
import com.lannedor.citybus.common.PlaceDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;

public final class FavouriteLocationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    /**
     * Row for the add-location entry. onBindViewHolder sets nothing on it, so it is wired only for
     * clicks.
     */
    public final class AddLocationViewHolder extends RecyclerView.ViewHolder {
        private final ClickableTextBaseBinding binding;

        public AddLocationViewHolder(ClickableTextBaseBinding clickableTextBaseBinding) {
            super(clickableTextBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(clickableTextBaseBinding, "bindingView");
            this.binding = clickableTextBaseBinding;
            // Taps here use the same listener and the same onItemChanged(0, position) form as
            // saved-place rows, so only the position tells the two apart.
            clickableTextBaseBinding.setListener(new ItemClickListener() {
                @Override
                public void onItemChanged(int startPosition, int itemCount) {
                }

                @Override
                public void onClick() {
                    ItemClickListener listener = FavouriteLocationAdapter.this.getListener();
                    if (listener != null) {
                        listener.onItemChanged(0, AddLocationViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }
    }

    public final class FavouriteViewHolder extends RecyclerView.ViewHolder {
        private final CategoryItemBaseBinding binding;

        public FavouriteViewHolder(CategoryItemBaseBinding categoryItemBaseBinding) {
            super(categoryItemBaseBinding.getRoot());
            Intrinsics.checkNotNullParameter(categoryItemBaseBinding, "bindingView");
            this.binding = categoryItemBaseBinding;
            categoryItemBaseBinding.setClickHandler(new ItemClickListener() {
                @Override
                public void onItemChanged(int startPosition, int itemCount) {
                }

                @Override
                public void onClick() {
                    ItemClickListener listener = FavouriteLocationAdapter.this.getListener();
                    if (listener != null) {
                        listener.onItemChanged(0, FavouriteViewHolder.this.getAdapterPosition());
                    }
                }
            });
            // Disabling layoutRoot blocks taps and long presses on this row until the delayed
            // re-enable runs one second later. The listener receives the position at press time.
            // Returning false marks the long click as not consumed.
            categoryItemBaseBinding.layoutRoot.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View view) {
                    Intrinsics.checkNotNullParameter(view, "v");
                    LinearLayout linearLayout = FavouriteViewHolder.this.getBinding().layoutRoot;
                    Intrinsics.checkNotNullExpressionValue(linearLayout, "bindingView.llContent");
                    linearLayout.setEnabled(false);
                    OnPositionSelectedListener longPressListener = FavouriteLocationAdapter.this.getLongPressListener();
                    if (longPressListener != null) {
                        longPressListener.onPositionSelected(FavouriteViewHolder.this.getAdapterPosition());
                    }
                    // Re-enable the item after a second to avoid repeated long presses.
                    new Handler().postDelayed(new Runnable() {
                        @Override
                        public final void run() {
                            LinearLayout linearLayout2 = FavouriteLocationAdapter.FavouriteViewHolder.this.getBinding().layoutRoot;
                            Intrinsics.checkNotNullExpressionValue(linearLayout2, "bindingView.llContent");
                            linearLayout2.setEnabled(true);
                        }
                    }, 1000L);
                    return false;
                }
            });
        }

        public final CategoryItemBaseBinding getBinding() {
            return this.binding;
        }
    }

    /**
     * Used only to look up the Home and Office label strings.
     */
    private Context context;
    /**
     * Shared with the caller, not copied. getItemCount and both view-type decisions read it
     * directly.
     */
    private ArrayList<PlaceDetails> favourites;
    private ItemClickListener listener;
    private OnPositionSelectedListener longPressListener;

    /**
     * context and favouriteLocationList must be non-null; either listener may be null.
     */
    public FavouriteLocationAdapter(Context context, ArrayList<PlaceDetails> arrayList, ItemClickListener itemClickListener, OnPositionSelectedListener onPositionSelectedListener) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(arrayList, "favouriteLocationList");
        this.context = context;
        this.favourites = arrayList;
        this.listener = itemClickListener;
        this.longPressListener = onPositionSelectedListener;
    }

    public final ItemClickListener getListener() {
        return this.listener;
    }

    public final OnPositionSelectedListener getLongPressListener() {
        return this.longPressListener;
    }

    @Override
    public int getItemCount() {
        return this.favourites.size();
    }

    @Override
    public int getItemViewType(int i) {
        // The category doubles as the view type, and null becomes 0, so such items get a
        // saved-place row. Only 100 selects the add-location layout in onCreateViewHolder.
        Integer category = this.favourites.get(i).getCategory();
        if (category != null) {
            return category.intValue();
        }
        return 0;
    }

    @Override
    
    public void onBindViewHolder(RecyclerView.ViewHolder d0Var, int i) {
        Intrinsics.checkNotNullParameter(d0Var, "holder");
        Object obj = this.favourites.get(i);
        Intrinsics.checkNotNullExpressionValue(obj, "favouriteLocationList[position]");
        PlaceDetails placeDetails = (PlaceDetails) obj;
        Integer category = placeDetails.getCategory();
        // Mirrors getItemViewType: a null or non-100 category means the holder was built as a
        // FavouriteViewHolder, so the cast holds. An item with category 100 always arrives with an
        // AddLocationViewHolder.
        if (category == null || category.intValue() != 100) {
            FavouriteViewHolder favouriteViewHolder = (FavouriteViewHolder) d0Var;
            favouriteViewHolder.getBinding().setItem(placeDetails);
            String placeName = placeDetails.getPlaceName();
            // Place names "0" and "1" are shown as the localized Home and Office labels with their
            // own icons; any other name is shown as-is with the generic icon. Each branch sets
            // both text and icon, so recycled rows are fully overwritten.
            if ("0".equals(placeName)) {
                TextView textView = favouriteViewHolder.getBinding().tvName;
                Intrinsics.checkNotNullExpressionValue(textView, "viewHolder.bindingView.ctvName");
                textView.setText(this.context.getString(R.string.home));
                favouriteViewHolder.getBinding().ivCategory.setImageResource(R.drawable.ic_fav_loc_home);
            } else if ("1".equals(placeName)) {
                TextView textView2 = favouriteViewHolder.getBinding().tvName;
                Intrinsics.checkNotNullExpressionValue(textView2, "viewHolder.bindingView.ctvName");
                textView2.setText(this.context.getString(R.string.office));
                favouriteViewHolder.getBinding().ivCategory.setImageResource(R.drawable.ic_fav_loc_office);
            } else {
                TextView textView3 = favouriteViewHolder.getBinding().tvName;
                Intrinsics.checkNotNullExpressionValue(textView3, "viewHolder.bindingView.ctvName");
                textView3.setText(placeName);
                favouriteViewHolder.getBinding().ivCategory.setImageResource(R.drawable.ic_fav_loc_others);
            }
        } else {
            // Add-location rows take no per-item data, so nothing else happens for them.
            AddLocationViewHolder addLocationViewHolder = (AddLocationViewHolder) d0Var;
        }
    }

    @Override
    
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        // View type 100 is the "add favourite location" entry.
        if (i != 100) {
            // attachToRoot is false because RecyclerView attaches rows itself. Each layout's
            // binding class must match the cast that follows it.
            ViewDataBinding d2 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_item_favourite_location, viewGroup, false);
            Intrinsics.checkNotNullExpressionValue(d2, "DataBindingUtil.inflate(\u2026_location, parent, false)");
            return new FavouriteViewHolder((CategoryItemBaseBinding) d2);
        }
        ViewDataBinding d3 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_item_add_favo_location, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d3, "DataBindingUtil.inflate(\u2026_location, parent, false)");
        return new AddLocationViewHolder((ClickableTextBaseBinding) d3);
    }
}
