/*
 * Carries the OTP, phone number and country code that AuthRepository.confirmOtp sends; all three
 * must be non-null at construction, and equals and hashCode compare and combine them together.
 */
package com.lannedor.citybus.viewmodel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OtpConfirmRequest {
    @SerializedName("otp")
    private String otp;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("countryCode")
    private String countryCode;

    public OtpConfirmRequest(String otp, String phoneNumber, String countryCode) {
        // Each check throws at once on a null argument, so a constructed instance holds three
        // non-null strings.
        Intrinsics.checkParameterIsNotNull(otp, "otp");
        Intrinsics.checkParameterIsNotNull(phoneNumber, "phoneNumber");
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        this.otp = otp;
        this.phoneNumber = phoneNumber;
        this.countryCode = countryCode;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OtpConfirmRequest) {
                OtpConfirmRequest other = (OtpConfirmRequest)o;
                if (Intrinsics.areEqual(this.otp, other.otp) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.countryCode, other.countryCode)) {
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
        String text = this.otp;
        int countryHash = 0;
        int otpHash;
        if (text != null) {
            otpHash = text.hashCode();
        } else {
            otpHash = 0;
        }

        text = this.phoneNumber;
        int phoneHash;
        if (text != null) {
            phoneHash = text.hashCode();
        } else {
            phoneHash = 0;
        }

        text = this.countryCode;
        if (text != null) {
            countryHash = text.hashCode();
        }

        // Same as (otpHash*31 + phoneHash)*31 + countryHash; for hashes 1, 2 and 3 that gives (2 +
        // 31)*31 + 3 = 1026.
        return ((phoneHash + otpHash * 31) * 31 + countryHash);
    }

    @Override
    public String toString() {
        // Prints the OTP itself along with the phone number and country code.
        return "LoginRequestModel(otp=" + this.otp + ", phoneNumber=" + this.phoneNumber + ", countryCode=" + this.countryCode + ")";
    }
}
