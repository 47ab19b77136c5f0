/*
 * Shows saved or recent places with a fixed category icon, the place name as title and the address
 * as description. Each row wires two callbacks. A row tap goes to an ItemClickListener as
 * onItemChanged(0, position). A second action goes to an ItemActionListener, as
 * onRangeChanged(position, id) for favourites with an id or onSelected(position) for other places.
 * The selectable flag only decides whether favourite rows accept the row tap. Both callbacks look
 * up the item in recentSearches at the holder's position at click time.
 */
package com.lannedor.citybus.locationSelection.ui.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.HeaderBinding;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.ItemActionListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.PlaceDetails;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class RecentSearchAdapter extends RecyclerView.Adapter<RecentSearchAdapter.RecentSearchViewHolder> {

    /**
     * Inner class, so both callbacks can reach the adapter's listeners, flags and current list.
     */
    public final class RecentSearchViewHolder extends RecyclerView.ViewHolder {
        private final HeaderBinding binding;

        public RecentSearchViewHolder(HeaderBinding headerBinding) {
            super(headerBinding.getRoot());
            Intrinsics.checkNotNullParameter(headerBinding, "bindingView");
            this.binding = headerBinding;
            headerBinding.setClickHandler(new ItemClickListener() {
                @Override
                public void onItemChanged(int startPosition, int itemCount) {
                }

                @Override
                public void onClick() {
                    ItemClickListener clickListener;
                    // Ignores taps on a row no longer bound to a position, such as a row being
                    // removed, since the list lookups below would otherwise use -1.
                    if (RecentSearchViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    // In selectable mode a tap on a favourite is dropped, and a null isFavourite
                    // counts as not favourite. In non-selectable mode every row tap is forwarded.
                    // For example, in selectable mode a non-favourite at row 2 calls
                    // onItemChanged(0, 2).
                    if (RecentSearchAdapter.this.isSelectable()) {
                        // Favourite entries cannot be selected.
                        if (RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getIsFavourite() != null) {
                            Boolean isFavourite = RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getIsFavourite();
                            Intrinsics.checkNotNull(isFavourite);
                            if (isFavourite.booleanValue()) {
                                return;
                            }
                        }
                        clickListener = RecentSearchAdapter.this.getClickListener();
                        if (clickListener == null) {
                            return;
                        }
                    } else {
                        clickListener = RecentSearchAdapter.this.getClickListener();
                        if (clickListener == null) {
                            return;
                        }
                    }
                    clickListener.onItemChanged(0, RecentSearchViewHolder.this.getAdapterPosition());
                }
            });
            // A favourite with an id reports onRangeChanged(position, id), so a favourite at
            // position 4 with id 17 gives onRangeChanged(4, 17). A favourite with a null id does
            // nothing. Rows whose isFavourite is null or false report onSelected(position). A null
            // details listener swallows the action.
            headerBinding.setHeaderModel(new ItemActionListener() {
                @Override
                public void onRangeChanged(int startPosition, int itemCount) {
                }

                @Override
                public void onSelected(int position) {
                }

                @Override
                public void onClick() {
                    if (RecentSearchViewHolder.this.getAdapterPosition() == RecyclerView.NO_POSITION) {
                        return;
                    }
                    if (RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getIsFavourite() != null) {
                        Boolean isFavourite = RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getIsFavourite();
                        Intrinsics.checkNotNull(isFavourite);
                        if (isFavourite.booleanValue()) {
                            if (RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getId() != null) {
                                ItemActionListener detailsListener = RecentSearchAdapter.this.getDetailsListener();
                                if (detailsListener != null) {
                                    int adapterPosition = RecentSearchViewHolder.this.getAdapterPosition();
                                    Integer id = RecentSearchAdapter.this.getRecentSearches().get(RecentSearchViewHolder.this.getAdapterPosition()).getId();
                                    Intrinsics.checkNotNull(id);
                                    detailsListener.onRangeChanged(adapterPosition, id.intValue());
                                    return;
                                }
                                return;
                            }
                            return;
                        }
                    }
                    ItemActionListener detailsListener2 = RecentSearchAdapter.this.getDetailsListener();
                    if (detailsListener2 != null) {
                        detailsListener2.onSelected(RecentSearchViewHolder.this.getAdapterPosition());
                    }
                }
            });
        }

        public final HeaderBinding getBinding() {
            return this.binding;
        }
    }

    private ItemActionListener detailsListener;
    private ItemClickListener clickListener;
    private AppState.PlaceCategory iconType;
    /**
     * Shared with the caller; setRecentSearches swaps it for another list.
     */
    private List<PlaceDetails> recentSearches;
    /**
     * Only gates row taps on favourites; it does not change how rows are drawn.
     */
    private boolean selectable;
    /**
     * Passed to every row's binding as its close-button flag.
     */
    private boolean showDetails;

    /**
     * The list, category and sort order must be non-null or the checks throw; both listeners may
     * be null.
     */
    public RecentSearchAdapter(List<PlaceDetails> list, AppState.PlaceCategory placeCategory, AppState.SortOrder sortOrder, boolean z, boolean z2, ItemClickListener itemClickListener, ItemActionListener itemActionListener) {
        Intrinsics.checkNotNullParameter(list, "recentSearchLocationList");
        Intrinsics.checkNotNullParameter(placeCategory, "iconType");
        Intrinsics.checkNotNullParameter(sortOrder, "detailsType");
        this.recentSearches = list;
        this.iconType = placeCategory;
        this.showDetails = z;
        this.selectable = z2;
        this.clickListener = itemClickListener;
        this.detailsListener = itemActionListener;
    }

    public final ItemActionListener getDetailsListener() {
        return this.detailsListener;
    }

    public final ItemClickListener getClickListener() {
        return this.clickListener;
    }

    public final List<PlaceDetails> getRecentSearches() {
        return this.recentSearches;
    }

    public final boolean isSelectable() {
        return this.selectable;
    }

    @Override
    
    public void onBindViewHolder(RecentSearchViewHolder recentSearchViewHolder, int i) {
        Intrinsics.checkNotNullParameter(recentSearchViewHolder, "holder");
        PlaceDetails placeDetails = this.recentSearches.get(i);
        recentSearchViewHolder.getBinding().setTitle(placeDetails.getPlaceName());
        // showBack receives the Boolean unchanged, so a null isFavourite reaches the binding as
        // null.
        recentSearchViewHolder.getBinding().setShowClose(this.showDetails);
        recentSearchViewHolder.getBinding().setShowBack(placeDetails.getIsFavourite());
        // iconType is fixed for the adapter, so every row gets the same icon. A category with no
        // branch here leaves whatever image the layout or the recycled row already has.
        if (this.iconType == AppState.PlaceCategory.Clock) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_recent_location_clock);
        } else if (this.iconType == AppState.PlaceCategory.Hospital) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_recommended_hospital_grey_dark);
        } else if (this.iconType == AppState.PlaceCategory.Airport) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_recommended_airport_grey_dark);
        } else if (this.iconType == AppState.PlaceCategory.Shopping) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_recommended_shopping_grey_dark);
        } else if (this.iconType == AppState.PlaceCategory.Location) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_choose_from_map_grey);
        } else if (this.iconType == AppState.PlaceCategory.Restaurant) {
            recentSearchViewHolder.getBinding().backImageView.setImageResource(R.drawable.ic_recommended_restaurant_grey_dark);
        }
        TextView textView = recentSearchViewHolder.getBinding().titleTextView;
        Intrinsics.checkNotNullExpressionValue(textView, "holder.bindingView.tvDescription");
        textView.setText(placeDetails.getAddress());
    }

    @Override
    
    public RecentSearchViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        Intrinsics.checkNotNullParameter(viewGroup, "parent");
        ViewDataBinding d2 = DataBindingUtil.inflate(LayoutInflater.from(viewGroup.getContext()), R.layout.adapter_item_recent_search_location, viewGroup, false);
        Intrinsics.checkNotNullExpressionValue(d2, "DataBindingUtil.inflate(…_location, parent, false)");
        return new RecentSearchViewHolder((HeaderBinding) d2);
    }

    /**
     * Replaces the backing list without sending a change notification, so the caller must notify
     * the adapter afterwards for the RecyclerView to redraw.
     */
    public final void setRecentSearches(List<PlaceDetails> list) {
        Intrinsics.checkNotNullParameter(list, "locationList");
        this.recentSearches = list;
    }

    @Override
    public int getItemCount() {
        return this.recentSearches.size();
    }
}
