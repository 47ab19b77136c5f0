/*
 * Two callbacks: move to the next step or cancel.
 */
package com.lannedor.citybus.common;

public interface StepListener {
    void next();

    void onCancel();
}
