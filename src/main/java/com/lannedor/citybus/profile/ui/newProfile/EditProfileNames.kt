package com.lannedor.citybus.profile.ui.newProfile

import com.lannedor.citybus.binding.EditProfileBinding2
import com.lannedor.citybus.binding.EmailFormBinding
import com.lannedor.citybus.binding.PinEntryBinding
import com.lannedor.citybus.common.DismissCallback

/*
 * The layouts' view ids the edit-profile fragments use for the binding fields.
 */

// fragment_edit_name_layout (NameEditBinding)
val EmailFormBinding.editTextName get() = emailField
val EmailFormBinding.btnSave get() = submitButton

// fragment_verify__otp (OtpBinding)
val PinEntryBinding.tvOtpNumber get() = ctvMessage

// activity_new_edit_profile (EditProfileBindingImpl): the layout variable is editProfileHandler
var EditProfileBinding2.handler: DismissCallback?
    get() = editProfileHandler
    set(value) = setEditProfileHandler(value)
