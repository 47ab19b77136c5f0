/*
 * Binds each bus pass to an inflated data-binding row that starts collapsed on every bind. A tap
 * on a row goes to the owner's listener with the row's position as the second argument.
 */
package com.lannedor.citybus.fares.ui.adapters

import android.content.Context
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.RouteDetailsBinding
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.ticketing.BusPassDetails

/**
 * Adapter class for the bus pass list. A tap on a row reaches the listener as
 * onItemChanged(0, position).
 */
class BusPassAdapter(
    private val ctx: Context,
    private val passList: List<BusPassDetails>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<BusPassAdapter.PassViewHolder>() {

    override fun onBindViewHolder(holder: PassViewHolder, position: Int) {
        holder.bindingView.setRouteDetails(passList[position])
        // The expanded flag is reset on every bind, so a recycled row that was expanded for
        // another pass comes back collapsed.
        holder.bindingView.setIsExpanded(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PassViewHolder {
        // The !! fails at once if inflation gives no binding for this layout.
        val binding = DataBindingUtil.inflate<RouteDetailsBinding>(LayoutInflater.from(parent.context), R.layout.adapter_item_fare_bus_pass, parent, false)!!
        return PassViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return passList.size
    }

    inner class PassViewHolder(val bindingView: RouteDetailsBinding) : RecyclerView.ViewHolder(bindingView.root) {
        init {
            // The handler is set once for each holder, not on each bind. It reads adapterPosition
            // when the tap happens, so it reports where the row is now, which can be NO_POSITION
            // (-1) during a removal.
            bindingView.setClickHandler(object : ItemClickListener {
                override fun onItemChanged(currentView: Int, nextView: Int) {}

                override fun onClick() {
                    listener.onItemChanged(0, adapterPosition)
                }
            })
        }
    }
}
