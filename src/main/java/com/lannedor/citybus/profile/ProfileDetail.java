/*
 * Holds a user's profile as exchanged through Gson: a required id, contact details, an
 * email-verified flag, and three Integer preferences for language, unit and time format. The
 * primary constructor rejects a null id but accepts null for every other field. Setters let
 * callers change every field except id and isEmailVerified. The masked constructor and
 * copy$default both read a nine-bit mask in declaration order, from bit 1 for id to bit 256 for
 * preferredTimeFormat; the first uses it to pick defaults, the second to keep the source object's
 * values. Every field takes part in equals, hashCode and toString.
 */
package com.lannedor.citybus.profile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileDetail {

    @SerializedName("id")
    private String id;

    @SerializedName("phoneNumber")
    private String phoneNumber;

    /**
     * Stored as name, but read from and written to the JSON key firstName.
     */
    @SerializedName("firstName")
    private String name;

    @SerializedName("email")
    private String email;

    @SerializedName("countryCode")
    private String countryCode;

    /**
     * Boxed, so it may be null when passed to the primary constructor. The no-argument constructor
     * starts it at Boolean.FALSE rather than null.
     */
    @SerializedName("isEmailVerified")
    private Boolean isEmailVerified;

    @SerializedName("preferredLanguage")
    private Integer preferredLanguage;

    @SerializedName("preferredUnit")
    private Integer preferredUnit;

    @SerializedName("preferredTimeFormat")
    private Integer preferredTimeFormat;

    public ProfileDetail(String id, String phoneNumber, String name, String email, String countryCode, Boolean isEmailVerified, Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat) {
        // Throws before any field is set when id is null. Every instance built through this
        // constructor, each copy included, therefore starts with a non-null id.
        Intrinsics.checkNotNullParameter(id, "id");
        this.id = id;
        this.phoneNumber = phoneNumber;
        this.name = name;
        this.email = email;
        this.countryCode = countryCode;
        this.isEmailVerified = isEmailVerified;
        this.preferredLanguage = preferredLanguage;
        this.preferredUnit = preferredUnit;
        this.preferredTimeFormat = preferredTimeFormat;
    }

    // Arguments whose bit is set in mask fall back to their default value.
    public ProfileDetail(String id, String phoneNumber, String name, String email, String countryCode, Boolean isEmailVerified, Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat, int mask, DefaultConstructorMarker marker) {
        // A set bit replaces its argument with a default: id becomes an empty string,
        // isEmailVerified becomes Boolean.FALSE, and the other seven become null. Defaulting id to
        // an empty string rather than null keeps the primary constructor's null check from
        // failing.
        this((mask & 1) != 0 ? "" : id, (mask & 2) != 0 ? null : phoneNumber, (mask & 4) != 0 ? null : name, (mask & 8) != 0 ? null : email, (mask & 16) != 0 ? null : countryCode, (mask & 32) != 0 ? Boolean.FALSE : isEmailVerified, (mask & 64) != 0 ? null : preferredLanguage, (mask & 128) != 0 ? null : preferredUnit, (mask & 256) != 0 ? null : preferredTimeFormat);
    }

    // Arguments whose bit is set in mask keep the value of the given detail.
    public static ProfileDetail copy$default(ProfileDetail detail, String id, String phoneNumber, String name, String email, String countryCode, Boolean isEmailVerified, Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat, int mask, Object marker) {
        // For example, mask 503, which is 511 without bit 8, keeps eight fields from detail and
        // takes only the email argument. The result is a new object, and detail itself is left
        // unchanged.
        return detail.copy((mask & 1) != 0 ? detail.id : id, (mask & 2) != 0 ? detail.phoneNumber : phoneNumber, (mask & 4) != 0 ? detail.name : name, (mask & 8) != 0 ? detail.email : email, (mask & 16) != 0 ? detail.countryCode : countryCode, (mask & 32) != 0 ? detail.isEmailVerified : isEmailVerified, (mask & 64) != 0 ? detail.preferredLanguage : preferredLanguage, (mask & 128) != 0 ? detail.preferredUnit : preferredUnit, (mask & 256) != 0 ? detail.preferredTimeFormat : preferredTimeFormat);
    }

    public final ProfileDetail copy(String id, String phoneNumber, String name, String email, String countryCode, Boolean isEmailVerified, Integer preferredLanguage, Integer preferredUnit, Integer preferredTimeFormat) {
        return new ProfileDetail(id, phoneNumber, name, email, countryCode, isEmailVerified, preferredLanguage, preferredUnit, preferredTimeFormat);
    }

    /**
     * Builds a new instance from the current field values, sharing the references rather than
     * cloning them. The two objects still change independently, because each setter replaces a
     * reference instead of altering the String, Boolean or Integer it points to.
     */
    public final ProfileDetail copy() {
        return copy(id, phoneNumber, name, email, countryCode, isEmailVerified, preferredLanguage, preferredUnit, preferredTimeFormat);
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    public final String getEmail() {
        return this.email;
    }

    public final String getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final String getPhoneNumber() {
        return this.phoneNumber;
    }

    public final Integer getPreferredLanguage() {
        return this.preferredLanguage;
    }

    public final Integer getPreferredTimeFormat() {
        return this.preferredTimeFormat;
    }

    public final Integer getPreferredUnit() {
        return this.preferredUnit;
    }

    public final Boolean isEmailVerified() {
        return this.isEmailVerified;
    }

    public final void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public final void setEmail(String email) {
        this.email = email;
    }

    public final void setName(String name) {
        this.name = name;
    }

    public final void setPhoneNumber(String phoneNumber) {
        this.phoneNumber = phoneNumber;
    }

    public final void setPreferredLanguage(Integer preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public final void setPreferredTimeFormat(Integer preferredTimeFormat) {
        this.preferredTimeFormat = preferredTimeFormat;
    }

    public final void setPreferredUnit(Integer preferredUnit) {
        this.preferredUnit = preferredUnit;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileDetail) {
                ProfileDetail profileDetail = (ProfileDetail) obj;
                // Compares all nine fields in declaration order and stops at the first mismatch.
                // Intrinsics.areEqual treats two nulls as equal and compares Integer and Boolean
                // by value, not by identity.
                if (Intrinsics.areEqual(this.id, profileDetail.id) && Intrinsics.areEqual(this.phoneNumber, profileDetail.phoneNumber) && Intrinsics.areEqual(this.name, profileDetail.name) && Intrinsics.areEqual(this.email, profileDetail.email) && Intrinsics.areEqual(this.countryCode, profileDetail.countryCode) && Intrinsics.areEqual(this.isEmailVerified, profileDetail.isEmailVerified) && Intrinsics.areEqual(this.preferredLanguage, profileDetail.preferredLanguage) && Intrinsics.areEqual(this.preferredUnit, profileDetail.preferredUnit) && Intrinsics.areEqual(this.preferredTimeFormat, profileDetail.preferredTimeFormat)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String idValue = this.id;
        int timeFormatHash = 0;
        // Folds the nine field hashes in declaration order, multiplying by 31 before each new term
        // and counting null as 0, so a field's position changes its weight. For example, with
        // every other field hashing to 0, preferredTimeFormat 2 contributes 2, while preferredUnit
        // 2 ends as 62 after the last multiplication.
        int hashCode = ((idValue != null ? idValue.hashCode() : 0) * 31) + (this.phoneNumber != null ? this.phoneNumber.hashCode() : 0);
        int hashCode2 = ((((hashCode * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31) + (this.email != null ? this.email.hashCode() : 0)) * 31;
        String code = this.countryCode;
        int hashCode3 = (hashCode2 + (code != null ? code.hashCode() : 0)) * 31;
        Boolean verified = this.isEmailVerified;
        int hashCode4 = ((hashCode3 + (verified != null ? verified.hashCode() : 0)) * 31) + (this.preferredLanguage != null ? this.preferredLanguage.hashCode() : 0);
        int hashCode5 = (hashCode4 * 31) + (this.preferredUnit != null ? this.preferredUnit.hashCode() : 0);
        Integer timeFormat = this.preferredTimeFormat;
        if (timeFormat != null) {
            timeFormatHash = timeFormat.hashCode();
        }
        return (hashCode5 * 31) + timeFormatHash;
    }

    public final String toString() {
        // Prints preferredLanguage under the label preferredLanguageId, so log searches must use
        // that label.
        return "ProfileDetail(id=" + this.id + ", phoneNumber=" + this.phoneNumber + ", name=" + this.name + ", email=" + this.email + ", countryCode=" + this.countryCode + ", isEmailVerified=" + this.isEmailVerified + ", preferredLanguageId=" + this.preferredLanguage + ", preferredUnit=" + this.preferredUnit + ", preferredTimeFormat=" + this.preferredTimeFormat + ")";
    }

    public ProfileDetail() {
        // Mask 511 sets all nine bits, giving an empty id, isEmailVerified FALSE and null
        // everywhere else. This gives Gson a constructor to run before it fills the fields from
        // JSON.
        this(null, null, null, null, null, null, null, null, null, 511, null);
    }
}
