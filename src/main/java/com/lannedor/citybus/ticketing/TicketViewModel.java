/*
 * Screen-level holder that forwards the three loads to its own TicketRepository and disposes their
 * requests when the ViewModel is cleared. Each getter starts a new request and returns new live
 * data. Calling one again, for example after the screen is rebuilt, fetches again rather than
 * reusing the last result.
 */
package com.lannedor.citybus.ticketing;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.model.ApiResult;
import com.google.android.gms.maps.model.Marker;

import java.util.ArrayList;
import java.util.List;

public final class TicketViewModel extends ViewModel
{
    /**
     * Survives screen rebuilds with the ViewModel; only setItems replaces it, and nothing here
     * fills it.
     */
    private ArrayList<OfficeDetails> items;
    private TicketRepository repository;

    public TicketViewModel()
    {
        repository = new TicketRepository();
        items = new ArrayList<>();
        new ArrayList<>();
    }

    public final ArrayList<OfficeDetails> getItems()
    {
        return items;
    }

    public final MutableLiveData<ApiResult<List<OfficeDetails>>> getNearbyStops()
    {
        return repository.loadNearbyStops();
    }

    public final MutableLiveData<ApiResult<List<BusPassDetails>>> getPasses()
    {
        return repository.loadPasses();
    }

    public final MutableLiveData<ApiResult<List<BusTicketsDetails>>> getTickets()
    {
        return repository.loadTickets();
    }

    public final void setItems(ArrayList<OfficeDetails> arraylist)
    {
        items = arraylist;
    }

    public final void setLocations(ArrayList<Marker> arraylist)
    {
    }

    public final void setRadius(int j)
    {
    }

    @Override
    protected void onCleared()
    {
        repository.clear();
        super.onCleared();
    }
}
