/*
 * Shows a list of RouteBadge entries as small badges on the plan screen, using a RecyclerView.
 * onCreateViewHolder inflates adapter_item_plan through data binding, and onBindViewHolder reads
 * the badge at that position. The badge's type picks the icon and label, the label hides when it
 * is empty, and the background is hidden on the last item. The label's background takes its tint
 * from the badge's color string, or colorPrimary when that is missing or can't be parsed. The item
 * count is the size of the routeList the adapter keeps.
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
import com.lannedor.citybus.binding.MenuItemBindingBase
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.trip.RouteBadge

/**
 * Adapter class for steps on the plan screen.
 *
 */
class PlanRouteAdapter(private val routeList: ArrayList<RouteBadge>,
                       private val ctx: Context) : RecyclerView.Adapter<PlanRouteAdapter.PlanViewHolder>() {

    override fun onBindViewHolder(holder: PlanViewHolder, position: Int) {
        holder.bindingView.setMenuModel(routeList[position])

        var text: CharSequence? = null
        // The walking icon is the default, so any type other than the two bus types keeps it, and
        // text stays null for unmatched types.
        var icon = R.drawable.ic_walking_black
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
                // Like null, an empty string makes the check below hide the label.
                text = ""
            }
        }

        holder.bindingView.badgeIcon.setImageResource(icon)
        holder.bindingView.badgeText.text = text

        if (TextUtils.isEmpty(text)) {
            holder.bindingView.badgeText.visibility = View.GONE
        } else {
            holder.bindingView.badgeText.visibility = View.VISIBLE
        }

        // Only the last badge hides badgeBackground: with 3 badges, position 2 hides it and
        // positions 0 and 1 show it.
        if (position == routeList.size - 1) {
            holder.bindingView.badgeBackground.visibility = View.GONE
        } else {
            holder.bindingView.badgeBackground.visibility = View.VISIBLE
        }

        // set color
        val background = holder.bindingView.badgeText.background as GradientDrawable
        val color = routeList[position].color
        // Color.parseColor throws on strings it can't read, such as "#12", so both a failed parse
        // and a null or empty color fall back to colorPrimary.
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

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PlanViewHolder {
        val binding = DataBindingUtil.inflate<MenuItemBindingBase>(LayoutInflater.from(parent.context), R.layout.adapter_item_plan, parent, false)!!
        return PlanViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return routeList.size
    }

    inner class PlanViewHolder(val bindingView: MenuItemBindingBase) : RecyclerView.ViewHolder(bindingView.root)
}
