// Stand-in for com.google.android.libraries.places.api.model.LocationBias of the Places SDK for Android.
package com.google.android.libraries.places.api.model;

public interface LocationBias {
}
