package com.lannedor.citybus.ticketing;

import androidx.lifecycle.p;
import androidx.lifecycle.w;

import com.lannedor.citybus.common.model.ApiResult;
import com.google.android.gms.maps.model.i_2;

import java.util.ArrayList;
import java.util.List;

public final class TicketViewModel extends w
{
    private ArrayList<NearbyStop> items;
    private TicketRepository repository;

    public TicketViewModel()
    {
        repository = new TicketRepository();
        items = new ArrayList<>();
        new ArrayList<>();
    }

    public final ArrayList<NearbyStop> getItems()
    {
        return items;
    }

    /**
     * Each call starts a new request; calling a getter twice issues two requests with two separate
     * holders.
     */
    public final p<ApiResult<List<NearbyStop>>> getNearbyStops()
    {
        return repository.loadNearbyStops();
    }

    public final p<ApiResult<List<BusPassDetails>>> getPasses()
    {
        return repository.loadPasses();
    }

    public final p<ApiResult<List<BusTicketsDetails>>> getTickets()
    {
        return repository.loadTickets();
    }

    /**
     * Replaces the held list, so a list returned earlier by getItems is no longer the one held.
     */
    public final void setItems(ArrayList<NearbyStop> arraylist)
    {
        items = arraylist;
    }

    public final void setLocations(ArrayList<i_2> arraylist)
    {
    }

    public final void setRadius(int j)
    {
    }
}
