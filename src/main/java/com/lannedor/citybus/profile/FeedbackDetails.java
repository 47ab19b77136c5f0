/*
 * Carries one feedback entry as a Gson-mapped pair of an Integer id and a description, either of
 * which may be null. The no-argument constructor passes mask 3 to the masked constructor. That
 * constructor turns both arguments into null before delegating to the two-argument one.
 */
package com.lannedor.citybus.profile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class FeedbackDetails {

    @SerializedName("feedbackId")
    private Integer feedbackId;

    @SerializedName("feedbackDescription")
    private String feedbackDescription;

    public FeedbackDetails(Integer feedbackId, String feedbackDescription) {
        this.feedbackId = feedbackId;
        this.feedbackDescription = feedbackDescription;
    }

    // Arguments whose bit is set in mask fall back to their default value.
    public FeedbackDetails(Integer feedbackId, String feedbackDescription, int mask, DefaultConstructorMarker marker) {
        // Bit 1 drops feedbackId and bit 2 drops feedbackDescription, and the marker is never
        // read.
        this((mask & 1) != 0 ? null : feedbackId, (mask & 2) != 0 ? null : feedbackDescription);
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof FeedbackDetails) {
                FeedbackDetails feedbackDetails = (FeedbackDetails) obj;
                if (Intrinsics.areEqual(this.feedbackId, feedbackDetails.feedbackId) && Intrinsics.areEqual(this.feedbackDescription, feedbackDetails.feedbackDescription)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        Integer num = this.feedbackId;
        // Combines the two field hashes as 31 * id + description, with nulls counting as 0. For
        // example, feedbackId 1 with a null description gives 31.
        int hashCode = ((num != null ? num.hashCode() : 0) * 31) + (this.feedbackDescription != null ? this.feedbackDescription.hashCode() : 0);
        return hashCode;
    }

    public final String toString() {
        return "FeedbackDetails(feedbackId=" + this.feedbackId + ", feedbackDescription=" + this.feedbackDescription + ")";
    }

    public FeedbackDetails() {
        this(null, null, 3, null);
    }
}
