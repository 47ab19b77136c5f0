package com.lannedor.citybus.ticketing;

import android.location.Location;

import androidx.lifecycle.p;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.common.model.ApiResult;

import java.util.List;

/**
 * Every load call starts its own request and returns a new holder. Results are never shared
 * between calls, so two calls mean two requests.
 */
public final class TicketRepository
{
    private final f.a.l.a disposables = new f.a.l.a();

    // Each load posts a loading state first, then the result or the error of the request
    public final p<ApiResult<List<BusPassDetails>>> loadPasses()
    {
        p p1 = new p();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        p1.j(apiresult);
        disposables.d(ApiClient.getMainService().getBusPasses().p(f.a.q.a.a()).f(f.a.k.c.a.a()).e(PassesCompleteAction.INSTANCE).l(new PassesSuccessConsumer(p1), new PassesErrorConsumer(p1)));
        return p1;
    }

    public final p<ApiResult<List<NearbyStop>>> loadNearbyStops()
    {
        // With no known location, latitude and longitude are both null in the request. The
        // location is looked up once for each coordinate.
        Location location = ApiClient.getLastLocation();
        Double latitude = location != null ? Double.valueOf(location.getLatitude()) : null;
        Location location1 = ApiClient.getLastLocation();
        Double longitude = location1 != null ? Double.valueOf(location1.getLongitude()) : null;
        LocationDetails locationdetails = new LocationDetails(latitude, longitude, 0, 4, null);
        p p1 = new p();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        p1.j(apiresult);
        disposables.d(ApiClient.getMainService().getNearbyStops(locationdetails.getLatitude(), locationdetails.getLongitude()).p(f.a.q.a.a()).f(f.a.k.c.a.a()).e(NearbyCompleteAction.INSTANCE).l(new NearbySuccessConsumer(p1), new NearbyErrorConsumer(p1)));
        return p1;
    }

    public final p<ApiResult<List<BusTicketsDetails>>> loadTickets()
    {
        p p1 = new p();
        ApiResult apiresult = new ApiResult();
        apiresult.setLoading();
        p1.j(apiresult);
        disposables.d(ApiClient.getMainService().getBusTickets().p(f.a.q.a.a()).f(f.a.k.c.a.a()).e(TicketsCompleteAction.INSTANCE).l(new TicketsSuccessConsumer(p1), new TicketsErrorConsumer(p1)));
        return p1;
    }
}
