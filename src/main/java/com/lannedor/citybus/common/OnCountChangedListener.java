/*
 * Callback that receives a new count when some count changes.
 */
package com.lannedor.citybus.common;

public interface OnCountChangedListener {
    void onCountChanged(int count);
}
