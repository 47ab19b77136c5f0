/*
 * Carries a trip search as the body handed to TripPlannerViewModel.fetchTrips: destination and
 * source coordinates, a UTC timestamp, a plan type and a language id, serialized by Gson under the
 * srch-prefixed and other key names. Every field except languageId is final. Equality, hashing and
 * the text form cover all seven fields.
 */
package com.lannedor.citybus.trip.planner;

import com.lannedor.citybus.common.CommonUtils;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class TripPlannerRequest {
    @SerializedName("srchDestLat")
    private final Double destLatitude;
    @SerializedName("srchDestLong")
    private final Double destLongitude;
    @SerializedName("srchSrcLat")
    private final Double srcLatitude;
    @SerializedName("srchSrcLong")
    private final Double srcLongitude;
    @SerializedName("utcTimeStamp")
    private final Long utcTimestamp;
    @SerializedName("planType")
    private final String planType;
    @SerializedName("languageId")
    private int languageId;

    public TripPlannerRequest() {
        // The 0 passed as languageId is discarded because bit 64 is set.
        this((Double) null, (Double) null, (Double) null, (Double) null, (Long) null, (String) null, 0, 127, (DefaultConstructorMarker) null);
    }

    /**
     * Stores every argument as given, nulls included, and makes no range check on the coordinates
     * or the timestamp.
     */
    public TripPlannerRequest(Double destLatitude, Double destLongitude, Double srcLatitude, Double srcLongitude, Long utcTimestamp, String planType, int languageId) {
        this.destLatitude = destLatitude;
        this.destLongitude = destLongitude;
        this.srcLatitude = srcLatitude;
        this.srcLongitude = srcLongitude;
        this.utcTimestamp = utcTimestamp;
        this.planType = planType;
        this.languageId = languageId;
    }

    /**
     * Mask bits 1 to 32 null out destLatitude, destLongitude, srcLatitude, srcLongitude,
     * utcTimestamp and planType in that order. Bit 64 does not zero languageId; it takes the value
     * from CommonUtils.shared.getPreviousLanguage() instead. The no-arg constructor passes 127, all
     * seven bits, so it picks up the current language, while the full constructor uses the value
     * given.
     */
    public TripPlannerRequest(Double destLatitude, Double destLongitude, Double srcLatitude, Double srcLongitude, Long utcTimestamp, String planType, int languageId, int mask, DefaultConstructorMarker marker) {
        // Each ternary reads only its own bit, so mask 3 nulls just the destination pair and keeps
        // the other arguments.
        this((mask & 1) != 0 ? null : destLatitude, (mask & 2) != 0 ? null : destLongitude, (mask & 4) != 0 ? null : srcLatitude, (mask & 8) != 0 ? null : srcLongitude, (mask & 16) != 0 ? null : utcTimestamp, (mask & 32) != 0 ? null : planType, (mask & 64) != 0 ? CommonUtils.shared.getPreviousLanguage() : languageId);
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof TripPlannerRequest) {
                TripPlannerRequest other = (TripPlannerRequest) obj;
                // The Doubles and the Long are compared with equals, so a field that is null on
                // one side and set on the other makes the requests unequal. languageId is compared
                // as a plain int.
                if (!Intrinsics.areEqual(this.destLatitude, other.destLatitude) || !Intrinsics.areEqual(this.destLongitude, other.destLongitude) || !Intrinsics.areEqual(this.srcLatitude, other.srcLatitude) || !Intrinsics.areEqual(this.srcLongitude, other.srcLongitude) || !Intrinsics.areEqual(this.utcTimestamp, other.utcTimestamp) || !Intrinsics.areEqual(this.planType, other.planType) || this.languageId != other.languageId) {
                    return false;
                }
                return true;
            }
            return false;
        }
        return true;
    }

    /**
     * Folds the six object fields in declaration order with multiplier 31, each null field
     * counting 0, then adds languageId unmultiplied. A request with every object field null and
     * languageId 5 hashes to 5.
     */
    public int hashCode() {
        int destLatHash;
        int destLongHash;
        int srcLatHash;
        int srcLongHash;
        int timestampHash;
        Double destLat = this.destLatitude;
        int planTypeHash = 0;
        if (destLat != null) {
            destLatHash = destLat.hashCode();
        } else {
            destLatHash = 0;
        }
        int result = destLatHash * 31;
        Double destLong = this.destLongitude;
        if (destLong != null) {
            destLongHash = destLong.hashCode();
        } else {
            destLongHash = 0;
        }
        result = (result + destLongHash) * 31;
        Double srcLat = this.srcLatitude;
        if (srcLat != null) {
            srcLatHash = srcLat.hashCode();
        } else {
            srcLatHash = 0;
        }
        result = (result + srcLatHash) * 31;
        Double srcLong = this.srcLongitude;
        if (srcLong != null) {
            srcLongHash = srcLong.hashCode();
        } else {
            srcLongHash = 0;
        }
        result = (result + srcLongHash) * 31;
        Long timestamp = this.utcTimestamp;
        if (timestamp != null) {
            timestampHash = timestamp.hashCode();
        } else {
            timestampHash = 0;
        }
        result = (result + timestampHash) * 31;
        String planType = this.planType;
        if (planType != null) {
            planTypeHash = planType.hashCode();
        }
        // Because languageId is added last, two requests that differ only in language id differ in
        // hash by exactly that difference.
        return ((result + planTypeHash) * 31) + this.languageId;
    }

    /**
     * The labels use the JSON key names rather than the field names, for example srchDestLat for
     * destLatitude.
     */
    public String toString() {
        StringBuilder sb = new StringBuilder("TripPlannerRequestDataModel(srchDestLat=");
        sb.append(this.destLatitude);
        sb.append(", srchDestLong=");
        sb.append(this.destLongitude);
        sb.append(", srchSrcLat=");
        sb.append(this.srcLatitude);
        sb.append(", srchSrcLong=");
        sb.append(this.srcLongitude);
        sb.append(", utcTimeStamp=");
        sb.append(this.utcTimestamp);
        sb.append(", planType=");
        sb.append(this.planType);
        sb.append(", languageId=");
        sb.append(this.languageId);
        sb.append(")");
        return sb.toString();
    }
}
