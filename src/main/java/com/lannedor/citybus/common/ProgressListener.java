/*
 * Reports a start event, then progress as current out of total.
 */
package com.lannedor.citybus.common;

public interface ProgressListener {
    void onBegin();

    void onProgress(int current, int total);
}
