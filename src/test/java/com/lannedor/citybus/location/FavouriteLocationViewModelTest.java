/*
 * Drives FavouriteLocationViewModel against the replies that ServerReplies sets up, and reads each
 * call's result synchronously through await. A user is signed up before each test. One test takes
 * a Home favourite through saving, listing, the home/office status and deletion. The other two
 * check reverse geocoding of a coordinate pair and nearby places of one type.
 */
package com.lannedor.citybus.location;

import static com.lannedor.citybus.server.ServerReplies.await;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import com.lannedor.citybus.common.PlaceDetails;
import com.lannedor.citybus.common.locationsUtils.GeocodeResult;
import com.lannedor.citybus.common.model.ApiResult;
import com.lannedor.citybus.common.model.LoadState;
import com.lannedor.citybus.server.ServerReplies;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** Favourites, home/office flags, reverse geocoding and nearby places through FavouriteLocationViewModel. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteLocationViewModelTest {

    private final FavouriteLocationViewModel viewModel = new FavouriteLocationViewModel();

    @Before
    public void signUp() {
        ServerReplies.signUp("Ann");
    }

    @Test
    public void homeIsSavedListedAndDeleted() throws Exception {
        // The second argument "0" is what makes this place Home: the status reports homeSaved
        // afterwards, and a second "0" place is refused below.
        PlaceDetails home = new PlaceDetails("ChIJkw-marina", "0", "Salmiya", 29.342, 48.066);
        // The saved place comes back with its id, which the listing check and the deletion below
        // rely on.
        Integer id = await(viewModel.loadLocationDetails(home)).getData().getId();

        ArrayList<PlaceDetails> saved = await(viewModel.getFavouriteLocations()).getData();
        assertEquals(1, saved.size());
        assertEquals(id, saved.get(0).getId());
        assertTrue(await(viewModel.getHomeOfficeStatus()).getData().getHomeSaved());
        assertFalse(await(viewModel.getHomeOfficeStatus()).getData().getOfficeSaved());
        // a second home is refused
        ApiResult<PlaceDetails> again = await(viewModel.loadLocationDetails(new PlaceDetails("ChIJkw-360", "0", "Zahra", 29.268, 47.994)));
        assertEquals("Home is already saved", again.getMessage());

        // With the saved id, observeCategoryAdded deletes the favourite, and the list is empty
        // afterwards. A second call with the same, now unknown, id ends in LoadState.ERROR instead
        // of another true.
        assertTrue(await(viewModel.observeCategoryAdded(id)).getData());
        assertTrue(await(viewModel.getFavouriteLocations()).getData().isEmpty());
        assertEquals(LoadState.ERROR, await(viewModel.observeCategoryAdded(id)).getState());
    }

    @Test
    public void aPointGetsTheNearestAddressInKuwait() throws Exception {
        // The coordinates go in as a single "lat,lng" string. The first result's address
        // components are read by position: 1 holds the area name and 3 the country code.
        GeocodeResult result = await(viewModel.getLocationFromLatLng("29.3355,48.0310", "")).getData().getResults().get(0);

        // an address of its own, not the landmark nearest to it
        assertNotEquals("ChIJkw-hawallipark", result.getPlaceId());
        assertEquals("Hawalli", result.getAddressComponents().get(1).getLongName());
        assertEquals("KW", result.getAddressComponents().get(3).getShortName());
    }

    @Test
    public void nearbyPlacesOfATypeWithinTheRadius() throws Exception {
        // The same point is asked for two types. Exactly one hospital lies within the radius,
        // while no airport does, and that gives an empty list rather than an error.
        ArrayList<PlaceDetails> hospitals = await(viewModel.getNearbyPlaces("29.3150,48.0200", "hospital")).getData();

        assertEquals(1, hospitals.size());
        assertEquals("Mubarak Al-Kabeer Hospital", hospitals.get(0).getPlaceName());
        assertTrue(await(viewModel.getNearbyPlaces("29.3150,48.0200", "airport")).getData().isEmpty());
    }
}
