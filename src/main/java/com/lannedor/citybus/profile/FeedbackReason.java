/*
 * Represents one selectable feedback reason, mapped by Gson from the id, name and isChecked keys.
 * Its checked state is the only field that changes after construction, through setChecked. The
 * masked constructor resets flagged arguments to null or false, and the no-argument constructor
 * flags all three with mask 7.
 */
package com.lannedor.citybus.profile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackReason {

    @SerializedName("id")
    private Integer id;

    @SerializedName("name")
    private String name;

    @SerializedName("isChecked")
    private boolean isChecked;

    public FeedbackReason(Integer id, String name, boolean isChecked) {
        this.id = id;
        this.name = name;
        this.isChecked = isChecked;
    }

    // Arguments whose bit is set in mask fall back to their default value.
    public FeedbackReason(Integer id, String name, boolean isChecked, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : id, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? false : isChecked);
    }

    public final Integer getId() {
        return this.id;
    }

    public final String getName() {
        return this.name;
    }

    public final boolean isChecked() {
        return this.isChecked;
    }

    /**
     * isChecked takes part in equals and hashCode, so toggling it changes both. A reason held in a
     * hash-based collection must be removed before it is toggled and added back afterwards.
     */
    public final void setChecked(boolean checked) {
        this.isChecked = checked;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedbackReason) {
                FeedbackReason feedbackReason = (FeedbackReason) obj;
                if (!Intrinsics.areEqual(this.id, feedbackReason.id) || !Intrinsics.areEqual(this.name, feedbackReason.name)) {
                    return false;
                }
                if ((this.isChecked) == feedbackReason.isChecked) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Integer num = this.id;
        // Hashes id and name with the multiplier 31 and adds 1 for a checked reason. For example,
        // id 2, a null name and isChecked true give (2 * 31 + 0) * 31 + 1 = 1923.
        int hashCode = (((num != null ? num.hashCode() : 0) * 31) + (this.name != null ? this.name.hashCode() : 0)) * 31;
        int checked = this.isChecked ? 1 : 0;
        return hashCode + checked;
    }

    public final String toString() {
        return "FeedbackReason(id=" + this.id + ", name=" + this.name + ", isChecked=" + this.isChecked + ")";
    }

    public FeedbackReason() {
        this(null, null, false, 7, null);
    }
}
