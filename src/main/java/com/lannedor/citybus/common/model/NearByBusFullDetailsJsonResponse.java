/*
 * Holds the payload of the route-details reply. It keeps the bus's live position, its stop list,
 * its route paths and a directions line, each as a separate GeoJSON feature collection, plus a
 * status code and two numbers. busLiveLocation and stopList use Double coordinate elements, while
 * paths and directionsLine use ArrayList<Double>, so their coordinates parse as lists of
 * positions. Gson fills the fields directly, the getters only read them, and statusCode has no
 * getter.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import com.lannedor.citybus.model.BusRouteLinesForBus;
import com.lannedor.citybus.model.BusStopsDetailsForBus;
import com.lannedor.citybus.model.LiveBusDetails;
import com.lannedor.citybus.model.NearByLiveDetails;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class NearByBusFullDetailsJsonResponse {

	@SerializedName(value = "busLiveLocation")
	private GeoJsonData<LiveBusDetails, Double> busLiveLocation;

	@SerializedName(value = "stopList")
	private GeoJsonData<BusStopsDetailsForBus, Double> stopList;

	@SerializedName(value = "paths")
	private GeoJsonData<BusRouteLinesForBus, ArrayList<Double>> paths;

	/**
	 * Parsed from the body but read only by equals, hashCode and toString.
	 */
	@SerializedName(value = "statusCode")
	private Integer statusCode;

	private Double percentageCoveredBtwStops;

	@SerializedName(value = "directionsLine")
	private GeoJsonData<NearByLiveDetails, ArrayList<Double>> directionsLine;

	@SerializedName(value = "expectedIn")
	private Double expectedIn;


	public NearByBusFullDetailsJsonResponse(){

	}

	/**
	 * Takes values in field declaration order. Gson builds instances through the no-argument
	 * constructor instead.
	 */
	public NearByBusFullDetailsJsonResponse(GeoJsonData<LiveBusDetails, Double> busLiveLocation, GeoJsonData<BusStopsDetailsForBus, Double> stopList, GeoJsonData<BusRouteLinesForBus, ArrayList<Double>> paths, Integer statusCode, Double percentageCoveredBtwStops, GeoJsonData<NearByLiveDetails, ArrayList<Double>> directionsLine, Double expectedIn) {
		this.busLiveLocation = busLiveLocation;
		this.stopList = stopList;
		this.paths = paths;
		this.statusCode = statusCode;
		this.percentageCoveredBtwStops = percentageCoveredBtwStops;
		this.directionsLine = directionsLine;
		this.expectedIn = expectedIn;
	}


	public final GeoJsonData<LiveBusDetails, Double> getBusLiveLocation() {
		return this.busLiveLocation;
	}


	public final GeoJsonData<NearByLiveDetails, ArrayList<Double>> getDirectionsLine() {
		return this.directionsLine;
	}

	public final Double getExpectedIn() {
		return this.expectedIn;
	}


	public final GeoJsonData<BusRouteLinesForBus, ArrayList<Double>> getPaths() {
		return this.paths;
	}


	public final Double getPercentageCoveredBtwStops() {
		return this.percentageCoveredBtwStops;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof NearByBusFullDetailsJsonResponse) {
			NearByBusFullDetailsJsonResponse other = ((NearByBusFullDetailsJsonResponse)o);
			// Compares all seven fields null-safely, including those without getters, so two
			// replies that differ only in statusCode are unequal.
			return Intrinsics.areEqual(this.busLiveLocation, other.busLiveLocation) && Intrinsics.areEqual(this.stopList, other.stopList) && Intrinsics.areEqual(this.paths, other.paths) && Intrinsics.areEqual(this.statusCode, other.statusCode) && Intrinsics.areEqual(this.percentageCoveredBtwStops, other.percentageCoveredBtwStops) && Intrinsics.areEqual(this.directionsLine, other.directionsLine) && Intrinsics.areEqual(this.expectedIn, other.expectedIn);
		}
		return false;
	}

	public final GeoJsonData<BusStopsDetailsForBus, Double> getStopList() {
		return this.stopList;
	}

	@Override
	public int hashCode() {
		// Folds the seven fields in declaration order with the 31 multiplier. The Double fields
		// hash through Double.hashCode, so 0.0 and -0.0 differ here just as they do in equals.
		GeoJsonData busLiveLocation = this.busLiveLocation;
		int result = (busLiveLocation != null ? busLiveLocation.hashCode() : 0) * 31;
		GeoJsonData stopList = this.stopList;
		result = (result + (stopList != null ? stopList.hashCode() : 0)) * 31;
		GeoJsonData paths = this.paths;
		result = (result + (paths != null ? paths.hashCode() : 0)) * 31;
		Integer statusCode = this.statusCode;
		result = (result + (statusCode != null ? statusCode.hashCode() : 0)) * 31;
		Double percentageCoveredBtwStops = this.percentageCoveredBtwStops;
		result = (result + (percentageCoveredBtwStops != null ? percentageCoveredBtwStops.hashCode() : 0)) * 31;
		GeoJsonData directionsLine = this.directionsLine;
		result = (result + (directionsLine != null ? directionsLine.hashCode() : 0)) * 31;
		Double expectedIn = this.expectedIn;
		return result + (expectedIn != null ? expectedIn.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "NearByBusFullDetailsJsonResponse(busLiveLocation=" + this.busLiveLocation + ", stopList=" + this.stopList + ", paths=" + this.paths + ", statusCode=" + this.statusCode + ", percentageCoveredBtwStops=" + this.percentageCoveredBtwStops + ", directionsLine=" + this.directionsLine + ", expectedIn=" + this.expectedIn + ")";
	}
}
