/*
 * Picks a font file from a styled integer attribute and loads it from the app's assets. load()
 * reads index 0 of the given attribute array, maps its value to a font-name string resource and
 * opens font/<name>.ttf.
 */
package com.lannedor.citybus.util;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.util.AttributeSet;

import com.lannedor.citybus.R;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class TypefaceLoader {
    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    public final static class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        public final Typeface load(Context context, AttributeSet attributeSet, int[] stylable) {
            Intrinsics.checkNotNullParameter(context, "context");
            Intrinsics.checkNotNullParameter(attributeSet, "attrs");
            Intrinsics.checkNotNullParameter(stylable, "stylable");
            TypedArray obtainStyledAttributes = context.obtainStyledAttributes(attributeSet, stylable);
            Intrinsics.checkNotNullExpressionValue(obtainStyledAttributes, "context.obtainStyledAttributes(attrs, stylable)");
            // A missing attribute reads as 0. The value 1 gives roboto_bold, 3 gives
            // roboto_regular, and 2 or any other value gives roboto_medium, so 0, -1 and 7 all
            // land on roboto_medium.
            int integer = obtainStyledAttributes.getInteger(0, 0);
            int fontName = R.string.roboto_medium;
            if (integer != 1) {
                if (integer != 2) {
                    if (integer == 3) {
                        fontName = R.string.roboto_regular;
                    }
                } else {
                    fontName = R.string.roboto_medium;
                }
            } else {
                fontName = R.string.roboto_bold;
            }
            String string = context.getResources().getString(fontName);
            Intrinsics.checkNotNullExpressionValue(string, "context.resources.getString(fontName)");
            // The string resource supplies the file's base name, so its value must match a .ttf
            // file under assets/font or createFromAsset() fails. A new Typeface is created on
            // every call.
            Typeface createFromAsset = Typeface.createFromAsset(context.getAssets(), "font/" + string + ".ttf");
            // Returns the TypedArray to the system, and it must not be read after this call.
            obtainStyledAttributes.recycle();
            Intrinsics.checkNotNullExpressionValue(createFromAsset, "tf");
            return createFromAsset;
        }

    }
}
