/*
 * Reads the recent stops from the Room DAO on its own thread and turns each stored row into a
 * BusStop marked as recent. It then posts the stops it kept as one success ApiResult to the
 * LiveData that the repository handed in.
 */
package com.lannedor.citybus.model;

import androidx.lifecycle.MutableLiveData;

import com.lannedor.citybus.common.DatabaseManager;
import com.lannedor.citybus.common.model.ApiResult;

import java.util.ArrayList;
import java.util.Iterator;

public final class LoadStoredStopsThread extends Thread {

    final MutableLiveData liveData;

    LoadStoredStopsThread(MutableLiveData liveData) {
        super();
        this.liveData = liveData;
    }

    // load recent stops
    @Override
    public void run() {
        Iterable<BusStopForRoom> busStops = DatabaseManager.getDatabase().getBusStopDao().getRecentStops(); // get recent stops from data storage
        ArrayList<BusStop> stops = new ArrayList();
        Iterator<BusStopForRoom> iter = busStops.iterator();

        while(iter.hasNext()) {
            BusStopForRoom item = iter.next();
            BusStop busStop = new BusStop(null, null, null,
                    null, null, null, false, false,
                    255, null);
            busStop.setStopCode(item.getStopCode());
            busStop.setStopId(item.getStopId());
            busStop.setStopName(item.getStopName());
            busStop.setStopNameAr(item.getStopNameAr());
            busStop.setStopType(item.getStopType());
            busStop.setRecent(true);
            // check if all data was received
            CharSequence stopName = busStop.getStopName();
            // Rows with a null or empty name or code are dropped, the same test saveBusStop
            // applies before writing.
            if (stopName != null && stopName.length() != 0) {
                CharSequence stopCode = busStop.getStopCode();
                if (stopCode != null && stopCode.length() != 0) {
                    stops.add(busStop);
                }
            }
        }

        // Success is posted even when no rows survive, giving an empty list rather than an error;
        // postValue is needed because run executes off the main thread.
        ApiResult result = new ApiResult();
        result.setSuccess(stops);
        this.liveData.postValue(result);
    }
}
