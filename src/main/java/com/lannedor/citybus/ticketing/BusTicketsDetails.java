/*
 * Holds one bus ticket as read from JSON through Gson's SerializedName keys, with equality,
 * hashing and text built from its three fields.
 */
package com.lannedor.citybus.ticketing;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class BusTicketsDetails
{
    /**
     * With no constructor or setters declared, the fields stay null unless Gson sets them by
     * reflection.
     */
    @SerializedName("iconText")
    private String iconText;

    @SerializedName("id")
    private Integer ticketId;

    /**
     * Kept as the text received; nothing here parses or formats it, unlike the Double price of
     * BusPassDetails.
     */
    @SerializedName("ticketPrice")
    private String ticketPrice;

    public final String getIconText()
    {
        return iconText;
    }

    public final Integer getTicketId()
    {
        return ticketId;
    }

    public final String getTicketPrice()
    {
        return ticketPrice;
    }

    @Override
    public final String toString()
    {
        return (new StringBuilder()).append("BusTicketsDetails(id=").append(ticketId).append(", iconText=").append(iconText).append(", ticketPrice=").append(ticketPrice).append(")").toString();
    }

    /**
     * Hashes id, icon text and price in that order with multiplier 31, counting null as 0; id 2
     * with the rest null gives 2 times 961, so 1922.
     */
    @Override
    public final int hashCode()
    {
        int j = 0;
        Object obj = ticketId;
        int k;
        if (obj != null)
        {
            k = obj.hashCode();
        } else
        {
            k = 0;
        }
        obj = iconText;
        int i;
        if (obj != null)
        {
            i = ((Object) (obj)).hashCode();
        } else
        {
            i = 0;
        }
        obj = ticketPrice;
        if (obj != null)
        {
            j = ((Object) (obj)).hashCode();
        }
        return (k * 31 + i) * 31 + j;
    }

    /**
     * Equal when it is the same instance, or another BusTicketsDetails whose three fields all
     * match, with two nulls counting as equal.
     */
    @Override
    public final boolean equals(Object obj)
    {
        if (this != obj)
        {
            if (!(obj instanceof BusTicketsDetails))
            {
                return false;
            }
            obj = (BusTicketsDetails)obj;
            if (!Intrinsics.areEqual(ticketId, ((BusTicketsDetails) (obj)).ticketId) || !Intrinsics.areEqual(iconText, ((BusTicketsDetails) (obj)).iconText) || !Intrinsics.areEqual(ticketPrice, ((BusTicketsDetails) (obj)).ticketPrice))
            {
                return false;
            }
        }
        return true;
    }
}
