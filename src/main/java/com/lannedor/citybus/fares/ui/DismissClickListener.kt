/*
 * Dismisses the dialog it was built with on any click, ignoring which view was clicked.
 */
package com.lannedor.citybus.fares.ui

import android.app.Dialog
import android.view.View

class DismissClickListener(private val dialog: Dialog) : View.OnClickListener {

    override fun onClick(v: View?) {
        dialog.dismiss()
    }
}
