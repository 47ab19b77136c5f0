package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.model.BusStop;
import com.lannedor.citybus.model.NearByBusStopDetails;
import com.lannedor.citybus.route.BusRoute;
import com.lannedor.citybus.route.RouteInput;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;
import com.lannedor.citybus.trip.planner.TripPlannerResponse;

/**
 * Each method binds a fixed relative path string to a typed reply. The path and the generic reply
 * type must match what the server returns.
 */
public interface BusStopApi {


	@l.b0.o("busstopdata/searchbusstops")
	f.a.c<SearchSuccess> searchBusStops(@l.b0.a PythonRoutesSearchInput request);

	@l.b0.o("busstopdata/routeinformation")
	f.a.c<GeoJsonResponseForBusFullDetails> getRouteInformation(@l.b0.a PythonLiveBusDetailsRequest request);

	/**
	 * The reply is parsed as point features with NearByBusStopDetails properties.
	 */
	@l.b0.o("busstopdata/stopsinformation")
	f.a.c<GeoJsonResponse<NearByBusStopDetails,Double>> getStopsInformation(@l.b0.a PythonBusStopCodes request);

	@l.b0.o("routingresultsbynetworkx/gettripsbasedonsearch")
	f.a.c<TripPlannerResponse> getTripsBasedOnSearch(@l.b0.a TripPlannerRequest request);

	@l.b0.o("busstopdata/getnearbybusstops")
	f.a.c<GeoJsonResponse<BusStop,Double>> getNearbyBusStops(@l.b0.a LocationDetails request);

	/**
	 * The only method here that takes no argument.
	 */
	@l.b0.f_2("busstopdata/getallbusstops")
	f.a.c<GeoJsonResponse<BusStop,Double>> getAllBusStops();

	/**
	 * Route geometry is lines, so coordinates are ArrayList<Double> per vertex.
	 */
	@l.b0.o("routedetails/getroutedetails")
	f.a.c<GeoJsonResponse<BusRoute, ArrayList<Double>>> getRouteDetails(@l.b0.a RouteInput request);


}
