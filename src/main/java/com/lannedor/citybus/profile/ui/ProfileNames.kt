package com.lannedor.citybus.profile.ui

import android.location.Location
import com.lannedor.citybus.binding.AbstractSettingsBinding
import com.lannedor.citybus.binding.FavouriteBaseBinding
import com.lannedor.citybus.binding.ProfileBinding
import com.lannedor.citybus.binding.ToolbarBaseBinding2
import com.lannedor.citybus.common.CommonUtils
import com.lannedor.citybus.common.model.ApiClient
import com.lannedor.citybus.profile.ui.feedback.FeedbackAdapter

/*
 * The names the profile screens use for views and members that exist under other names: the
 * layouts' view ids for the binding fields, and the members called in another form.
 */

// fragment_profile (ProfileBinding2)
val ProfileBinding.ivProfileImage get() = civProfile
val ProfileBinding.recyclerProfileItems get() = rvItems

// activity_settings (SettingsBinding), activity_feedback (SendFeedbackBinding) and their toolbar
val AbstractSettingsBinding.toolbarSettings get() = toolbarBinding
val ToolbarBaseBinding2.backButton get() = ivBackButton
val FavouriteBaseBinding.feedbackRecycler get() = favouriteList
val FavouriteBaseBinding.btnSend get() = saveButton
val FavouriteBaseBinding.ctvNoData get() = addressView

val CommonUtils.Helpers.previousLanguage get() = getPreviousLanguage()
val CommonUtils.Helpers.distanceUnit get() = getDistanceUnit()
val CommonUtils.Helpers.hourFormat get() = getHourFormat()

fun ApiClient.setLastLocation(location: Location?) {
    lastLocation = location
}

fun FeedbackAdapter.getCheckedPosition() = checkedPosition
fun FeedbackAdapter.getCommentText() = commentText
