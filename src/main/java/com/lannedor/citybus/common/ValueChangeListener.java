/*
 * Reports a changed string value together with its position.
 */
package com.lannedor.citybus.common;

public interface ValueChangeListener {
    void notifyValueChanged(String value, int position);
}
