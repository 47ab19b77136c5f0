/*
 * Two callbacks: advance to the next step, or dismiss.
 */
package com.lannedor.citybus.common;

public interface SequenceListener {
    void next();

    void onDismiss();
}
