/*
 * Carries the country code, phone number, names and email sent as the body of
 * AuthRepository.signUp. The constructor rejects null for every value except the phone number, so
 * phoneNumber is the only field that can be null after construction. equals and hashCode use all
 * five fields in declaration order, and only email and first name have getters.
 */
package com.lannedor.citybus.viewmodel;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class SignUpRequest {
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    @SerializedName("firstName")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;

    public SignUpRequest(String countryCode, String phoneNumber, String firstName, String lastName, String email) {
        Intrinsics.checkParameterIsNotNull(countryCode, "countryCode");
        Intrinsics.checkParameterIsNotNull(firstName, "firstName");
        Intrinsics.checkParameterIsNotNull(lastName, "lastName");
        Intrinsics.checkParameterIsNotNull(email, "email");
        this.countryCode = countryCode;
        // The phone number is the only argument not checked above; a null number is stored, then
        // hashes as 0 and prints as null.
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getFirstName() {
        return this.firstName;
    }

    @Override
    public boolean equals(Object o) {
        if (this != o) {
            if (o instanceof SignUpRequest) {
                SignUpRequest other = (SignUpRequest)o;
                if (Intrinsics.areEqual(this.countryCode, other.countryCode) && Intrinsics.areEqual(this.phoneNumber, other.phoneNumber) && Intrinsics.areEqual(this.firstName, other.firstName) && Intrinsics.areEqual(this.lastName, other.lastName) && Intrinsics.areEqual(this.email, other.email)) {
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
        String text = this.countryCode;
        int emailHash = 0;
        int countryHash;
        if (text != null) {
            countryHash = text.hashCode();
        } else {
            countryHash = 0;
        }

        text = this.phoneNumber;
        int phoneHash;
        if (text != null) {
            phoneHash = text.hashCode();
        } else {
            phoneHash = 0;
        }

        text = this.firstName;
        int firstNameHash;
        if (text != null) {
            firstNameHash = text.hashCode();
        } else {
            firstNameHash = 0;
        }

        text = this.lastName;
        int lastNameHash;
        if (text != null) {
            lastNameHash = text.hashCode();
        } else {
            lastNameHash = 0;
        }

        text = this.email;
        if (text != null) {
            emailHash = text.hashCode();
        }

        // Folds the hashes as h*31 + next from countryCode to email, wrapping on overflow; with
        // field hashes 1, 2, 3, 4 and 5 the steps give 33, 1026, 31810 and then 986115.
        return (((countryHash * 31 + phoneHash) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + emailHash;
    }

    @Override
    public String toString() {
        // Prints every field, including the email and names as they were given.
        return "SignUpRequestModel(countryCode=" + this.countryCode + ", phoneNumber=" + this.phoneNumber + ", firstName=" + this.firstName + ", lastName=" + this.lastName + ", email=" + this.email + ")";
    }
}
