/*
 * Receives a new width and height each time a size change is reported.
 */
package com.lannedor.citybus.common;

public interface SizeListener {
    void onSizeChanged(int width, int height);
}
