package com.lannedor.citybus.common.model;

/**
 * The state of a request as the fares switch tables name it; the same three values as LoadState.
 */
public enum Status {
    LOADING,
    SUCCESS,
    ERROR
}
