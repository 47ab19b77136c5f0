/*
 * Holds one bus pass as read from JSON through Gson's SerializedName keys, with equality, hashing
 * and text built from all eight fields. Every field may be null, and the plain getters return
 * values as stored, while the price getters fall back to a formatted 0.0. The longest constructor
 * takes a bit mask that picks which arguments become null before delegating to the eight-argument
 * one.
 */
package com.lannedor.citybus.ticketing;

import com.lannedor.citybus.common.CommonUtilsKt;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class BusPassDetails
{
    @SerializedName("description")
    private final String description;

    @SerializedName("iconText")
    private final String iconText;

    /**
     * An Integer rather than an int, so a missing id stays null instead of becoming 0.
     */
    @SerializedName("id")
    private final Integer passId;

    @SerializedName("name")
    private final String passName;

    /**
     * This is the only non-final field.
     */
    @SerializedName("price")
    private Double price;

    @SerializedName("shortDescription")
    private final String shortDescription;

    @SerializedName("validity")
    private final String validity;

    @SerializedName("isNew")
    private final Boolean isNew;

    public BusPassDetails()
    {
        // 255 sets all eight mask bits, 1 through 0x80, so every field starts null.
        this(null, null, null, null, null, null, null, null, 255, null);
    }

    /**
     * Arguments run id, name, description, short description, validity, price, icon text and new
     * flag, which is not the order in which the fields are declared.
     */
    public BusPassDetails(Integer integer, String s, String s1, String s2, String s3, Double double1, String s4, Boolean boolean1)
    {
        passId = integer;
        passName = s;
        description = s1;
        shortDescription = s2;
        validity = s3;
        price = double1;
        iconText = s4;
        isNew = boolean1;
    }

    // Each set bit of the mask replaces the matching argument with its default (null)
    public BusPassDetails(Integer integer, String s, String s1, String s2, String s3, Double double1, String s4, Boolean boolean1, int mask, DefaultConstructorMarker defaultconstructormarker)
    {
        // For example, mask 0x21 nulls the id and the price and keeps the other six arguments. The
        // DefaultConstructorMarker only separates this signature and is never read.
        this((mask & 1) != 0 ? null : integer, (mask & 2) != 0 ? null : s, (mask & 4) != 0 ? null : s1, (mask & 8) != 0 ? null : s2, (mask & 0x10) != 0 ? null : s3, (mask & 0x20) != 0 ? null : double1, (mask & 0x40) != 0 ? null : s4, (mask & 0x80) != 0 ? null : boolean1);
    }

    public final String getDescription()
    {
        return description;
    }

    /**
     * A null price is formatted as 0.0; the field itself stays null, so equals, hashCode and
     * toString still see null.
     */
    public final String getFormattedPrice()
    {
        Double shownPrice = price;
        if (shownPrice == null)
        {
            shownPrice = Double.valueOf(0.0D);
        }
        return CommonUtilsKt.formatCurrency(shownPrice);
    }

    public final String getIconText()
    {
        return iconText;
    }

    public final Integer getPassId()
    {
        return passId;
    }

    public final String getPassName()
    {
        return passName;
    }

    public final String getShortDescription()
    {
        return shortDescription;
    }

    public final String getValidity()
    {
        return validity;
    }

    public final Boolean isNew()
    {
        return isNew;
    }

    // Names the pass-row binding reads.
    public final String getTitle() { return passName; }

    public final String getSubtitle() { return validity; }

    public final String getFareLabel() { return getFormattedPrice(); }

    /**
     * Unlike getFareLabel, this returns null for a missing price, so a pass with no price can be
     * told apart from one costing 0.
     */
    public final String getFare() { return price == null ? null : getFormattedPrice(); }

    public final Boolean getShowInfo() { return isNew; }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("BusPassDetails(id=").append(passId).append(", name=").append(passName).append(", description=").append(description).append(", shortDescription=").append(shortDescription).append(", validity=").append(validity).append(", price=").append(price).append(", iconText=").append(iconText).append(", isNew=").append(isNew).append(")").toString();
    }

    /**
     * Combines the eight field hashes in argument order with multiplier 31, counting a null field
     * as 0, and int overflow wraps. With only id 1 set, the result is 31 to the seventh,
     * 27512614111, which wraps to 1742810335; with all fields null it is 0.
     */
    @Override
    public final int hashCode()
    {
        int k = 0;
        int l = 0;
        Object obj = passId;
        int j3;
        if (obj != null)
        {
            j3 = obj.hashCode();
        } else
        {
            j3 = 0;
        }
        obj = passName;
        int j;
        if (obj != null)
        {
            j = obj.hashCode();
        } else
        {
            j = 0;
        }
        obj = description;
        int i1;
        if (obj != null)
        {
            i1 = obj.hashCode();
        } else
        {
            i1 = 0;
        }
        obj = shortDescription;
        int l1;
        if (obj != null)
        {
            l1 = obj.hashCode();
        } else
        {
            l1 = 0;
        }
        obj = validity;
        int j1;
        if (obj != null)
        {
            j1 = obj.hashCode();
        } else
        {
            j1 = 0;
        }
        obj = price;
        int k2;
        if (obj != null)
        {
            k2 = obj.hashCode();
        } else
        {
            k2 = 0;
        }
        obj = iconText;
        if (obj != null)
        {
            k = ((Object) (obj)).hashCode();
        }
        obj = isNew;
        if (obj != null)
        {
            l = obj.hashCode();
        }
        return ((((((j3 * 31 + j) * 31 + i1) * 31 + l1) * 31 + j1) * 31 + k2) * 31 + k) * 31 + l;
    }

    /**
     * The same instance is equal at once. Otherwise the other object must be a BusPassDetails
     * whose eight fields all match by Intrinsics.areEqual, where two nulls count as equal. Prices
     * compare with Double.equals, so 0.0 and -0.0 differ while NaN equals NaN, which keeps equals
     * consistent with hashCode.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (this != obj)
        {
            if (!(obj instanceof BusPassDetails))
            {
                return false;
            }
            obj = (BusPassDetails)obj;
            if (!Intrinsics.areEqual(passId, ((BusPassDetails) (obj)).passId) || !Intrinsics.areEqual(passName, ((BusPassDetails) (obj)).passName) || !Intrinsics.areEqual(description, ((BusPassDetails) (obj)).description) || !Intrinsics.areEqual(shortDescription, ((BusPassDetails) (obj)).shortDescription) || !Intrinsics.areEqual(validity, ((BusPassDetails) (obj)).validity) || !Intrinsics.areEqual(price, ((BusPassDetails) (obj)).price) || !Intrinsics.areEqual(iconText, ((BusPassDetails) (obj)).iconText) || !Intrinsics.areEqual(isNew, ((BusPassDetails) (obj)).isNew))
            {
                return false;
            }
        }
        return true;
    }
}
