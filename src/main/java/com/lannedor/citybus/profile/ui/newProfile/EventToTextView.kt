package com.lannedor.citybus.profile.ui.newProfile

import android.widget.TextView

/**
 * Maps each event to a TextView so subscribers can read its current text.
 */
internal object EventToTextView : io.reactivex.functions.Function<e.c.a.c.c, TextView> {
    override fun apply(textChangeEvent: e.c.a.c.c): TextView {
        return textChangeEvent.c()
    }
}
