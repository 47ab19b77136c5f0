/*
 * Callback that receives the int position that was selected.
 */
package com.lannedor.citybus.common;

public interface OnPositionSelectedListener {
    void onPositionSelected(int position);
}
