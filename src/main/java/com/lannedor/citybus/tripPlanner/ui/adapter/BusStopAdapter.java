/*
 * Lists the stops of one bus leg as rows, styling each by where it falls in the list.
 * onCreateViewHolder inflates a row through data binding and captures the parent's Context.
 * onBindViewHolder sets the row's StopInfo and picks a section type from the position, and
 * applySectionStyle reveals the matching layout and recolours its texts. applySectionStyle reads
 * the Context captured at creation, so rows can only be styled after a holder has been created.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.binding.DetailBindingBase;
import com.lannedor.citybus.trip.StopInfo;

import java.util.ArrayList;

public final class BusStopAdapter extends RecyclerView.Adapter<BusStopAdapter.BusStopHolder> {
    /**
     * Set in onCreateViewHolder, not in the constructor, so it stays null until the first row is
     * created.
     */
    private Context context;
    private ArrayList<StopInfo> busStops;

    public BusStopAdapter(ArrayList<StopInfo> busStopList) {
        super();
        busStops = busStopList;
    }

    @Override
    public BusStopHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        var bindingView = androidx.databinding.DataBindingUtil.inflate(LayoutInflater.from(parent.getContext()),
            R.layout.adapter_item_bus_stop, parent, false);
        context = parent.getContext();

        return new BusStopHolder((DetailBindingBase) bindingView);
    }

    @Override
    public void onBindViewHolder(BusStopHolder holder, int position) {
        holder.getBinding().setDetailModel(busStops.get(position));
        // All three section layouts are hidden first because rows are recycled. Without this, a
        // reused row could keep the header or footer of the stop it showed before.
        holder.getBinding().headerLayout.setVisibility(View.GONE);
        holder.getBinding().containerLayout.setVisibility(View.GONE);
        holder.getBinding().footerLayout.setVisibility(View.GONE);
        final int sectionType;

        // 1 = first stop (header), 2 = last stop (footer), 3 = intermediate stop
        if (position == 0) {
            sectionType = 1;
        } else {
            if (position == getItemCount() - 1)
                sectionType = 2;
            else
                sectionType = 3;
        }

        applySectionStyle(holder, sectionType);
    }

    @Override
    public int getItemCount() {
        return busStops.size();
    }

    /**
     * Shows exactly one of the header, container or footer layouts. Any type other than 1, 2 or 3
     * leaves all three hidden, as onBindViewHolder set them. Middle stops get the faded text
     * appearance before their colour is set, because applying a text appearance can itself change
     * the text colour.
     */
    private void applySectionStyle(BusStopHolder holder, int sectionType) {
        if (sectionType == 1) {
            holder.getBinding().headerLayout.setVisibility(View.VISIBLE);
            holder.getBinding().thirdText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_dark));
            holder.getBinding().sixthText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_dark));
        } else if (sectionType == 2) {
            holder.getBinding().footerLayout.setVisibility(View.VISIBLE);
            holder.getBinding().secondText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_dark));
            holder.getBinding().fifthText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_dark));
        } else if (sectionType == 3) {
            holder.getBinding().containerLayout.setVisibility(View.VISIBLE);
            androidx.core.widget.TextViewCompat.setTextAppearance(holder.getBinding().firstText, R.style.BusStopStyleFaded);
            androidx.core.widget.TextViewCompat.setTextAppearance(holder.getBinding().fourthText, R.style.BusStopStyleFaded);
            holder.getBinding().firstText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_light));
            holder.getBinding().fourthText.setTextColor(androidx.core.content.ContextCompat.getColor(context, R.color.bus_details_divider_light));
        }
    }

    public final class BusStopHolder extends RecyclerView.ViewHolder {
        private final DetailBindingBase binding;

        public BusStopHolder(DetailBindingBase bindingView) {
            super(bindingView.getRoot());
            binding = bindingView;
        }

        public final DetailBindingBase getBinding() {
            return this.binding;
        }
    }
}
