/*
 * Holds the OTP and the isNewPax flag read from the generate and resend OTP responses under their
 * @SerializedName keys; there is no constructor that sets them, and only the OTP has a getter.
 */
package com.lannedor.citybus.viewmodel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class OtpGenerateResponse {
    @SerializedName("otp")
    private String otp;
    @SerializedName("isNewPax")
    private boolean isNewPax;

    public final String getOtp() {
        return this.otp;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof OtpGenerateResponse) {
                OtpGenerateResponse other = (OtpGenerateResponse)o;
                if (Intrinsics.areEqual(this.otp, other.otp) && this.isNewPax == other.isNewPax) {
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
        byte zero = 0;
        int otpHash;
        if (text != null) {
            otpHash = text.hashCode();
        } else {
            otpHash = 0;
        }

        boolean newPax = this.isNewPax;
        byte newPaxHash = zero;
        if (newPax) {
            newPaxHash = 1;
        }

        // A true flag adds 1 and false adds 0; for an OTP whose hash is 65 and a new passenger,
        // the result is 65*31 + 1 = 2016.
        return (otpHash * 31 + newPaxHash);
    }

    @Override
    public String toString() {
        return "OTPGenerateResponseModel(otp=" + this.otp + ", isNewPax=" + this.isNewPax + ")";
    }
}
