/*
 * Shows the route steps of a trip as a row of RecyclerView items inflated from
 * adapter_item_trip_route. Each step's type picks its icon and label, and the arrow is hidden
 * after the last step. The label background takes the step's color string, falling back to
 * colorPrimary. Each view holder also wires a click handler on its binding, which passes the
 * holder's current adapter position to the listener given to the constructor, if there is one.
 */
package com.lannedor.citybus.tripPlanner.ui.adapter

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.TypeItemBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.trip.RouteBadge

/**
 * Adapter class for the route steps of a trip.
 *
 */
class TripRouteAdapter(
    private val ctx: Context,
    private val routeList: ArrayList<RouteBadge>,
    val listener: ItemClickListener?
) : RecyclerView.Adapter<TripRouteAdapter.TripRouteViewHolder>() {

    override fun onBindViewHolder(holder: TripRouteViewHolder, position: Int) {
        holder.bindingView.setType(routeList[position])

        val icon: Int
        var text: CharSequence? = null

        // Because icon is a val, every branch must assign it, which is why there is an else.
        // Unknown types get ic_walking with null text and so no label, while the Walk type gets
        // ic_walking_black.
        when (routeList[position].type) {
            AppState.BusType.SingleDecker.value -> {
                text = routeList[position].iconText
                icon = R.drawable.ic_bus_single_deker
            }
            AppState.BusType.DoubleDecker.value -> {
                text = routeList[position].iconText
                icon = R.drawable.ic_bus_double_decker
            }
            AppState.BusType.Walk.value -> {
                text = ""
                icon = R.drawable.ic_walking_black
            }
            else -> {
                icon = R.drawable.ic_walking
            }
        }

        holder.bindingView.typeIcon.setImageResource(icon)
        holder.bindingView.descriptionView.text = text

        if (TextUtils.isEmpty(text)) {
            holder.bindingView.descriptionView.visibility = View.GONE
        } else {
            holder.bindingView.descriptionView.visibility = View.VISIBLE
        }

        // The arrow shows between steps: of 4 steps, positions 0 to 2 show it and position 3 hides
        // it.
        if (position == routeList.size - 1) {
            holder.bindingView.arrowIcon.visibility = View.GONE
        } else {
            holder.bindingView.arrowIcon.visibility = View.VISIBLE
        }

        // set color
        val background = holder.bindingView.descriptionView.background as GradientDrawable
        val color = routeList[position].color

        // A null, empty or unparseable color string falls back to colorPrimary, because
        // Color.parseColor throws when it can't read the string.
        if (!color.isNullOrEmpty()) {
            try {
                background.setColor(Color.parseColor(color))
            }catch (e : Exception) {
                background.setColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
            }
        } else {
            background.setColor(ContextCompat.getColor(ctx, R.color.colorPrimary))
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): TripRouteViewHolder {
        val binding = DataBindingUtil.inflate<TypeItemBaseBinding>(LayoutInflater.from(parent.context), R.layout.adapter_item_trip_route, parent, false)!!
        return TripRouteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return routeList.size
    }

    inner class TripRouteViewHolder(val bindingView: TypeItemBaseBinding) : RecyclerView.ViewHolder(bindingView.root) {
        /**
         * This runs once per holder, not once per bind, so the same click handler stays on the
         * holder while it is rebound to other positions.
         */
        init {

            bindingView.setListener(object : ItemClickListener {
                // Only clicks are passed on, so this callback is left empty.
                override fun onItemChanged(currentView: Int, nextView: Int) {}

                override fun onClick() {
                    // adapterPosition is read when the click happens, so it is the holder's
                    // current position, or RecyclerView.NO_POSITION if the item is being removed.
                    // The first argument is always 0.
                    listener?.onItemChanged(0, adapterPosition)
                }
            })
        }
    }
}
