/*
 * Holds a route's type code, icon text and colour, read from JSON through Gson's serialized names,
 * and compares by value across all three fields. Every constructor ends in the three-argument one,
 * and the no-argument form leaves every field null.
 */
package com.lannedor.citybus.trip;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.DefaultConstructorMarker;

public final class RouteBadge {
    @SerializedName("color")
    private String color;
    @SerializedName("iconText")
    private String iconText;
    @SerializedName("type")
    private Integer type;

    public RouteBadge() {
        // Mask 7 sets bits 1, 2 and 4, so all three arguments are replaced by null before
        // delegating.
        this((Integer) null, (String) null, (String) null, 7, (DefaultConstructorMarker) null);
    }

    public RouteBadge(Integer type, String iconText, String color) {
        this.type = type;
        this.iconText = iconText;
        this.color = color;
    }

    /**
     * Bit 1 nulls type, bit 2 nulls iconText and bit 4 nulls color; the marker argument is not
     * read.
     */
    public RouteBadge(Integer type, String iconText, String color, int mask, DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : type, (mask & 2) != 0 ? null : iconText, (mask & 4) != 0 ? null : color);
    }

    public final String getColor() {
        return this.color;
    }

    public final String getIconText() {
        return this.iconText;
    }

    public final Integer getType() {
        return this.type;
    }

    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof RouteBadge) {
                RouteBadge tripRoute = (RouteBadge) obj;
                // Intrinsics.areEqual treats two nulls as equal, so badges with the same missing
                // fields still match.
                if (Intrinsics.areEqual(this.type, tripRoute.type) && Intrinsics.areEqual(this.iconText, tripRoute.iconText) && Intrinsics.areEqual(this.color, tripRoute.color)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    /**
     * Combines the fields with multiplier 31, and a null field counts as 0. For example, type 1
     * with the other two null gives (1*31+0)*31+0 = 961, which keeps it consistent with equals.
     */
    public int hashCode() {
        int typeHash;
        int iconTextHash;
        Integer type = this.type;
        int colorHash = 0;
        if (type != null) {
            typeHash = type.hashCode();
        } else {
            typeHash = 0;
        }
        int result = typeHash * 31;
        String iconText = this.iconText;
        if (iconText != null) {
            iconTextHash = iconText.hashCode();
        } else {
            iconTextHash = 0;
        }
        result = (result + iconTextHash) * 31;
        String color = this.color;
        if (color != null) {
            colorHash = color.hashCode();
        }
        return result + colorHash;
    }

    public String toString() {
        StringBuilder sb = new StringBuilder("TripRoute(type=");
        sb.append(this.type);
        sb.append(", iconText=");
        sb.append(this.iconText);
        sb.append(", color=");
        sb.append(this.color);
        sb.append(")");
        return sb.toString();
    }
}
