/*
 * Lists profile options by name and reports which one is tapped. Each row's text comes from
 * ProfileItemsModel.getItemName. Each holder's click handler reads the adapter's list and
 * ProfileOptionListener when the click happens, then passes on the tapped item's option id. A null
 * list gives zero rows.
 */
package com.lannedor.citybus.profile.ui.feedback;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.ProfileItemBindingBase;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.ProfileOptionListener;
import com.lannedor.citybus.profile.ProfileItemsModel;

import java.util.ArrayList;

public final class ProfileListAdapter extends RecyclerView.Adapter<ProfileListAdapter.ProfileListViewHolder> {
    /**
     * May be null, so getItemCount and the click handler check it, and onBindViewHolder skips
     * binding when it is null.
     */
    private ArrayList<ProfileItemsModel> items;
    private ProfileOptionListener listener;

    public ProfileListAdapter(ArrayList<ProfileItemsModel> items, ProfileOptionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public final ProfileOptionListener getListener() {
        return this.listener;
    }

    public final ArrayList<ProfileItemsModel> getItems() {
        return this.items;
    }

    @Override
    public void onBindViewHolder(ProfileListViewHolder holder, int position) {
        if (this.items != null) {
            // A position at or past the list size leaves the row unbound instead of throwing from
            // get.
            if (this.items.size() > position) {
                TextView itemText = holder.getBinding().tvProfileListItem;
                itemText.setText(this.items.get(position).getItemName());
                // The spacer takes no room in any row of this list.
                holder.getBinding().viewPaddingProfile.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public ProfileListViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The cast relies on
        // adapter_item_profile generating a ProfileItemBindingBase.
        ProfileItemBindingBase itemBinding = (ProfileItemBindingBase) DataBindingUtil.inflate(inflater,
                R.layout.adapter_item_profile, parent, false);
        return new ProfileListViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        ArrayList<ProfileItemsModel> list = this.items;
        return list != null ? list.size() : 0;
    }

    public final class ProfileListViewHolder extends RecyclerView.ViewHolder {
        private final ProfileItemBindingBase binding;

        public final ProfileItemBindingBase getBinding() {
            return this.binding;
        }

        public ProfileListViewHolder(ProfileItemBindingBase bindingView) {
            super(bindingView.getRoot());
            this.binding = bindingView;
            // Registered once per holder. The option is resolved from getAdapterPosition at click
            // time, so taps follow whatever item the holder is bound to.
            bindingView.setClickHandler(new ItemClickListener() {
                @Override
                public void onItemChanged(int position, int length) {
                }

                @Override
                public void onClick() {
                    ArrayList<ProfileItemsModel> list = ProfileListAdapter.this.getItems();
                    ProfileItemsModel item;
                    AppState.ProfileOption profileOption;
                    if (list != null
                            && (item = list.get(ProfileListViewHolder.this.getAdapterPosition())) != null) {
                        profileOption = item.getId();
                    } else {
                        profileOption = null;
                    }
                    // A null option id or a missing listener means the tap is ignored and nothing
                    // is reported.
                    if (profileOption != null) {
                        ProfileOptionListener optionListener = ProfileListAdapter.this.getListener();
                        if (optionListener != null) {
                            optionListener.onOptionSelected(profileOption);
                        }
                    }
                }
            });
        }
    }
}
