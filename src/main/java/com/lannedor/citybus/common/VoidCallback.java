/*
 * Callback with a single hook, onRetry, that takes no arguments.
 */
package com.lannedor.citybus.common;

public interface VoidCallback {
    void onRetry();
}
