package com.lannedor.citybus.common.bottomSheetBehaviour

import android.view.MotionEvent
import android.view.View
import androidx.coordinatorlayout.widget.CoordinatorLayout
import androidx.recyclerview.widget.RecyclerView

/**
 * Lets several lists scroll inside one bottom sheet: the behaviour drags the sheet with the first
 * nested-scrolling child it finds, so the list touched last becomes the only one.
 */
class BottomSheetHelper(
    private val coordinatorLayout: CoordinatorLayout,
    private val behavior: BottomSheetBehavior_v27<View>,
    private val sheet: View?
) {
    private val scrollingViews = ArrayList<RecyclerView>()

    fun addScrollingView(view: RecyclerView) {
        scrollingViews.add(view)
    }

    fun setup() {
        scrollingViews.forEach { view ->
            view.addOnItemTouchListener(object : RecyclerView.SimpleOnItemTouchListener() {
                override fun onInterceptTouchEvent(rv: RecyclerView, e: MotionEvent): Boolean {
                    if (e.actionMasked == MotionEvent.ACTION_DOWN && scrollingViews.any { it.isNestedScrollingEnabled != (it === rv) }) {
                        scrollingViews.forEach { it.isNestedScrollingEnabled = it === rv }
                        // A new layout makes the behaviour look for its scrolling child again.
                        sheet?.requestLayout() ?: coordinatorLayout.requestLayout()
                    }
                    return false
                }
            })
        }
    }
}
