/*
 * A TabLayout that loads a medium Roboto font from the app assets once, at construction. After
 * each tab is added, it applies that font to every TextView inside every tab view.
 */
package com.lannedor.citybus.customUi.widget

import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.TextView
import com.google.android.material.tabs.TabLayout

class CusBusTabLayout(
    context: Context, attrs: AttributeSet
) : TabLayout(context, attrs) {

    private var mediumTypeface: Typeface? = null

    init {
        initTypeface()
    }

    private fun initTypeface() {
        mediumTypeface =
            Typeface.createFromAsset(context.getAssets(), "font/roboto_medium.ttf")
    }

    override fun addTab(tab: TabLayout.Tab) {
        super.addTab(tab)
        try {
            // Relies on the first child being the strip that holds one view per tab. Any cast or
            // lookup failure is caught, and the tabs keep their default font.
            val tabStrip = getChildAt(0) as ViewGroup
            val tabCount = tabCount
            // Every tab is restyled on each addition, not just the new one.
            for (i in 0 until tabCount) {
                val tabView = tabStrip.getChildAt(i) as ViewGroup
                val tabViewChildCount = tabView.childCount
                for (j in 0 until tabViewChildCount) {
                    val tabViewChild = tabView.getChildAt(j)
                    if (tabViewChild is TextView) {
                        tabViewChild.setTypeface(mediumTypeface, Typeface.NORMAL)
                    }
                }
            }
        } catch (e: Exception) {
        }
    }
}
