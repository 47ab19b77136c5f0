package com.lannedor.citybus.rides;

/**
 * One of the user's rides as its row shows it: the time range and the locations, as text.
 */
public final class RideDetails {
    private String timeRange;
    private String locations;

    public final String getTimeRange() {
        return timeRange;
    }

    public final String getLocations() {
        return locations;
    }
}
