/*
 * Loads passes, tickets and sales offices through TicketRepository from the replacement server.
 * Each load gives LiveData that ServerReplies.await runs to a final result. ApiClient's last known
 * location is set and then cleared, and that changes which office comes first.
 */
package com.lannedor.citybus.ticketing;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;

import android.location.Location;

import com.lannedor.citybus.common.model.ApiClient;
import com.lannedor.citybus.server.ReplacementServer;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Passes, tickets and sales offices through TicketRepository. */
@RunWith(RobolectricTestRunner.class)
public class TicketRepositoryTest {

    private final TicketRepository repository = new TicketRepository();

    @Test
    public void passesTicketsAndTheNearestOfficeFirst() throws Exception {
        ReplacementServer.ensureStarted();
        Location airport = new Location("gps");
        airport.setLatitude(29.2405);
        airport.setLongitude(47.9690);
        // Coordinates at the airport, so the airport office is expected first in the nearby list.
        ApiClient.setLastLocation(airport);

        assertEquals("Monthly pass", await(repository.loadPasses()).getData().get(0).getPassName());
        // the price text uses the master data's precision and currency
        assertEquals("0.250 KD", await(repository.loadTickets()).getData().get(0).getTicketPrice());
        List<OfficeDetails> offices = await(repository.loadNearbyStops()).getData();
        assertEquals("Airport Sales Office", offices.get(0).getBusPassOfficeName());

        // With no location the first office changes to Mirqab's, so the location is what drives
        // the order.
        ApiClient.setLastLocation(null);
        assertEquals("Mirqab Sales Office", await(repository.loadNearbyStops()).getData().get(0).getBusPassOfficeName());
    }
}
