package com.lannedor.citybus.common.bottomSheetBehaviour

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import com.google.android.material.bottomsheet.BottomSheetBehavior

/**
 * The bottom-sheet behaviour of the trip details, with the callback of the 27.x support library
 * (an interface) on Material's behaviour. States: 3 expanded, 4 collapsed, 5 hidden.
 */
class BottomSheetBehavior_v27<V : View>(context: Context, attrs: AttributeSet?) : BottomSheetBehavior<V>(context, attrs) {

    interface BottomSheetCallback {
        fun onStateChanged(bottomSheet: View, newState: Int)

        fun onSlide(bottomSheet: View, slideOffset: Float)
    }

    fun setBottomSheetCallback(callback: BottomSheetCallback) {
        addBottomSheetCallback(object : BottomSheetBehavior.BottomSheetCallback() {
            override fun onStateChanged(bottomSheet: View, newState: Int) = callback.onStateChanged(bottomSheet, newState)

            override fun onSlide(bottomSheet: View, slideOffset: Float) = callback.onSlide(bottomSheet, slideOffset)
        })
    }

    companion object {
        /** The behaviour the view's layout_behavior names. */
        @Suppress("UNCHECKED_CAST")
        fun <V : View> from(view: V?): BottomSheetBehavior_v27<V> =
            (view!!.layoutParams as CoordinatorLayout.LayoutParams).behavior as BottomSheetBehavior_v27<V>
    }
}
