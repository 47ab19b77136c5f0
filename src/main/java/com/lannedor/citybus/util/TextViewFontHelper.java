/*
 * Applies a typeface to a TextView from its XML attributes by passing the attribute set and
 * StyleableIds.cusBusTextViewAttrs to TypefaceLoader, which reads index 0 of that single-entry
 * array.
 */
package com.lannedor.citybus.util;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import com.lannedor.citybus.StyleableIds;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TextViewFontHelper {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        /**
         * Each argument must be non-null or the Intrinsics check throws. Each call loads a fresh
         * Typeface through TypefaceLoader, with no caching here.
         */
        public final void setFont(TextView textView, Context context, AttributeSet attributeSet) {
            Intrinsics.checkNotNullParameter(textView, "textview");
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            TypefaceLoader.Companion companion = TypefaceLoader.Companion;
            int[] styleable = StyleableIds.cusBusTextViewAttrs;
            Intrinsics.checkNotNullExpressionValue(styleable, "R.styleable.CusBusTextView");
            textView.setTypeface(companion.load(context, attributeSet, styleable));
        }

    }
}
