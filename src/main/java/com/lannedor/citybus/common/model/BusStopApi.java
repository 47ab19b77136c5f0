/*
 * Declares the Retrofit endpoints the app calls, each returning an RxJava Observable that emits
 * the parsed response body. getBusStops is a plain GET, and every other call POSTs its argument as
 * the JSON request body. Paths are relative to the Retrofit base URL, and the GeoJsonResponse type
 * parameters pick the properties type and the coordinate element type.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import io.reactivex.Observable;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;

import com.lannedor.citybus.common.LocationDetails;
import com.lannedor.citybus.model.BusStop;
import com.lannedor.citybus.model.NearByBusStopDetails;
import com.lannedor.citybus.route.BusRoute;
import com.lannedor.citybus.route.RouteInput;
import com.lannedor.citybus.trip.planner.TripPlannerRequest;
import com.lannedor.citybus.trip.planner.TripPlannerResponse;

public interface BusStopApi {


	@POST("busstopdata/searchbusstops")
	Observable<SearchSuccess> search(@Body PythonRoutesSearchInput request);

	@POST("busstopdata/routeinformation")
	Observable<GeoJsonResponseForBusFullDetails> getRouteDetails(@Body PythonLiveBusDetailsRequest request);

	@POST("busstopdata/stopsinformation")
	Observable<GeoJsonResponse<NearByBusStopDetails,Double>> getStopDetails(@Body PythonBusStopCodes request);

	@POST("routingresultsbynetworkx/gettripsbasedonsearch")
	Observable<TripPlannerResponse> planTrip(@Body TripPlannerRequest request);

	@POST("busstopdata/getnearbybusstops")
	Observable<GeoJsonResponse<BusStop,Double>> getStopsByLocation(@Body LocationDetails request);

	@GET("busstopdata/getallbusstops")
	Observable<GeoJsonResponse<BusStop,Double>> getBusStops();

	/**
	 * ArrayList<Double> as the coordinate element makes each geometry's coordinates parse as a
	 * list of number lists rather than a flat list of numbers.
	 */
	@POST("routedetails/getroutedetails")
	Observable<GeoJsonResponse<BusRoute, ArrayList<Double>>> getRoutes(@Body RouteInput request);


}
