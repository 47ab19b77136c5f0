/*
 * Binds the date and time selection screen, whose only bound value is the subtitle text chosen
 * from the departure flag. setDeparture and invalidateAll set bits in a lock-guarded dirty word
 * and request a rebind. executeBindings takes the word, clears it, and writes the subtitle when
 * bit 1 or bit 2 was set. hasPendingBindings reports whether any bit is still set.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CalendarView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TimePicker;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public class DateTimeSelectionBinding extends DateTimeBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;


    static {
        sIncludes = null;
        // Slots 2 to 8 are found by view id, and slot 0 is the root. Slot 1, the subtitle, is
        // absent here and comes from its binding tag.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.ivBack, 2);
        sViewIds.put(R.id.cetSearch, 3);
        sViewIds.put(R.id.tvLeaveAt, 4);
        sViewIds.put(R.id.tvArriveBy, 5);
        sViewIds.put(R.id.calendarView, 6);
        sViewIds.put(R.id.timePickerView, 7);
        sViewIds.put(R.id.btnDone, 8);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public DateTimeSelectionBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewIds));
    }

    private DateTimeSelectionBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts follow the base constructor's parameter order, not slot order: slot 8 is the
        // done button, 6 the calendar and 1 the subtitle.
        super(bindingComponent, root, 0, (CustomFontButton) bindings[8], (CalendarView) bindings[6]
                , (CusBusTextView) bindings[3], (CusBusTextView) bindings[1], (ImageView) bindings[2]
                , (TimePicker) bindings[7], (CusBusTextView) bindings[5], (CusBusTextView) bindings[4]);
        dirtyFlags = -1L;
        tvSubtitle.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Overwrites the initial -1 with bit 2 and schedules a first pass, so the subtitle is set
        // even before setDeparture runs.
        invalidateAll();
    }

    @Override
    public void setDeparture(Boolean isDeparture) {
        this.isDeparture = isDeparture;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // Uses id 26, the same id that setVariable routes to setDeparture.
        notifyPropertyChanged(26);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean isDeparture = this.isDeparture;
        boolean isDepartureTrue = false;

        String temp2 = null;
        if ((dirtyFlagsLocal & 3L) != 0) {
            // Null counts as false, so only Boolean.TRUE selects the departure text. Example:
            // setDeparture(null) gives the select_arrival_time string, and setDeparture(true)
            // gives the select_departure_time string.
            isDepartureTrue = isDeparture != null &&
                    safeUnbox(isDeparture);
            if ((dirtyFlagsLocal & 3L) != 0) {
                if (isDepartureTrue) {
                    dirtyFlagsLocal |= 8L;
                } else {
                    dirtyFlagsLocal |= 4L;
                }
            }
            // The strings are read from tvSubtitle's resources, so they follow that view's current
            // configuration.
            temp2 = isDepartureTrue ? this.tvSubtitle.getResources()
                    .getString(R.string.select_departure_time) :
                    this.tvSubtitle.getResources().getString(R.string.select_arrival_time);
        }


        if ((dirtyFlagsLocal & 3L) != 0) {
            TextViewBindingAdapter.setText(this.tvSubtitle, temp2);
        }


    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (26 == variableId) {
            setDeparture((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
