/*
 * Two-way callback: one method for confirming, one for cancelling.
 */
package com.lannedor.citybus.common;

public interface DualActionCallback {
    void onConfirm();

    void onCancelAction();
}
