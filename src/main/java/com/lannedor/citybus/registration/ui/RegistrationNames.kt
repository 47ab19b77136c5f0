package com.lannedor.citybus.registration.ui

import android.app.Activity
import android.app.Dialog
import android.view.View
import com.lannedor.citybus.binding.AddressEditBaseBinding
import com.lannedor.citybus.binding.SearchBinding
import com.lannedor.citybus.common.customProgressDialog
import com.lannedor.citybus.common.showErrorSnackBar
import com.lannedor.citybus.common.showKeyboard

/*
 * The names the registration screens use for views and helpers that exist under other names:
 * the layouts' view ids for the binding fields, and the helpers of ActivityExtensionsKt in the
 * plain form (activity first) the screens call them.
 */

val SearchBinding.countryCodeRecycler get() = recyclerList

val AddressEditBaseBinding.btnSignup get() = confirmButton
val AddressEditBaseBinding.editTextName get() = toInput
val AddressEditBaseBinding.editTextEmail get() = fromInput

fun showKeyboard(activity: Activity, view: View?) = activity.showKeyboard(view)
