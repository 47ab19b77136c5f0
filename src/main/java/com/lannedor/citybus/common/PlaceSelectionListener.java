package com.lannedor.citybus.common;

import com.google.android.libraries.places.api.model.AutocompletePrediction;

/**
 * Receives the Google Places AutocompletePrediction that was selected.
 */
public interface PlaceSelectionListener {
    void onPlaceSelected(AutocompletePrediction prediction);
}
