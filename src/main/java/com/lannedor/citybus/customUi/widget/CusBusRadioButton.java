/*
 * Radio button whose text font is loaded from the Roboto Regular asset file during construction.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatRadioButton;

public final class CusBusRadioButton extends AppCompatRadioButton {
    public CusBusRadioButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        loadFont();
    }

    public final void loadFont() {
        Context context = getContext();

        // Typeface.createFromAsset throws a RuntimeException if this asset path cannot be read.
        setTypeface(
            Typeface.createFromAsset(context.getAssets(), "font/roboto_regular.ttf"));
    }
}
