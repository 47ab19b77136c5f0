/*
 * Callback pair that signals when some activity starts and when it stops.
 */
package com.lannedor.citybus.common;

public interface DualActionListener {
    void onStart();
    void onStop();
}
