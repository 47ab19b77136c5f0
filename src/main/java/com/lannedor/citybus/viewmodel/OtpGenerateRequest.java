/*
 * Wraps the phone number sent to the generate and resend OTP calls under the JSON key phoneNumber;
 * the number must be non-null, and it is the only value compared, hashed and printed.
 */
package com.lannedor.citybus.viewmodel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OtpGenerateRequest {
    @SerializedName("phoneNumber")
    private String phoneNumber;

    public OtpGenerateRequest(String phoneNumber) {
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        this.phoneNumber = phoneNumber;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OtpGenerateRequest) {
                OtpGenerateRequest other = (OtpGenerateRequest)o;
                if (Intrinsics.areEqual(this.phoneNumber, other.phoneNumber)) {
                    return true;
                }
            }

            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.phoneNumber;
        int hash;
        if (text != null) {
            hash = text.hashCode();
        } else {
            hash = 0;
        }

        // Equals the phone number's own hash, so two requests for the same number hash alike, as
        // equals requires.
        return hash;
    }

    @Override
    public String toString() {
        return "OTPGenerateRequestModel(phoneNumber=" + this.phoneNumber + ")";
    }
}
