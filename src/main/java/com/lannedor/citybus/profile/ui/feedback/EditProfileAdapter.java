/*
 * Shows a list of editable profile fields in a RecyclerView and reports taps on them. Each row is
 * bound from one EditProfileItemModel: hint and attributes always, plus an extra value and a
 * verification flag when isEmail() is true. The adapter holds the item list and the
 * SelectionListener. Each holder's click handler reads both from the adapter at click time, so it
 * sees the list as it is then, not as it was when the row was bound. A null list gives zero rows.
 */
package com.lannedor.citybus.profile.ui.feedback;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.LocationItemBaseBinding;
import com.lannedor.citybus.common.AppState;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.SelectionListener;
import com.lannedor.citybus.profile.EditProfileItemModel;

import java.util.ArrayList;
import java.util.Collection;

public final class EditProfileAdapter extends RecyclerView.Adapter<EditProfileAdapter.EditProfileViewHolder> {
    /**
     * May be null, so getItemCount, onBindViewHolder and the click handler each check it before
     * use.
     */
    private ArrayList<EditProfileItemModel> items;
    private SelectionListener listener;

    public EditProfileAdapter(ArrayList<EditProfileItemModel> items, SelectionListener listener) {
        this.items = items;
        this.listener = listener;
    }

    public final ArrayList<EditProfileItemModel> getItems() {
        return this.items;
    }

    public final SelectionListener getListener() {
        return this.listener;
    }

    @Override
    public void onBindViewHolder(EditProfileViewHolder holder, int position) {
        Collection<EditProfileItemModel> items = this.items;
        // Binding runs only when the list has items. The position itself is not checked, so it
        // relies on RecyclerView passing a value below getItemCount.
        if (!(items == null || items.isEmpty())) {
            ArrayList<EditProfileItemModel> list = this.items;
            EditProfileItemModel item = list != null ? list.get(position) : null;
            // A null item clears the second and third slots instead of leaving old values in them.
            holder.getBinding().setSecond(item != null ? item.getHint() : null);
            holder.getBinding().setThird(item != null ? item.getAttributes() : null);
            // Only email items fill the first slot and carry a verification flag
            if (item != null && item.isEmail()) {
                holder.getBinding().setFirst(item.getAttributes());
                holder.getBinding().setVisible(item.isEmailVerified());
            } else {
                // Holders are recycled, so a non-email row must clear the first slot and hide the
                // flag; otherwise it could keep what an earlier email row put there.
                holder.getBinding().setFirst(null);
                holder.getBinding().setVisible(false);
            }
        }
    }

    @Override
    public EditProfileViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        // attachToRoot is false because RecyclerView attaches the row itself. The cast relies on
        // edit_profile_recycler_item generating a LocationItemBaseBinding.
        LocationItemBaseBinding itemBinding = (LocationItemBaseBinding) DataBindingUtil.inflate(inflater,
                R.layout.edit_profile_recycler_item, parent, false);
        return new EditProfileViewHolder(itemBinding);
    }

    @Override
    public int getItemCount() {
        ArrayList<EditProfileItemModel> list = this.items;
        return list != null ? list.size() : 0;
    }

    public final class EditProfileViewHolder extends RecyclerView.ViewHolder {
        private final LocationItemBaseBinding binding;

        public final LocationItemBaseBinding getBinding() {
            return this.binding;
        }

        public EditProfileViewHolder(LocationItemBaseBinding bindingView) {
            super(bindingView.getRoot());
            this.binding = bindingView;
            // Set once when the holder is created. It looks up the item by getAdapterPosition on
            // each click, so it follows whichever item the holder is bound to at that moment.
            bindingView.setListener(new ItemClickListener() {
                @Override
                public void onItemChanged(int position, int length) {
                }

                @Override
                public void onClick() {
                    ArrayList<EditProfileItemModel> list = EditProfileAdapter.this.getItems();
                    Boolean emailVerified = null;
                    EditProfileItemModel item;
                    AppState.ContactField selectedType;
                    if (list != null
                            && (item = list.get(EditProfileViewHolder.this.getAdapterPosition())) != null) {
                        selectedType = item.getId();
                    } else {
                        selectedType = null;
                    }
                    // The tap is dropped when the item, its id or the listener is null.
                    if (selectedType != null) {
                        SelectionListener selectionListener = EditProfileAdapter.this.getListener();
                        if (selectionListener != null) {
                            ArrayList<EditProfileItemModel> currentItems = EditProfileAdapter.this.getItems();
                            if (currentItems != null) {
                                EditProfileItemModel current =
                                        currentItems.get(EditProfileViewHolder.this.getAdapterPosition());
                                if (current != null) {
                                    // Reads the item at the same position again. emailVerified
                                    // stays null only if the list or that item is null by now.
                                    emailVerified = current.isEmailVerified();
                                }
                            }
                            // Sends the field id and that item's isEmailVerified value; a verified
                            // email row, for example, sends its id with true.
                            selectionListener.onSelectionChanged(selectedType, emailVerified);
                        }
                    }
                }
            });
        }
    }
}
