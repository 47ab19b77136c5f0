/*
 * Listener for a click and for an item moving from one position to another.
 */
package com.lannedor.citybus.common;

public interface ItemClickListener {
    void onClick();

    void onItemChanged(int oldPosition, int newPosition);
}
