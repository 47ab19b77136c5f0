/*
 * Listener for item selection by position, range changes and plain clicks.
 */
package com.lannedor.citybus.common;

public interface ItemActionListener {
    void onSelected(int position);

    void onRangeChanged(int start, int end);

    void onClick();
}
