/*
 * Lists the routes serving a bus stop, binding each NearByBusDetails to a row with its
 * destination, bus-type icon, arrival status label, ETA text and route color.
 * CommonUtils.shared.previousLanguage decides both the destination name and the word order of the
 * ETA. A tap sends the route name and position to the ValueChangeListener and disables the row for
 * 500 ms. The adapter keeps the list instance it was given, so clearItems also empties the
 * caller's list.
 */
package com.lannedor.citybus.nearBy.ui.adapter

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.GradientDrawable
import android.os.Handler
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.RideItemBinding2
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.ItemClickListener
import com.lannedor.citybus.common.ValueChangeListener
import com.lannedor.citybus.common.getDisplayDensity
import com.lannedor.citybus.model.NearByBusDetails
import com.lannedor.citybus.nearBy.ui.clMenuItem
import com.lannedor.citybus.nearBy.ui.getDisplayDensity
import com.lannedor.citybus.nearBy.ui.previousLanguage

/*
    Lists the routes at a bus stop with the arrival time of the respective route.
  */
class BusStopRouteAdapter(
    private val ctx: Context,
    val busStopsRoutes: ArrayList<NearByBusDetails>,
    val listener: ValueChangeListener?
) :
    RecyclerView.Adapter<BusStopRouteAdapter.BusStopRouteViewHolder>() {

    /**
     * ctx must be an Activity, because this cast runs at construction and throws
     * ClassCastException otherwise. activity is used only for the getDisplayDensity paddings.
     */
    private val activity: Activity = ctx as Activity
     /**
      * Any exception from clearing or notifying is caught and ignored.
      */
     fun clearItems() {
        try {
            busStopsRoutes.clear()
            notifyDataSetChanged()
        } catch (e: Exception) {
        }
    }

    override fun onBindViewHolder(holder: BusStopRouteViewHolder, position: Int) {
        val ride = busStopsRoutes[position]
        holder.binding.ride = ride

        /*
        Show the Arabic destination name when the app language is Arabic and one is available
         */
        val nameAr = ride.destinationNameAr
        val nameEn = ride.destinationName
        // The English name is used when the language is not Arabic or the Arabic name is null or
        // empty.
        if (CommonUtils.shared.previousLanguage == AppState.Language.Arabic.value
            && !nameAr.isNullOrEmpty()) {

            holder.binding.destination = nameAr
        } else {
            holder.binding.destination = (nameEn)
        }

        val busType = ride.busType
        // Only the two known bus types get an icon. Any other value, or null, clears the image, so
        // a recycled row does not keep the previous icon.
        if (busType != null && busType == AppState.BusType.DoubleDecker.value){
            holder.binding.iconType.setImageResource(R.drawable.ic_bus_double_decker_grey)
        }else if (busType != null && busType == AppState.BusType.SingleDecker.value){
            holder.binding.iconType.setImageResource(R.drawable.ic_bus_single_deker_grey)
        }else{
            holder.binding.iconType.setImageDrawable(null)
        }

        val delayTime = ride.expectedIn

        // prepare the status label for live, expected and delayed arrivals
        val routeStatus = ride.routeStatus
        // Every branch sets label visibility, background and duration color, because the holder
        // may still carry another status from an earlier bind. Delayed differs from Live in its
        // red duration and red label background.
        if (routeStatus != null && routeStatus == AppState.ArrivalStatus.Live.value) {
            holder.binding.textStatus.text = ctx.getString(R.string.live)
            holder.binding.textDuration.setTextColor(ContextCompat.getColor(ctx, R.color.common_green_color))
            holder.binding.textStatus.visibility = View.VISIBLE
            holder.binding.textStatus.setBackgroundResource(R.drawable.background_bus_ride_status_live)
            holder.binding.textStatus.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
            // Each padding value is multiplied by getDisplayDensity(activity), so a result of 3
            // gives paddings of 30, 15, 15 and 6.
            holder.binding.textStatus.setPadding(10 * getDisplayDensity(activity), 5 * getDisplayDensity(activity), 5 * getDisplayDensity(activity),2 * getDisplayDensity(activity))
            holder.binding.textDuration.setPadding(0, 3 * getDisplayDensity(activity), 0, 0)

        } else if (routeStatus != null && routeStatus == AppState.ArrivalStatus.Expected.value) {
            holder.binding.textDuration.setTextColor(ContextCompat.getColor(ctx, R.color.where_u_wnt_to_go))
            holder.binding.textStatus.visibility = View.VISIBLE
            holder.binding.textStatus.text = ctx.getString(R.string.expected)
            holder.binding.textStatus.setBackgroundResource(R.drawable.background_bus_ride_status_expected)
            holder.binding.textStatus.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
            // These values are passed to setPadding as raw pixels.
            holder.binding.textStatus.setPadding(8, 4, 8, 4)
            holder.binding.textDuration.setPadding(0, 0, 0, 0)
        }else if (routeStatus != null && routeStatus == AppState.ArrivalStatus.Delayed.value){
            holder.binding.textStatus.text = ctx.getString(R.string.live)
            holder.binding.textDuration.setTextColor(ContextCompat.getColor(ctx, R.color.red_bus_eta))
            holder.binding.textStatus.visibility = View.VISIBLE
            holder.binding.textStatus.setBackgroundResource(R.drawable.background_bus_ride_status_live_red)
            holder.binding.textStatus.setTextColor(ContextCompat.getColor(ctx, R.color.colorWhite))
            holder.binding.textStatus.setPadding(10 * getDisplayDensity(activity), 5 * getDisplayDensity(activity), 5 * getDisplayDensity(activity),2 * getDisplayDensity(activity))
            holder.binding.textDuration.setPadding(0, 3 * getDisplayDensity(activity), 0, 0)
        }else{
            holder.binding.textDuration.setTextColor(ContextCompat.getColor(ctx, R.color.common_title_color))
            holder.binding.textStatus.visibility = View.GONE
            holder.binding.textStatus.setBackgroundColor(ContextCompat.getColor(ctx, R.color.transparent))
        }

        /*
           ETA text, with the "in" label before it (after it in Arabic)
             */
        val eta = CommonUtils.shared.formatDuration(delayTime, true)
        // res stays empty when formatDuration returns an empty string, so no lone in_str is shown.
        // If it returns "5 min", res is in_str + " 5 min" in English order and "5 min " + in_str
        // for Arabic.
        var res = eta
        if (eta.isNotEmpty()) {
            if (CommonUtils.shared.previousLanguage == AppState.Language.Arabic.value) {
                res = eta + " " + "${ctx.getString(R.string.in_str)}"
            } else {
                res = "${ctx.getString(R.string.in_str)} " + eta
            }
        }

        // A non-empty busStatus replaces the ETA and hides the label, even when a status branch
        // above showed it.
        if (!ride.busStatus.isNullOrEmpty()) {
            // a bus status replaces the ETA and hides the status label
            holder.binding.textStatus.visibility = View.GONE
            holder.binding.textDuration.text = ride.busStatus
        } else {
            holder.binding.textDuration.text = res
        }

        val drawable = holder.binding.textDestination.background.mutate() as GradientDrawable
        // An unparseable routeColor makes Color.parseColor throw before either view is colored,
        // and the catch applies the default to both the destination background and the route name.
        try {
            if (ride.routeColor.isNullOrEmpty()){
                holder.binding.textRouteName.setTextColor(ContextCompat.getColor(ctx, R.color.common_title_color))
                drawable.setColor(ContextCompat.getColor(ctx, R.color.common_title_color))
            }else{
                drawable.setColor(Color.parseColor(ride.routeColor))
                holder.binding.textRouteName.setTextColor(Color.parseColor(ride.routeColor))
            }
        }catch (e: Exception){
            holder.binding.textRouteName.setTextColor(ContextCompat.getColor(ctx, R.color.common_title_color))
            drawable.setColor(ContextCompat.getColor(ctx, R.color.common_title_color))
        }

    }

    inner class BusStopRouteViewHolder(val binding: RideItemBinding2) :
        RecyclerView.ViewHolder(binding.root) {

        init {
            binding.clickHandler = object : ItemClickListener{
                override fun onItemChanged(index: Int, position: Int) {

                }

                override fun onClick() {


                    // adapterPosition is NO_POSITION while a row is being removed or not yet laid
                    // out, and indexing the list with it would throw.
                    if (adapterPosition == RecyclerView.NO_POSITION) return
                    val constraintLayout = binding.clMenuItem
                    // Disabling clMenuItem blocks repeat taps. The Handler, created on the click's
                    // thread looper, re-enables it after 500 ms.
                    constraintLayout.setEnabled(false)
                    val text = busStopsRoutes[adapterPosition].routeName
                    // A null or empty routeName notifies nothing, but the row is still disabled
                    // for the delay.
                    if (text != null && !text.isEmpty())
                        listener?.notifyValueChanged(text, adapterPosition)

                    // re-enable the item after a short delay to ignore repeated taps
                    Handler().postDelayed(object : Runnable {
                        override fun run() {
                            binding.clMenuItem.setEnabled(true)
                        }
                    }, 500)
                }
            }


        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BusStopRouteViewHolder {
        val binding = DataBindingUtil.inflate<RideItemBinding2>(LayoutInflater.from(parent.context),
            R.layout.adapter_item_bus_stop_route_details, parent, false)
        return BusStopRouteViewHolder(binding)
    }

    override fun getItemCount(): Int {
        return busStopsRoutes.size
    }

}
