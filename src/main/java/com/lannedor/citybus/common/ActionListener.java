/*
 * Callback with one hook, called once some action has completed.
 */
package com.lannedor.citybus.common;

public interface ActionListener {
    void onComplete();
}
