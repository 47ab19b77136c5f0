/*
 * Names three load outcomes: success, error, or still in progress.
 */
package com.lannedor.citybus.common.model;

public enum LoadState {
    SUCCESS,
    ERROR,
    LOADING
}
