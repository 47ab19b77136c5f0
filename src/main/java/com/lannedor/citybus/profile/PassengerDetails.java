/*
 * Holds a passenger's profile as read from or written to JSON with Gson, where each field's
 * @SerializedName gives its JSON key and any field may be null. The no-argument constructor goes
 * through the mask constructor, which goes through the full ten-argument one, so all three paths
 * end in the same assignments. equals and hashCode compare and combine the same ten fields in the
 * same order, which keeps equal objects hashing alike, and toString lists all of them. Only the
 * country code and phone number have getters.
 */
package com.lannedor.citybus.profile;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class PassengerDetails {
    /**
     * Each field is non-final and stays null when its key is absent from the JSON, so code that
     * reads these values must allow for null.
     */
    @SerializedName("id")
    private String id;
    @SerializedName("phoneNumber")
    private String phoneNumber;
    /**
     * The JSON key is "name" while the field is firstName, so renaming either side changes what
     * Gson reads and writes.
     */
    @SerializedName("name")
    private String firstName;
    @SerializedName("lastName")
    private String lastName;
    @SerializedName("email")
    private String email;
    @SerializedName("countryCode")
    private String countryCode;
    @SerializedName("isEmailVerified")
    private Boolean isEmailVerified;
    @SerializedName("preferredLanguage")
    private Integer preferredLanguage;
    @SerializedName("preferredUnit")
    private Integer preferredUnit;
    @SerializedName("preferredTimeFormat")
    private Integer preferredTimeFormat;

    public PassengerDetails() {
        // Mask 1023 is 1+2+4+...+512, all ten low bits set, so the mask constructor replaces every
        // argument with null and the object starts with every field null.
        this(null, null, null, null, null, null, null, null, null, null, 1023, null);
    }

    public PassengerDetails(String id, String phoneNumber, String firstName, String lastName, String email, String countryCode, Boolean isEmailVerified,
                            Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat) {
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.firstName = firstName;
        this.lastName = lastName;
        this.email = email;
        this.countryCode = countryCode;
        this.isEmailVerified = isEmailVerified;
        this.preferredLanguage = preferredLanguage;
        this.preferredUnit = preferredUnit;
        this.preferredTimeFormat = preferredTimeFormat;
    }

    // Default-argument constructor: each bit set in mask replaces the matching argument with null.
    public PassengerDetails(String id, String phoneNumber, String firstName, String lastName, String email, String countryCode, Boolean isEmailVerified, Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat, int mask, DefaultConstructorMarker marker) {
        // Bit value 1 matches id and each doubling matches the next argument, up to 512 for
        // preferredTimeFormat; for example mask 6 nulls phoneNumber (2) and firstName (4) and
        // keeps the rest. The marker argument is not read.
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : phoneNumber, (mask & 4) != 0 ? null : firstName, (mask & 8) != 0 ? null : lastName, (mask & 16) != 0 ? null : email, (mask & 32) != 0 ? null : countryCode, (mask & 64) != 0 ? null : isEmailVerified, (mask & 128) != 0 ? null : preferredLanguage, (mask & 256) != 0 ? null : preferredUnit, (mask & 512) != 0 ? null : preferredTimeFormat);
    }

    public final String getCountryCode() {
        return countryCode;
    }

    public final String getPhoneNumber() {
        return phoneNumber;
    }


    @Override
    public boolean equals(Object o) {
        // The same reference returns true at once; otherwise o must be a PassengerDetails and
        // every field pair must match, and the first mismatch falls through to return false.
        // Intrinsics.areEqual treats two nulls as equal and a null against a value as unequal, so
        // null fields never throw here.
        if (this != o) {
            if (o instanceof PassengerDetails) {
                PassengerDetails other = (PassengerDetails) o;
                if (Intrinsics.areEqual(id, other.id)) {
                    if (Intrinsics.areEqual(phoneNumber, other.phoneNumber)) {
                        if (Intrinsics.areEqual(firstName, other.firstName)) {
                            if (Intrinsics.areEqual(lastName, other.lastName)) {
                                if (Intrinsics.areEqual(email, other.email)) {
                                    if (Intrinsics.areEqual(countryCode, other.countryCode)) {
                                        if (Intrinsics.areEqual(isEmailVerified, other.isEmailVerified)) {
                                            if (Intrinsics.areEqual(preferredLanguage, other.preferredLanguage)) {
                                                if (Intrinsics.areEqual(preferredUnit, other.preferredUnit)) {
                                                    if (Intrinsics.areEqual(preferredTimeFormat, other.preferredTimeFormat)) {
                                                        return true;
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
            return false;
        } else {
            return true;
        }
    }

    @Override
    public int hashCode() {
        String text = this.id;
        // A null field adds 0, matching equals, where two nulls count as equal.
        int timeFormatHash = 0;
        int idHash;
        if (text != null) {
            idHash = text.hashCode();
        } else {
            idHash = 0;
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
        int emailHash;
        if (text != null) {
            emailHash = text.hashCode();
        } else {
            emailHash = 0;
        }

        text = this.countryCode;
        int countryHash;
        if (text != null) {
            countryHash = text.hashCode();
        } else {
            countryHash = 0;
        }

        Boolean verified = this.isEmailVerified;
        int verifiedHash;
        if (verified != null) {
            verifiedHash = verified.hashCode();
        } else {
            verifiedHash = 0;
        }

        Integer number = this.preferredLanguage;
        int languageHash;
        if (number != null) {
            languageHash = number.hashCode();
        } else {
            languageHash = 0;
        }

        number = this.preferredUnit;
        int unitHash;
        if (number != null) {
            unitHash = number.hashCode();
        } else {
            unitHash = 0;
        }

        number = this.preferredTimeFormat;
        if (number != null) {
            timeFormatHash = number.hashCode();
        }

        // Folds the ten hashes left to right as h = h*31 + next, letting int overflow wrap; with
        // only id set and its hash 5, the result is 5 multiplied by 31 nine times, wrapped to 32
        // bits.
        return ((((((((idHash * 31 + phoneHash) * 31 + firstNameHash) * 31 + lastNameHash) * 31 + emailHash) * 31 + countryHash) * 31 + verifiedHash) * 31 + languageHash) * 31 + unitHash) * 31 + timeFormatHash;
    }

    @Override
    public String toString() {
        // Prints each field as name=value in declaration order, with null written for unset
        // fields; the output label is VerifyOtpResponseModel.
        return "VerifyOtpResponseModel(id=" + id + ", phoneNumber=" + phoneNumber + ", firstName=" + firstName + ", lastName=" + lastName + ", email=" + email + ", countryCode=" + countryCode + ", isEmailVerified=" + isEmailVerified + ", preferredLanguage=" + preferredLanguage + ", preferredUnit=" + preferredUnit + ", preferredTimeFormat=" + preferredTimeFormat + ")";
    }
}
