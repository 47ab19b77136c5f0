/*
 * Binds each ticket to a data-binding row that is unselected on every bind. A tap on a row goes to
 * the owner's listener as onItemChanged with 0 and the row's position.
 */
package com.lannedor.citybus.fares.ui.adapters

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.ItemBaseBinding
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.ticketing.BusTicketsDetails

/**
 * Adapter class for the ticket list. A tap on a row reaches the listener as
 * onItemChanged(0, position).
 */
class BusTicketAdapter(
    private val ticketList: List<BusTicketsDetails>,
    val listener: ItemClickListener
) : RecyclerView.Adapter<BusTicketAdapter.TicketViewHolder>() {

    override fun onBindViewHolder(holder: TicketViewHolder, position: Int) {
        holder.bindingView.setData(ticketList[position])
        // Selection is cleared on every bind, so a recycled row does not keep the highlight of the
        // ticket it showed before.
        holder.bindingView.setSelected(false)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TicketViewHolder {
        // The !! throws right away if the layout yields no binding.
        val binding = DataBindingUtil.inflate<ItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.adapter_item_fare_tickets, parent, false)!!
        return TicketViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return ticketList.size
    }

    inner class TicketViewHolder(val bindingView: ItemBaseBinding) : RecyclerView.ViewHolder(bindingView.root) {
        init {
            // The callback is attached once per holder. The position is read at tap time, so it
            // stays correct after items move, but it can be -1 while the row is being removed.
            bindingView.setCallback(object : ItemClickListener {
                override fun onItemChanged(currentView: Int, nextView: Int) {}

                override fun onClick() {
                    listener.onItemChanged(0, adapterPosition)
                }
            })
        }
    }
}
