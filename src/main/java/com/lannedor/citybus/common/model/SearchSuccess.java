/*
 * Holds a search response parsed from JSON, pairing an integer status with a list of strings,
 * mapped from the "status" and "data" keys. Equality and hashing compare both fields by value,
 * with null matching only null.
 */
package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Objects;

public final class SearchSuccess {

    @SerializedName("status")
    private Integer status;

    @SerializedName("data")
    private ArrayList<String> data;

    /**
     * @return the status
     */
    public final Integer getStatus() {
        return status;
    }

    /**
     * @return the data
     */
    public final ArrayList<String> getData() {
        return data;
    }

    public SearchSuccess(Integer status, ArrayList<String> data) {
        this.status = status;
        // Keeps the caller's list reference as is, so later changes to that list show through
        // getData.
        this.data = data;
    }

    @Override
    public boolean equals(Object other) {
        return this == other ||
            (other instanceof SearchSuccess && Objects.equals(this.status, ((SearchSuccess) other).status) && Objects.equals(this.data, ((SearchSuccess) other).data));
    }

    /**
     * <p>Create <code>SearchSuccess</code> with default values.</p>
     */
    public SearchSuccess() {
        this(null, null);
    }

    @Override
    public int hashCode() {
        // Null fields count as 0; for example, status 2 with null data gives 2 * 31 + 0 = 62.
        int result = (status != null ? status.hashCode() : 0) * 31;
        return result + (data != null ? data.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "SearchSuccess(status=" + status + ", data=" + data + ")";
    }
}
