/*
 * Copies the identifying fields of a BusStop into a new BusStopForRoom, stamps it with the current
 * time in epoch milliseconds, and inserts it through the Room DAO on its own thread rather than
 * the caller's.
 */
package com.lannedor.citybus.model;

import com.lannedor.citybus.common.DatabaseManager;

public final class SaveBusStopThread extends Thread {

    final BusStop busStop;

    SaveBusStopThread(BusStop busStop) {
        super();
        this.busStop = busStop;
    }

    /**
     * Save stop in a separate thread
     */
    @Override
    public void run() {
        BusStopForRoom stop = new BusStopForRoom(null, null, null,
                null, null, null, 63,
                null);
        stop.setStopCode(busStop.getStopCode());
        stop.setStopId(busStop.getStopId());
        stop.setStopName(busStop.getStopName());
        stop.setStopNameAr(busStop.getStopNameAr());
        stop.setStopType(busStop.getStopType());
        stop.setTime(System.currentTimeMillis());
        // save stop to storage
        DatabaseManager.getDatabase().getBusStopDao().insert(stop);
    }
}
