/*
 * Callback with a single hook, onAction, that takes no arguments.
 */
package com.lannedor.citybus.common;

public interface SimpleCallback {
    void onAction();
}
