// Stand-in for com.google.android.gms.maps.model.PatternItem of the Google Maps SDK (play-services-maps).
package com.google.android.gms.maps.model;

public class PatternItem {
    final float length;

    PatternItem(float length) {
        this.length = length;
    }
}
