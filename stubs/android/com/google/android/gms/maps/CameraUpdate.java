// Stand-in for com.google.android.gms.maps.CameraUpdate of the Google Maps SDK (play-services-maps): the camera
// position it leads to, worked out against the map it is applied to.
package com.google.android.gms.maps;

import com.google.android.gms.maps.model.CameraPosition;

public final class CameraUpdate {
    interface Target {
        CameraPosition on(GoogleMap map);
    }

    final Target target;

    CameraUpdate(Target target) {
        this.target = target;
    }
}
