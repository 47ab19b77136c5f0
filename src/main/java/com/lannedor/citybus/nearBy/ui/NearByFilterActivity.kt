/*
 * Shows a filter screen for nearby stops, where the user picks a bus type and two time limits and
 * then sends the result back to the calling screen. onCreate reads the incoming FilterDetails into
 * the view model. applyFilterToViews copies it into an edited instance and maps its fields onto
 * two seek bars and three type buttons. The listeners change only that edited copy. Apply returns
 * the copy, while close and reset return result codes without it.
 */
package com.lannedor.citybus.nearBy.ui

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.widget.SeekBar
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.FilterSheetBindingBase
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.locationsUtils.LocationPermissionActivity
import com.lannedor.citybus.model.FilterDetails
import com.lannedor.citybus.model.NearbyStopsViewModel

class NearByFilterActivity: LocationPermissionActivity() {

    /**
     * Assigned in onCreate before any other method touches a view, so every later access sees it
     * set.
     */
    private lateinit var binding: FilterSheetBindingBase
    /**
     * Created lazily on first use and scoped to this activity through ViewModelProvider.
     */
    private val viewModel by lazy {
        ViewModelProvider(this).get(NearbyStopsViewModel::class.java)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view must be set before loadFilterDetails, because that call and everything
        // after it read views from binding.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_near_by_filter)
        loadFilterDetails()
        bindListeners()
    }

    private fun loadFilterDetails() {
        // The "filterDetails" extra is required, and the !! throws a NullPointerException if the
        // caller leaves it out.
        viewModel.setFilterDetailsForFilterAcitivity(intent.getParcelableExtra<FilterDetails>("filterDetails")!!)
        // Defaults to true, so the walk row stays hidden unless the caller passes false
        // explicitly.
        val hideWalk = intent.getBooleanExtra("hideWalk", true)
        if (hideWalk) binding.llWalkLessThan.visibility = View.GONE
        applyFilterToViews()
    }

    private fun applyFilterToViews() {
        // The screen works on a copy, so slider and button changes reach editedFilterDetails only,
        // and only Apply returns them.
        viewModel.setEditedFilterDetails(viewModel.filterDetailsForFilterAcitivity.copy())
        // Seek bars start at zero, so each value is stored as an offset from its minimum. For
        // example, min 2, max 30 and selected 10 give max 28 and progress 8.
        var arrivesInProgress = viewModel.editedFilterDetails.selectedBusArrivesIn - viewModel.editedFilterDetails.minBusArrivesIn
        var arrivesInMax = viewModel.editedFilterDetails.maxBusArrivesIn - viewModel.editedFilterDetails.minBusArrivesIn
        var walkInProgress = viewModel.editedFilterDetails.selectedWalkLessThan - viewModel.editedFilterDetails.minWalkLessThan
        var walkInMax = viewModel.editedFilterDetails.maxWalkLessThan - viewModel.editedFilterDetails.minWalkLessThan
        binding.walkLessThan = viewModel.editedFilterDetails.minWalkLessThan.toDouble()
        binding.walkInTime = viewModel.editedFilterDetails.maxWalkLessThan.toDouble()
        binding.arrivesInTime = viewModel.editedFilterDetails.minBusArrivesIn.toDouble()
        binding.walkLimit = viewModel.editedFilterDetails.maxBusArrivesIn.toDouble()
        // Equal min and max would give a seek bar max of 0, so both ranges are clamped to at least
        // 1.
        if (arrivesInMax < 1) arrivesInMax = 1
        if (walkInMax < 1) walkInMax = 1
        binding.cusSeekBarArrivesIn.max = arrivesInMax
        binding.cusSeekBarArrivesIn.progress = arrivesInProgress
        binding.cusSeekBarWalkIn.max = walkInMax
        binding.cusSeekBarWalkIn.progress = walkInProgress
        binding.singleDeckerCount = viewModel.editedFilterDetails.selectedBusArrivesIn
        binding.doubleDeckerCount = viewModel.editedFilterDetails.selectedWalkLessThan
        binding.ibAllBus.isEnabled = true
        binding.ibSingleDecker.isEnabled = true
        binding.ibDoubleDecker.isEnabled = true
        // Exactly one type button is disabled to mark the current choice, and any busType outside
        // the two decker values falls to the all-buses button.
        when(viewModel.editedFilterDetails.busType) {
            AppState.BusFilter.SingleDecker.value -> { binding.ibSingleDecker.isEnabled = false }
            AppState.BusFilter.DoubleDecker.value -> { binding.ibDoubleDecker.isEnabled = false }
            else -> { binding.ibAllBus.isEnabled = false }
        }
        // The bar stays invisible until the delayed label update runs, so it first appears with
        // its formatted duration.
        binding.cusSeekBarArrivesIn.visibility = View.INVISIBLE
        Handler().postDelayed({
            binding.cusSeekBarArrivesIn.updateProgressLabel(CommonUtils.shared.formatDuration(viewModel.editedFilterDetails.selectedBusArrivesIn.toDouble()), arrivesInProgress)
            binding.cusSeekBarArrivesIn.visibility = View.VISIBLE
        }, 500)
        // The walk bar is hidden and shown only when the walk row is visible. When hideWalk is
        // true the row is already GONE, and the delayed label update still runs.
        val hideWalk = intent.getBooleanExtra("hideWalk", true)
        if(!hideWalk) binding.cusSeekBarWalkIn.visibility = View.INVISIBLE
        Handler().postDelayed({
            binding.cusSeekBarWalkIn.updateProgressLabel(CommonUtils.shared.formatDuration(viewModel.editedFilterDetails.selectedWalkLessThan.toDouble()), walkInProgress)
            if (!hideWalk) binding.cusSeekBarWalkIn.visibility = View.VISIBLE
        }, 500)
        refreshTypeHighlight()
    }

    private fun bindListeners() {
        // Turns progress back into an absolute value (min 2 plus progress 8 gives 10) and writes
        // it to both the binding and the edited filter.
        binding.cusSeekBarArrivesIn.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = viewModel.editedFilterDetails.minBusArrivesIn + progress
                binding.singleDeckerCount = value
                viewModel.editedFilterDetails.selectedBusArrivesIn = value
                binding.cusSeekBarArrivesIn.updateProgressLabel(CommonUtils.shared.formatDuration(value.toDouble()),  progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Works the same way as the arrives-in listener, using the walk minimum and the
        // selectedWalkLessThan field.
        binding.cusSeekBarWalkIn.setSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                val value = viewModel.editedFilterDetails.minWalkLessThan + progress
                binding.doubleDeckerCount = value
                viewModel.editedFilterDetails.selectedWalkLessThan = value
                binding.cusSeekBarWalkIn.updateProgressLabel(CommonUtils.shared.formatDuration(value.toDouble()),  progress)
            }
            override fun onStartTrackingTouch(seekBar: SeekBar) {}
            override fun onStopTrackingTouch(seekBar: SeekBar) {}
        })
        // Finishes with result code 0 and no data, so the caller receives no edited filter.
        binding.closeImage.setOnClickListener {
            setResult(0)
            onBackPressed()
        }
        // Sends the edited copy back under the same "filterDetails" key that the screen read it
        // from.
        binding.applyButton.setOnClickListener {
            val detailsIntent = Intent()
            detailsIntent.putExtra("filterDetails", viewModel.editedFilterDetails)
            setResult(Activity.RESULT_OK, detailsIntent)
            onBackPressed()
        }
        // Finishes with result code 4 and an empty intent, leaving the reset itself to the caller.
        binding.resetButton.setOnClickListener {
            val detailsIntent = Intent()
            setResult(4, detailsIntent)
            onBackPressed()
        }
        // Each type button stores its bus type, disables itself and re-enables the other two,
        // matching the state that applyFilterToViews sets up.
        binding.ibAllBus.setOnClickListener {
            viewModel.editedFilterDetails.busType = AppState.BusFilter.AllBus.value
            binding.ibAllBus.isEnabled = false
            binding.ibSingleDecker.isEnabled = true
            binding.ibDoubleDecker.isEnabled = true
            refreshTypeHighlight()
        }
        binding.ibSingleDecker.setOnClickListener {
            viewModel.editedFilterDetails.busType = AppState.BusFilter.SingleDecker.value
            binding.ibAllBus.isEnabled = true
            binding.ibSingleDecker.isEnabled = false
            binding.ibDoubleDecker.isEnabled = true
            refreshTypeHighlight()
        }
        binding.ibDoubleDecker.setOnClickListener {
            viewModel.editedFilterDetails.busType = AppState.BusFilter.DoubleDecker.value
            binding.ibAllBus.isEnabled = true
            binding.ibSingleDecker.isEnabled = true
            binding.ibDoubleDecker.isEnabled = false
            refreshTypeHighlight()
        }
    }

    /**
     * Greys out all three labels and then colours the current type green. A busType that matches
     * none of the three returns early and leaves every label grey, even though applyFilterToViews
     * disables the all-buses button in that case.
     */
    private fun refreshTypeHighlight() {
        binding.allTypesText.setTextColor(ContextCompat.getColor(this, R.color.bus_details_divider_light))
        binding.singleDeckerText.setTextColor(ContextCompat.getColor(this, R.color.bus_details_divider_light))
        binding.doubleDeckerText.setTextColor(ContextCompat.getColor(this, R.color.bus_details_divider_light))

        val activeText = when (viewModel.editedFilterDetails.busType) {
            AppState.BusFilter.AllBus.value -> binding.allTypesText
            AppState.BusFilter.SingleDecker.value -> binding.singleDeckerText
            AppState.BusFilter.DoubleDecker.value -> binding.doubleDeckerText
            else -> return
        }
        activeText.setTextColor(ContextCompat.getColor(this, R.color.common_green_color))
    }
}
