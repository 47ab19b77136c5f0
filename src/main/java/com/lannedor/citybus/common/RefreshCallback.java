/*
 * Single no-argument callback for a refresh event.
 */
package com.lannedor.citybus.common;

public interface RefreshCallback {
    void onRefresh();
}
