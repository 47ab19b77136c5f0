/*
 * Shows one bus number per row from a list of NearByBusDetails, binding each item to the
 * data-bound layout and filling the title's background with the route's color. A tap goes from the
 * layout's clickHandler to the outer listener as onItemChanged(0, position), so the receiver finds
 * the row in the second argument.
 */
package com.lannedor.citybus.nearBy.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.TitleToolbarBinding
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.model.NearByBusDetails

/**
 * Adapter to bind bus data into views.
 * @constructor busList is a data source of class type [NearByBusDetails].
 * @constructor listener is notified when an item is clicked.
 */
class BusNumberAdapter(
    private var busList: ArrayList<NearByBusDetails>,
    val listener: ItemClickListener?,
    private val ctx: Context
) : RecyclerView.Adapter<BusNumberAdapter.BusNumberViewHolder>() {

    /**
     * The click handler is attached once per holder when it is created and reads adapterPosition
     * at tap time, so a recycled holder reports the row it currently shows.
     */
    inner class BusNumberViewHolder(val binding: TitleToolbarBinding) :
        RecyclerView.ViewHolder(binding.root) {
        init {
            binding.clickHandler = object : ItemClickListener {
                override fun onItemChanged(index: Int, position: Int) {

                }
                override fun onClick() {
                    listener?.onItemChanged(0, adapterPosition)
                }
            }
        }

    }

    override fun onBindViewHolder(holder: BusNumberViewHolder, position: Int) {
        val busDetails = busList[position]
        holder.binding.model = busDetails

        val mainLayout = holder.binding.tvTitle
        // mutate gives this view its own drawable state, so coloring one row does not recolor
        // other rows sharing the same background resource.
        val drawable = mainLayout.background.mutate() as GradientDrawable
        // A null or empty routeColor uses common_title_color, and Color.parseColor throws
        // IllegalArgumentException for a string it cannot parse, such as "#12", so the catch falls
        // back to the same default.
        try {
            if (busDetails.routeColor.isNullOrEmpty()){
                drawable.setColor(ContextCompat.getColor(ctx, R.color.common_title_color))
            }else{
                drawable.setColor(Color.parseColor(busDetails.routeColor))
            }
        }catch (e: Exception){
            drawable.setColor(ContextCompat.getColor(ctx, R.color.common_title_color))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusNumberViewHolder {
        val binding: TitleToolbarBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_item_bus_number,
            parent,
            false
        )
        return BusNumberViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return busList.size
    }

}
