/*
 * Text field that applies a typeface resolved from its XML attributes and reports the back key to
 * a registered listener before the input method handles it. The listener is only notified and does
 * not consume the event, so normal back handling still runs afterwards through the superclass.
 */
package com.lannedor.citybus.customUi.widget;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.KeyEvent;

import androidx.appcompat.widget.AppCompatEditText;

import com.lannedor.citybus.StyleableIds;
import com.lannedor.citybus.util.TypefaceLoader;

public final class CusBusEditText extends AppCompatEditText {
    /**
     * Stays null until setBackPressedListener is called; setting it back to null turns the
     * callback off.
     */
    private CusBusEditText.OnBackPressedListener backPressedListener;

    @Override
    public boolean onKeyPreIme(int keyCode, KeyEvent event) {
        // Back key released while the keyboard is shown
        if (event.getKeyCode() == 4 && event.getAction() == 1) {
            OnBackPressedListener listener = this.backPressedListener;
            if (listener != null) {
                listener.onBackPressed(this);
            }
        }
        return super.onKeyPreIme(keyCode, event);
    }

    public final void setBackPressedListener(CusBusEditText.OnBackPressedListener listener) {
        backPressedListener = listener;
    }

    public CusBusEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        Typeface typeface = TypefaceLoader.Companion.load(context, attrs, StyleableIds.cusBusEditTextAttrs);
        setTypeface(typeface);
    }

    public interface OnBackPressedListener {
        void onBackPressed(CusBusEditText editText);
    }
}
