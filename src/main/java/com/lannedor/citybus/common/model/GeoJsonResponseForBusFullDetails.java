/*
 * Wraps the reply of BusStopApi.getRouteDetails. It uses the same data and status envelope as
 * GeoJsonResponse, but with a fixed NearByBusFullDetailsJsonResponse payload instead of a feature
 * collection. status has no getter and is read only by equals, hashCode and toString.
 */
package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoJsonResponseForBusFullDetails {

	@SerializedName(value = "data")
	private NearByBusFullDetailsJsonResponse data;

	@SerializedName(value = "status")
	private Integer status;


	public GeoJsonResponseForBusFullDetails(){

	}

	public GeoJsonResponseForBusFullDetails(NearByBusFullDetailsJsonResponse data, Integer status) {
		this.data = data;
		this.status = status;
	}

	public final NearByBusFullDetailsJsonResponse getData() {
		return this.data;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof GeoJsonResponseForBusFullDetails) {
			GeoJsonResponseForBusFullDetails other = ((GeoJsonResponseForBusFullDetails)o);
			return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.status, other.status);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Example: null data with status 1 gives 0 * 31 + 1 = 1.
		NearByBusFullDetailsJsonResponse data = this.data;
		int result = (data != null ? data.hashCode() : 0) * 31;
		Integer status = this.status;
		return result + (status != null ? status.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "GeoJsonResponseForBusFullDetails(data=" + this.data + ", status=" + this.status + ")";
	}
}
