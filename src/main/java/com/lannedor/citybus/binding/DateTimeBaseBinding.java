/*
 * Declares the views of a date and time picker screen, plus a nullable departure flag that a
 * subclass binds into the subtitle text. Only the constructor fills the view fields. isDeparture
 * is written through the abstract setDeparture, as DateTimeSelectionBinding does.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.TimePicker;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class DateTimeBaseBinding extends ViewDataBinding {
    public final CustomFontButton btnDone;
    public final CalendarView calendarView;
    public final CusBusTextView tvSubtitle;
    public final ImageView ivBack;
    public final TimePicker timePickerView;
    public final CusBusTextView tvArriveBy;
    public final CusBusTextView tvLeaveAt;
    protected Boolean isDeparture;

    /**
     * Takes the views in the order that DateTimeSelectionBinding casts its slots. The super call
     * runs first, and then each kept view is stored as given.
     */
    protected DateTimeBaseBinding(Object bindingComponent, View root, int localFieldCount
            , CustomFontButton btnDone
            , CalendarView calendarView
            , CusBusTextView cetSearch, CusBusTextView tvSubtitle
            , ImageView ivBack
            , TimePicker timePickerView, CusBusTextView tvArriveBy, CusBusTextView tvLeaveAt) {
        super(bindingComponent, root, localFieldCount);
        this.btnDone = btnDone;
        this.calendarView = calendarView;
        this.tvSubtitle = tvSubtitle;
        this.ivBack = ivBack;
        this.timePickerView = timePickerView;
        this.tvArriveBy = tvArriveBy;
        this.tvLeaveAt = tvLeaveAt;
    }

    public abstract void setDeparture(Boolean isDeparture);

}
