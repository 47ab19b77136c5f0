// Stand-in for com.google.android.gms.maps.MapsInitializer of the Google Maps SDK (play-services-maps): the
// stand-in map needs no initialisation, so it reports success (ConnectionResult.SUCCESS).
package com.google.android.gms.maps;

import android.content.Context;

public final class MapsInitializer {
    private MapsInitializer() {
    }

    public static synchronized int initialize(Context context) {
        if (context == null) throw new NullPointerException("Context is null");
        return 0;
    }
}
