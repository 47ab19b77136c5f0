/*
 * Maps each text change event from the phone number input to the view that changed, so subscribers
 * read its text directly.
 */
package com.lannedor.citybus.profile.ui.newProfile;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

final class PhoneTextMapper<T, R> implements io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, TextView> {
    public static final PhoneTextMapper INSTANCE = new PhoneTextMapper<>();

    PhoneTextMapper() {
    }

    @Override // f.a.n.d_2
    public final TextView apply(com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent it) {
        // Throws at once if RxJava hands over a null event, before view() is called.
        Intrinsics.checkNotNullParameter(it, "it");
        return it.view();
    }
}
