/*
 * Callback told which ProfileOption entry was chosen.
 */
package com.lannedor.citybus.common;

public interface ProfileOptionListener {
    void onOptionSelected(AppState.ProfileOption option);
}
