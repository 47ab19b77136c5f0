/*
 * Declares two GET endpoints on maps_base_url that Retrofit implements, each taking the API key
 * and language as query parameters on every call.
 */
package com.lannedor.citybus.common.model;

import com.lannedor.citybus.common.locationsUtils.GeocodingResponse;
import com.lannedor.citybus.location.PlacesResponse;

import io.reactivex.Observable;
import retrofit2.http.GET;
import retrofit2.http.Query;

/**
 * Google's web services (maps_base_url): nearby places and reverse geocoding.
 */
public interface MapsService {

	/**
	 * location and type are strings sent as given, and Retrofit leaves out a null String query;
	 * radius is an int, so it is always sent.
	 */
	@GET("place/nearbysearch/json")
	Observable<PlacesResponse> getNearbyPlaces(@Query("location") String location, @Query("radius") int radius, @Query("type") String type, @Query("key") String key, @Query("language") String language);

	/** Reverse geocoding of "lat,lng". */
	@GET("geocode/json")
	Observable<GeocodingResponse> getDirections(@Query("latlng") String latlng, @Query("region") String region, @Query("key") String key, @Query("language") String language);
}
