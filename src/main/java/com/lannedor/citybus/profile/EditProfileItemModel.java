/*
 * Holds one row of the profile edit form: the ContactField it edits, a hint, an attributes string,
 * and two flags for whether the row is the email row and whether that email is verified. The
 * constructor accepts null for all three reference fields. No method in the class changes a field
 * after construction, so equals, hashCode and toString always see the values given to the
 * constructor.
 */
package com.lannedor.citybus.profile;

import com.lannedor.citybus.common.AppState.ContactField;
import kotlin.jvm.internal.Intrinsics;

public final class EditProfileItemModel {

    private ContactField id;
    private String hint;
    private String attributes;
    private boolean isEmail;
    private boolean isEmailVerified;

    public EditProfileItemModel(ContactField id, String hint, String attributes, boolean isEmail, boolean isEmailVerified) {
        this.id = id;
        this.hint = hint;
        this.attributes = attributes;
        this.isEmail = isEmail;
        this.isEmailVerified = isEmailVerified;
    }

    public final String getAttributes() {
        return attributes;
    }

    public final String getHint() {
        return hint;
    }

    public final ContactField getId() {
        return id;
    }

    public final boolean isEmail() {
        return isEmail;
    }

    public final boolean isEmailVerified() {
        return isEmailVerified;
    }

    /**
     * Two models are equal only when all five fields match. Intrinsics.areEqual treats two nulls
     * as equal, so null ids, hints or attributes compare without throwing.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof EditProfileItemModel)) return false;
        EditProfileItemModel that = (EditProfileItemModel) other;
        return Intrinsics.areEqual(this.id, that.id) &&
                Intrinsics.areEqual(this.hint, that.hint) &&
                Intrinsics.areEqual(this.attributes, that.attributes) &&
                this.isEmail == that.isEmail &&
                this.isEmailVerified == that.isEmailVerified;
    }

    @Override
    public int hashCode() {
        // Chains the five fields with the multiplier 31, where a null field adds 0 and a true flag
        // adds 1. For example, with all three references null, isEmail true and isEmailVerified
        // false, the steps give 0, 0, 0, then 1, then 31.
        int result = id != null ? id.hashCode() : 0;
        result = 31 * result + (hint != null ? hint.hashCode() : 0);
        result = 31 * result + (attributes != null ? attributes.hashCode() : 0);
        result = 31 * result + (isEmail ? 1 : 0);
        result = 31 * result + (isEmailVerified ? 1 : 0);
        return result;
    }

    @Override
    public String toString() {
        return "EditProfileItemsModel(id=" + id + ", hint=" + hint + ", attributes=" + attributes +
                ", isEmail=" + isEmail + ", isEmailVerified=" + isEmailVerified + ")";
    }
}
