/*
 * Models a status reply read from the JSON keys "StatusCode", "MessageCode" and "Message". The
 * message code is kept as a plain Object, so any JSON value type fits it, and only the status code
 * and message have getters. Equality and hashing compare all three fields by value.
 */
package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

import java.util.Objects;

public final class StatusResponse {

    @SerializedName("StatusCode")
    private Integer statusCode;

    @SerializedName("MessageCode")
    private Object messageCode;

    @SerializedName("Message")
    private String message;

    public final String getMessage() {
        return message;
    }

    public final Integer getStatusCode() {
        return statusCode;
    }

    public StatusResponse(Integer statusCode, Object messageCode, String message) {
        this.statusCode = statusCode;
        this.messageCode = messageCode;
        this.message = message;
    }

    @Override
    public boolean equals(Object other) {
        return this == other ||
            (other instanceof StatusResponse && Objects.equals(this.statusCode, ((StatusResponse) other).statusCode) && Objects.equals(this.messageCode, ((StatusResponse) other).messageCode) && Objects.equals(this.message, ((StatusResponse) other).message));
    }

    /**
     * <p>Create <code>StatusResponse</code> with default values.</p>
     */
    public StatusResponse() {
        // Leaves all three fields null, so both getters return null on an instance built this way.
        this(null, null, null);
    }

    @Override
    public int hashCode() {
        // Each step multiplies the running total by 31 and nulls add 0; statusCode 1 with the
        // other fields null gives (1 * 31 + 0) * 31 + 0 = 961.
        int result = (statusCode != null ? statusCode.hashCode() : 0) * 31;
        result = (result + (messageCode != null ? messageCode.hashCode() : 0)) * 31;
        return result + (message != null ? message.hashCode() : 0);
    }

    @Override
    public String toString() {
        return "Value(statusCode=" + statusCode + ", messageCode=" + messageCode + ", message=" + message + ")";
    }
}
