/*
 * One Calendar, selected, carries the whole choice: it starts from the stored timestamp, the
 * calendar view writes the date into it, and Done adds the picker's hour and minute before
 * converting it to seconds and text. The departure flag, kept in step with the two tabs by
 * selectDeparture, decides which screen name Done stores. Leave now writes only the screen and the
 * token and leaves the calendar unused.
 */
package com.lannedor.citybus.tripPlanner.ui

import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.lannedor.citybus.R
import com.lannedor.citybus.binding.DateTimeBaseBinding
import com.lannedor.citybus.common.AppState
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.baseClass.MasterActivity
import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale

/**
 * Lets the user choose leave now, or leave at / arrive by with a date and a time. The choice goes
 * to AppState.TripSelection (screen, timestamp in seconds, token as the shown text) with
 * RESULT_OK; back leaves everything as it was.
 */
class TimeSelectionActivity : MasterActivity() {

    private lateinit var binding: DateTimeBaseBinding
    /**
     * Only the date part follows the calendar view live; the picker's hour and minute are copied
     * in at Done, so changing them and pressing back stores nothing.
     */
    private val selected: Calendar = Calendar.getInstance()
    private var departure = true

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.activity_time_selection)

        // Starts from the time chosen before, if any.
        AppState.TripSelection.timestamp?.takeIf { AppState.TripSelection.token != null }?.let {
            // The stored value is in seconds, so 1700000000 becomes 1700000000000 ms. With a null
            // token, as Leave now leaves it, this is skipped and the screen opens at the current
            // time.
            selected.timeInMillis = it * 1000
        }
        // A null screen or any screen other than ArriveBy opens with leave at selected.
        selectDeparture(AppState.TripSelection.screen != "ArriveBy")

        // Past days cannot be picked; the limit sits one second before now.
        binding.calendarView.minDate = Calendar.getInstance().timeInMillis - 1000
        binding.calendarView.date = selected.timeInMillis
        // CalendarView months start at 0, as Calendar.set expects, so no shift is needed.
        binding.calendarView.setOnDateChangeListener { _, year, month, day ->
            selected.set(year, month, day)
        }
        binding.timePickerView.setIs24HourView(CommonUtils.getHourFormat() == AppState.TimeFormat.Hrs24.value)
        binding.timePickerView.hour = selected.get(Calendar.HOUR_OF_DAY)
        binding.timePickerView.minute = selected.get(Calendar.MINUTE)

        binding.tvLeaveAt.setOnClickListener { selectDeparture(true) }
        binding.tvArriveBy.setOnClickListener { selectDeparture(false) }
        binding.ivBack.setOnClickListener { finish() }
        // The stored timestamp is left as it is, but with the token null it is ignored on the next
        // open.
        findViewById<View>(R.id.tvLeaveNow).setOnClickListener {
            AppState.TripSelection.screen = "LeaveNow"
            AppState.TripSelection.token = null
            setResult(RESULT_OK)
            finish()
        }
        binding.btnDone.setOnClickListener {
            // Seconds are zeroed here and milliseconds are dropped by the division by 1000 below,
            // so 10:30:45.500 is stored as the second of 10:30:00.
            selected.set(Calendar.HOUR_OF_DAY, binding.timePickerView.hour)
            selected.set(Calendar.MINUTE, binding.timePickerView.minute)
            selected.set(Calendar.SECOND, 0)
            AppState.TripSelection.screen = if (departure) "LeaveAt" else "ArriveBy"
            AppState.TripSelection.timestamp = selected.timeInMillis / 1000
            // The shown text uses English names and digits whatever the app language, built from
            // the app's date pattern, a space and its time pattern.
            AppState.TripSelection.token = SimpleDateFormat(
                CommonUtils.dateFormatPattern() + " " + CommonUtils.getTimePattern(), Locale.ENGLISH
            ).format(selected.time)
            setResult(RESULT_OK)
            finish()
        }
    }

    /**
     * Keeps the flag, the binding's departure variable and both tabs' selected states in step;
     * called once at start and on each tab tap.
     */
    private fun selectDeparture(isDeparture: Boolean) {
        departure = isDeparture
        binding.setDeparture(isDeparture)
        binding.tvLeaveAt.isSelected = isDeparture
        binding.tvArriveBy.isSelected = !isDeparture
    }
}
