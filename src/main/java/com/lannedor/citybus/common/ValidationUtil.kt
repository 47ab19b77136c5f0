package com.lannedor.citybus.common

/**
 * Checks on what the user types.
 */
class ValidationUtil {
    companion object {
        /**
         * Digits only, at least 8 of them: the length login asks for (isPasswordLengthValid).
         */
        fun isValidPhoneNumber(phoneNumber: String?): Boolean {
            return phoneNumber != null && phoneNumber.length >= 8 && phoneNumber.all { it.isDigit() }
        }
    }
}
