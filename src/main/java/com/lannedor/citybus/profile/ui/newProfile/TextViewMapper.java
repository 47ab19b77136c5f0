/*
 * Maps each RxBinding text-change event to the TextView that raised it, so subscribers can read
 * the widget's current text; one shared, stateless instance is used.
 */
package com.lannedor.citybus.profile.ui.newProfile;

import android.widget.TextView;

final class TextViewMapper<T, R> implements io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, TextView> {
    public static final TextViewMapper INSTANCE = new TextViewMapper<>();

    @Override
    public final TextView apply(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent event) {
        return event.view();
    }
}
