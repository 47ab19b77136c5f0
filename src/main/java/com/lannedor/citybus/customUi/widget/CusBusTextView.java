/*
 * Text view whose typeface TypefaceLoader resolves from its XML attributes, applied once at
 * inflation.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

import com.lannedor.citybus.StyleableIds;
import com.lannedor.citybus.util.TypefaceLoader;

public final class CusBusTextView extends AppCompatTextView {
    public CusBusTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = TypefaceLoader.Companion.load(context, attrs, StyleableIds.cusBusTextViewAttrs);
        // Runs after super, so this typeface replaces whatever the base view set up.
        setTypeface(typeface);
    }
}
