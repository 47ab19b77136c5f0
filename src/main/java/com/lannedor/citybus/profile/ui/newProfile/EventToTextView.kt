/*
 * Maps an RxBinding text-change event to the TextView that raised it, for use in an Rx map step.
 */
package com.lannedor.citybus.profile.ui.newProfile

import android.widget.TextView

internal object EventToTextView : io.reactivex.functions.Function<com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent, TextView> {
    override fun apply(textChangeEvent: com.jakewharton.rxbinding2.widget.TextViewTextChangeEvent): TextView {
        return textChangeEvent.view()
    }
}
