package com.lannedor.citybus.profile.ui.newProfile;

import android.widget.TextView;

/**
 * Maps each event to the TextView returned by its c(), keeping only the view.
 */
final class TextViewMapper<T, R> implements f.a.n.d_2<e.c.a.c.c, TextView> {
    public static final TextViewMapper INSTANCE = new TextViewMapper<>();

    @Override
    public final TextView apply(e.c.a.c.c event) {
        return event.c();
    }
}
