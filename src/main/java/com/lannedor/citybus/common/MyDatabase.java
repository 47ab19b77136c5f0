/*
 * Database declaration that exposes data access objects for profiles, places and bus stops.
 */
package com.lannedor.citybus.common;

import androidx.room.RoomDatabase;

public abstract class MyDatabase  extends RoomDatabase {

    public abstract ProfileDao getProfileDao();
    public abstract PlaceDao getPlaceDao();
    public abstract BusStopDao getBusStopDao();

}
