/*
 * Three no-argument callbacks named for start, stop and destroy events.
 */
package com.lannedor.citybus.common;

public interface LifecycleCallbacks {
    void onStart();

    void onStop();

    void onDestroyed();
}
