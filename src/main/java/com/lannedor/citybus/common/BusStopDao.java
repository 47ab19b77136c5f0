/*
 * Persistence operations for BusStopForRoom rows: insert one, read recent ones, delete all.
 */
package com.lannedor.citybus.common;

import com.lannedor.citybus.model.BusStopForRoom;

import java.util.List;

public interface BusStopDao {

    long insert(BusStopForRoom busStop);

    List<BusStopForRoom> getRecentStops();

    void deleteAll();
}
