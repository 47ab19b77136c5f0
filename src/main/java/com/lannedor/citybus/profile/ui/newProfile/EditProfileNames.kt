package com.lannedor.citybus.profile.ui.newProfile

import com.lannedor.citybus.binding.EmailFormBinding
import com.lannedor.citybus.binding.PinEntryBinding

/*
 * The layouts' view ids the edit-profile fragments use for the binding fields.
 */

// fragment_edit_name_layout (NameEditBinding)
val EmailFormBinding.editTextName get() = emailField
val EmailFormBinding.btnSave get() = submitButton

// fragment_verify__otp (OtpBinding)
val PinEntryBinding.tvOtpNumber get() = ctvMessage
