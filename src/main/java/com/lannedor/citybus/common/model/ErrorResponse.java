package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

/**
 * Gson envelope of the server's error body: {"Value": {"StatusCode", "MessageCode", "Message"}}.
 */
public final class ErrorResponse {

    @SerializedName("Value")
    private StatusResponse value;

    public final StatusResponse getValue() {
        return value;
    }
}
