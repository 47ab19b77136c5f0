// Stand-in for com.google.maps.android.data.Feature of the Google Maps Android utility library (android-maps-utils).
package com.google.maps.android.data;

import java.util.HashMap;
import java.util.Map;

public class Feature {
    protected String mId;
    private final Map<String, String> mProperties;
    private Geometry mGeometry;

    public Feature(Geometry featureGeometry, String id, Map<String, String> properties) {
        mGeometry = featureGeometry;
        mId = id;
        mProperties = properties == null ? new HashMap<>() : properties;
    }

    public String getProperty(String property) {
        return mProperties.get(property);
    }

    public String getId() {
        return mId;
    }

    public Geometry getGeometry() {
        return mGeometry;
    }
}
