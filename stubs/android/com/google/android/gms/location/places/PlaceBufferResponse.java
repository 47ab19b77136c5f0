package com.google.android.gms.location.places;

import java.util.ArrayList;
import java.util.List;

/**
 * Stands in for the legacy Places SDK's PlaceBufferResponse (play-services-places up to 16.x): the
 * places a request returned, readable until released. Only the members the project calls.
 */
public class PlaceBufferResponse {
    private final List<Place> places;

    public PlaceBufferResponse(List<Place> places) {
        this.places = new ArrayList<>(places);
    }

    public Place get(int index) {
        return places.get(index);
    }

    public void release() {
        places.clear();
    }
}
