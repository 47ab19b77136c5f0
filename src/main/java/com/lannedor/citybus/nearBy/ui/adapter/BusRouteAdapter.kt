/*
 * Draws a vertical route timeline, one row per BusStopsDetailsForBus, where each row's divider
 * segment, text colors and markers depend on its position in the list, the stop's covered flag,
 * the highlighted stop code and the bus position. currentPosition, progressPercent and
 * highlightText are fixed at construction. The row at currentPosition carries the bus icon, placed
 * along its divider by progressPercent. The last row gets an extra divider whose height is set
 * after layout from lastItemDividerHeight.
 */
package com.lannedor.citybus.nearBy.ui.adapter

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.BusStopItemBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.model.BusStopsDetailsForBus
import com.lannedor.citybus.nearBy.ui.textStopCode
import com.lannedor.citybus.nearBy.ui.textStopName

class BusRouteAdapter(
    private val context: Context,
    private val busStopsList: ArrayList<BusStopsDetailsForBus>,
    private val highlightText: String?,
    private val busType: Int?,
    private val currentPosition: Int,
    private val progressPercent: Double?
) : RecyclerView.Adapter<BusRouteAdapter.BusRouteViewHolder>() {

    // lastItemDividerHeight variable to keep the initial height for the divider of the last item
    // using this height we adjust the height dynamically according with the stop name height
    var lastItemDividerHeight: Int? = null
        private set

    override fun onBindViewHolder(holder: BusRouteViewHolder, position: Int) {

        //Assigning the bus route values to view holder
        val individualRoute = busStopsList[position]
        holder.binding.stop = individualRoute

        // Captured once, from the first holder bound, before any code here has changed that view's
        // height, so later binds of the last row scale from the layout's own height.
        if (lastItemDividerHeight == null){
            lastItemDividerHeight = holder.binding.viewDividerForLastItem.layoutParams.height
        }

        // Position 0 gets the header segment and the last row hides this divider because it uses
        // viewDividerForLastItem instead. With a single stop, position 0 matches first, so the
        // header shows.
        if (position == 0) {
            holder.binding.viewDivider.setBackgroundResource(R.drawable.background_bus_route_header)
            holder.binding.viewDivider.visibility = View.VISIBLE
        } else if (position == busStopsList.size - 1) {
            holder.binding.viewDivider.visibility = View.GONE
        } else {
            holder.binding.viewDivider.visibility = View.VISIBLE
            holder.binding.viewDivider.setBackgroundResource(R.drawable.background_bus_route_intermediate)
        }


        // Setting bus type in bus location icon
        val busTypeDouble = AppState.BusFilter.DoubleDecker.value
        // Any other busType, including null, shows the single-decker icon.
        if (busType != null && busType == busTypeDouble)
            holder.binding.ivBusLocation.setImageResource(R.drawable.ic_double_decker_bus_small)
        else {
            holder.binding.ivBusLocation.setImageResource(R.drawable.ic_single_decker_bus_small)
        }

        // This is read after the background resource is set above, and mutate keeps the color
        // changes below from reaching other rows. The cast requires that background to be a
        // GradientDrawable.
        val drawable = holder.binding.viewDivider.background.mutate() as GradientDrawable
        val isCovered = individualRoute.covered


        // coloring the stop name and stop id, NOTE: we change it to red if it is current bus stop
        when {
            //Coloring the text appropriately in bus details
            (highlightText != null && individualRoute.stopCode != null && highlightText.equals(
                individualRoute.stopCode
            )) -> {
                // Checked before the covered state, so the current stop stays red even when marked
                // as passed.
                holder.binding.textStopName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_bus_on_stop
                    )
                )
                holder.binding.textStopCode.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.red_bus_on_stop
                    )
                )
            }
                // Covered stops are drawn light and uncovered ones dark. A null covered flag falls
                // to the else branch, which also uses dark.
                isCovered != null ->{
                    if (isCovered) {
                        holder.binding.textStopName.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bus_details_divider_light
                            )
                        )
                        holder.binding.textStopCode.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bus_details_divider_light
                            )
                        )
                    } else {
                        // else, if the bus stop is not yet passed, the colour will be dark
                        holder.binding.textStopName.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bus_details_divider_dark
                            )
                        )
                        holder.binding.textStopCode.setTextColor(
                            ContextCompat.getColor(
                                context,
                                R.color.bus_details_divider_dark
                            )
                        )
                    }
                }
            else -> {
                holder.binding.textStopName.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bus_details_divider_dark
                    )
                )
                holder.binding.textStopCode.setTextColor(
                    ContextCompat.getColor(
                        context,
                        R.color.bus_details_divider_dark
                    )
                )
            }
        }

        // Showing the current bus stop marker in bus details view
        when {
            (highlightText != null && individualRoute.stopCode != null && highlightText.equals(
                individualRoute.stopCode
            )) -> {
                // INVISIBLE keeps the marker's space, so the row layout is the same whether or not
                // it holds the highlighted stop.
                holder.binding.viewCurrentStop.visibility = View.VISIBLE
            }
            else -> {
                holder.binding.viewCurrentStop.visibility = View.INVISIBLE
            }
        }

        // Assigning colors to the bus route list view accordingly
        val color = if (isCovered != null) {
                // This follows the same rule as the text colors but has no highlight case, so the
                // highlighted stop's segment depends only on its covered flag.
                if (isCovered) {
                    // in bus details if the position is passed by bus, then the color will be light
                    (ContextCompat.getColor(context, R.color.bus_details_divider_light))
                } else {
                    // else, if the bus stop is not yet passed, the colour will be dark
                    (ContextCompat.getColor(context, R.color.bus_details_divider_dark))
                }
            } else {
                (ContextCompat.getColor(context, R.color.bus_details_divider_dark))
            }

        drawable.setColor(color)

        //the bus icon is placed along the divider according to the progress percentage between two stops
        if (position == currentPosition) {
            holder.binding.ivBusLocation.visibility = View.VISIBLE
            // The current row's segment is forced dark, and viewDividerBusCovered then overlays
            // the part the bus has already travelled.
            drawable.setColor(ContextCompat.getColor(context, R.color.bus_details_divider_dark))
            val percentage = progressPercent ?: 0.0
            val params = holder.binding.viewDivider.layoutParams
            val paramsIvBusLocation = holder.binding.ivBusLocation.layoutParams
            // Example: a divider of 100 px, an icon of 30 px and progress 40 give percent 40.0 and
            // maxHeight 70, so the margin is 40. Progress 90 gives 90, which is capped to 70 so
            // the icon ends at the divider's bottom. A null progressPercent puts the icon at the
            // top. The layoutParams heights are used as pixel sizes.
            val percent = params.height * percentage / 100
            val maxHeight = params.height - paramsIvBusLocation.height
            val margin =  if (percent >= maxHeight) maxHeight.toDouble() else percent
            val layoutParams = holder.binding.ivBusLocation.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.setMargins(0,margin.toInt(),0,0)
            holder.binding.ivBusLocation.layoutParams = layoutParams
            val busLocationLayoutParams  = holder.binding.viewDividerBusCovered.layoutParams
            // The overlay reaches a third of the way into the icon: a margin of 40 and an icon of
            // 30 give 40 + 10 = 50.
            busLocationLayoutParams.height = margin.toInt() + paramsIvBusLocation.height/3
            holder.binding.viewDividerBusCovered.layoutParams = busLocationLayoutParams

            holder.binding.viewDividerBusCovered.visibility = View.VISIBLE
        } else {
            // Other rows hide both views, so a recycled holder that once showed the bus does not
            // keep it.
            holder.binding.ivBusLocation.visibility = View.GONE
            holder.binding.viewDividerBusCovered.visibility = View.GONE
        }

        if (position == busStopsList.size - 1) {
            // This is posted so it runs after the stop name is laid out, since lineCount is 0
            // until a layout exists.
            val run = object : Runnable {
                override fun run() {
                    val lineCount: Int = holder.binding.textStopName.lineCount
                    val params = holder.binding.viewDividerForLastItem.layoutParams
                    val height = lastItemDividerHeight
                    height?.let {
                        // The height always scales from the stored base rather than the current
                        // height, so rebinding does not compound. A base of 40 becomes 60 for a
                        // multi-line name and returns to 40 for a single line.
                        params.height = if (lineCount > 1) {
                            (it * (1.5)).toInt() // Increase 1.5 times for multiline
                        } else {
                            height
                        }
                        holder.binding.viewDividerForLastItem.layoutParams = params
                    }
                }
            }
            holder.binding.textStopName.post(run)

            holder.binding.viewDividerGap.visibility = View.VISIBLE
            holder.binding.viewDividerForLastItem.visibility = View.VISIBLE
        } else {
            // Non-last rows hide the gap and the last-item divider, so a height left on a recycled
            // holder stays out of view until it is bound as the last row again.
            holder.binding.viewDividerGap.visibility = View.GONE
            holder.binding.viewDividerForLastItem.visibility = View.GONE
        }

    }

    inner class BusRouteViewHolder(val binding: BusStopItemBaseBinding) :
        RecyclerView.ViewHolder(binding.root) {
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusRouteViewHolder {
        val binding: BusStopItemBaseBinding = DataBindingUtil.inflate(
            LayoutInflater.from(parent.context),
            R.layout.adapter_item_individual_bus_route_list,
            parent,
            false
        )
        return BusRouteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return busStopsList.size
    }

}
