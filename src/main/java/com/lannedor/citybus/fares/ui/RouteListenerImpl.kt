/*
 * Implements ItemClickListener with empty callbacks; ticket rows use it, so taps do nothing.
 */
package com.lannedor.citybus.fares.ui

import com.lannedor.citybus.common.ItemClickListener

class RouteListenerImpl : ItemClickListener {
    override fun onItemChanged(fromPosition: Int, position: Int) {
    }

    override fun onClick() {

    }
}
