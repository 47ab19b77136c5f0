/*
 * An edit text capped at PIN_LENGTH characters by an input filter set when it is created.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.text.InputFilter;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatEditText;

/**
 * Entry of the 4-digit PIN (OTP).
 */
public final class CusPinEntryEditText extends AppCompatEditText {
    public static final int PIN_LENGTH = 4;

    public CusPinEntryEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        // setFilters replaces the whole filter array, so filters set from XML, such as maxLength,
        // are dropped.
        setFilters(new InputFilter[]{new InputFilter.LengthFilter(PIN_LENGTH)});
    }
}
