package com.lannedor.citybus.nearBy.ui.adapter

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.StopItemBaseBinding
import com.lannedor.citybus.binding.StopNameBindingBase
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.ValueChangeListener
import com.lannedor.citybus.model.BusStop

/**
 * Adapter to bind bus stops, grouped under header rows, into views.
 * @constructor busStops is a data source of class type [BusStop]; rows with isGroupTitle are headers.
 * @constructor listener is notified with the stop code and position when a stop is clicked.
 * @constructor showDivider shows the divider under each stop row.
 */
class BusStopsAdapter(
    private val ctx: Context,
    private val busStops: ArrayList<BusStop>,
    val listener: ValueChangeListener?,
    private val showDivider: Boolean
) : RecyclerView.Adapter<BusStopsAdapter.BusStopViewHolder>() {

    inner class BusStopViewHolder(val binding: ViewDataBinding) : RecyclerView.ViewHolder(binding.root) {
        init {
            (binding as? StopItemBaseBinding)?.setClickHandler(object : ItemClickListener {
                override fun onItemChanged(index: Int, position: Int) {
                }

                override fun onClick() {
                    if (adapterPosition != RecyclerView.NO_POSITION) {
                        listener?.notifyValueChanged(busStops[adapterPosition].stopCode ?: "", adapterPosition)
                    }
                }
            })
        }
    }

    override fun getItemViewType(position: Int): Int {
        return if (busStops[position].isGroupTitle) TYPE_HEADER else TYPE_STOP
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusStopViewHolder {
        val layout = if (viewType == TYPE_HEADER) R.layout.adapter_item_bus_stops_list_title
        else R.layout.adapter_item_bus_stops_list
        return BusStopViewHolder(DataBindingUtil.inflate(LayoutInflater.from(ctx), layout, parent, false))
    }

    override fun onBindViewHolder(holder: BusStopViewHolder, position: Int) {
        val busStop = busStops[position]
        val binding = holder.binding
        if (binding is StopNameBindingBase) {
            binding.stopNameView.text = busStop.stopName
        } else if (binding is StopItemBaseBinding) {
            // The Arabic name is shown when the language is Arabic and the stop has one.
            binding.stopNameText.text =
                if (CommonUtils.shared.getPreviousLanguage() == AppState.Language.Arabic.value
                    && !busStop.stopNameAr.isNullOrEmpty()) busStop.stopNameAr else busStop.stopName
            binding.divider.visibility = if (showDivider) View.VISIBLE else View.GONE
        }
    }

    override fun getItemCount(): Int {
        return busStops.size
    }

    companion object {
        private const val TYPE_HEADER = 0
        private const val TYPE_STOP = 1
    }
}
