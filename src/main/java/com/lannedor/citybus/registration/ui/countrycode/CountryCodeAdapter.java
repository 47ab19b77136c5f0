/*
 * Shows a list of countries in a RecyclerView, binding each CountryModel to a row inflated from
 * country_code_single_item_layout. Tapping a row hands that country's code and flag icon back to
 * CountryCodeActivity as a RESULT_OK result under "dataCode" and "dataFlag" and finishes it. The
 * list is held by reference and read at each bind, count and click.
 */
package com.lannedor.citybus.registration.ui.countrycode;

import android.app.Activity;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.appmaster.CountryModel;
import com.lannedor.citybus.binding.LocationBinding;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.registration.ui.CountryCodeActivity;

import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public final class CountryCodeAdapter extends RecyclerView.Adapter<CountryCodeAdapter.CountryCodeViewHolder> {

    private final CountryCodeActivity activity;
    private final List<CountryModel> countries;

    /**
     * countryList must not be null; activity may be null, in which case clicks set no result and
     * finish nothing.
     */
    public CountryCodeAdapter(CountryCodeActivity activity, List<CountryModel> countryList) {
        Intrinsics.checkNotNullParameter(countryList, "countryList");
        this.activity = activity;
        this.countries = countryList;
    }

    public final CountryCodeActivity getActivity() {
        return this.activity;
    }

    public final List<CountryModel> getCountries() {
        return this.countries;
    }

    @Override
    public void onBindViewHolder(CountryCodeViewHolder holder, int position) {
        Intrinsics.checkNotNullParameter(holder, "holder");
        // Sets the row's CountryModel as the layout's location variable.
        holder.getBinding().setLocation(countries.get(position));
    }

    @Override
    public CountryCodeViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Intrinsics.checkNotNullParameter(parent, "parent");
        // attachToParent is false because RecyclerView attaches row views itself.
        ViewDataBinding inflate = DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()), R.layout.country_code_single_item_layout, parent, false);
        Intrinsics.checkNotNullExpressionValue(inflate, "DataBindingUtil.inflate(\u2026t,\n                false)");
        LocationBinding locationBinding = (LocationBinding) inflate;
        return new CountryCodeViewHolder(locationBinding);
    }

    @Override
    public int getItemCount() {
        return countries.size();
    }

    public final class CountryCodeViewHolder extends RecyclerView.ViewHolder {
        private final LocationBinding binding;

        public final LocationBinding getBinding() {
            return this.binding;
        }

        public CountryCodeViewHolder(LocationBinding bindingView) {
            super(bindingView.getRoot());
            Intrinsics.checkNotNullParameter(bindingView, "bindingView");
            this.binding = bindingView;
            // One listener per holder, set once; it reads the adapter position at click time, so
            // it stays correct after the holder is rebound to another row.
            bindingView.setViewModel(new ItemClickListener() {

                @Override
                public void onItemChanged(int from, int to) {
                }

                @Override
                public void onClick() {
                    // getAdapterPosition returns -1 while a row is being removed or not yet laid
                    // out; this check drops such clicks and any position beyond the list end.
                    if (getAdapterPosition() < getCountries().size() && getAdapterPosition() >= 0) {
                        Intent offersDataIntent = new Intent();
                        offersDataIntent.putExtra("dataCode", getCountries().get(getAdapterPosition()).getCountryCode());
                        offersDataIntent.putExtra("dataFlag", getCountries().get(getAdapterPosition()).getFlagIcon());
                        Activity activity = getActivity();
                        if (activity != null) {
                            // The caller reads the chosen code and flag from this intent's extras.
                            activity.setResult(Activity.RESULT_OK, offersDataIntent);
                        }
                        if (activity != null) {
                            activity.finish();
                        }
                    }
                }
            });
        }
    }
}
