@file:JvmName("ScreenCallForms")
package com.lannedor.citybus.common

import android.app.Activity
import android.app.Dialog
import android.view.View
import androidx.appcompat.app.AppCompatActivity
import androidx.fragment.app.Fragment

/*
 * The forms in which the location-selection and profile screens call the helpers of
 * ActivityExtensionsKt.kt: the older names (createProgressDialog, showErrorSnackBarWithDefaults,
 * replaceFragment) and the receiver passed as the first argument.
 */

fun Activity.createProgressDialog(): Dialog = customProgressDialog()

@JvmName("createProgressDialogOf")
fun createProgressDialog(activity: Activity): Dialog = activity.customProgressDialog()

fun Activity.showErrorSnackBarWithDefaults(message: String?) = showErrorSnackBar(message)


fun hideKeyboard(activity: Activity, view: View) = activity.hideKeyboard(view)

fun navigateToTripPlanner(activity: Activity, place: PlaceDetails, type: Int) = activity.navigateToTripPlanner(place, type)

fun getScreenWidth(activity: Activity): Int = activity.getScreenWidth()

fun AppCompatActivity.replaceFragment(fragmentContainer: Int, fragment: Fragment, addToBackStack: Boolean) =
    customeReplaceFrgment(fragmentContainer, fragment, addToBackStack)

typealias DistanceUnit = AppState.DistanceUnit

typealias ProfileOption = AppState.ProfileOption

typealias TimeFormat = AppState.TimeFormat
