package com.lannedor.citybus.profile.ui.newProfile;

import android.widget.TextView;

import kotlin.jvm.internal.Intrinsics;

/**
 * Maps each phone field event to a TextView; a null event throws.
 */
final class PhoneTextMapper<T, R> implements f.a.n.d_2<e.c.a.c.c, TextView> {
    public static final PhoneTextMapper INSTANCE = new PhoneTextMapper<>();

    PhoneTextMapper() {
    }

    @Override // f.a.n.d_2
    public final TextView apply(e.c.a.c.c it) {
        Intrinsics.checkNotNullParameter(it, "it");
        return it.c();
    }
}
