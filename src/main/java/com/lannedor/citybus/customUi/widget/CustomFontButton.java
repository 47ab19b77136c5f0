package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatButton;

import com.lannedor.citybus.StyleableIds;
import com.lannedor.citybus.util.TypefaceLoader;

/**
 * A button whose typeface comes from the same font-style attribute as CusBusTextView.
 */
public final class CustomFontButton extends AppCompatButton {
    public CustomFontButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        setTypeface(TypefaceLoader.Companion.load(context, attrs, StyleableIds.cusBusTextViewAttrs));
    }
}
