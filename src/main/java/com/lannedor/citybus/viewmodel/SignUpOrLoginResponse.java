/*
 * Holds the response to confirm-OTP and sign-up: whether the user is registered, an access token
 * and a ProfileDetail, which AuthRepository reads to decide what to store. The token and details
 * may be null, and equals, hashCode and toString cover all three fields.
 */
package com.lannedor.citybus.viewmodel;

import com.lannedor.citybus.profile.ProfileDetail;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpOrLoginResponse {
    @SerializedName("isUserRegistered")
    private boolean isUserRegistered;
    @SerializedName("accessToken")
    private String accessToken;
    @SerializedName("passengerDetails")
    private ProfileDetail passengerDetails;

    public final String getAccessToken() {
        return this.accessToken;
    }

    public final ProfileDetail getPassengerDetails() {
        return this.passengerDetails;
    }

    /**
     * A boolean field defaults to false, so a response without the key reads as an unregistered
     * user.
     */
    public final boolean isUserRegistered() {
        return this.isUserRegistered;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SignUpOrLoginResponse) {
                SignUpOrLoginResponse other = (SignUpOrLoginResponse)o;
                if (this.isUserRegistered == other.isUserRegistered && Intrinsics.areEqual(this.accessToken, other.accessToken) && Intrinsics.areEqual(this.passengerDetails, other.passengerDetails)) {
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
        boolean registered = this.isUserRegistered;
        int detailsHash = 0;
        int registeredHash = 0;
        if (registered) {
            registeredHash = 1;
        }

        String token = this.accessToken;
        int tokenHash;
        if (token != null) {
            tokenHash = token.hashCode();
        } else {
            tokenHash = 0;
        }

        ProfileDetail details = this.passengerDetails;
        if (details != null) {
            detailsHash = details.hashCode();
        }

        // The fold order is flag, token, details: for a registered user with a null token and null
        // details, (0 + 1*31)*31 + 0 = 961.
        return ((tokenHash + (registeredHash * 31)) * 31 + detailsHash);
    }

    @Override
    public String toString() {
        return "SignUpOrLoginResponseModel(isUserRegistered=" + this.isUserRegistered + ", accessToken=" + this.accessToken + ", passengerDetails=" + this.passengerDetails + ")";
    }
}
