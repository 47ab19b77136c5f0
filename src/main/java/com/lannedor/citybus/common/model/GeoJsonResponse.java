/*
 * Wraps a GeoJSON feature collection under the JSON key data, together with an integer status, for
 * the responses declared in BusStopApi. Only data has a getter, and status is read only by equals,
 * hashCode and toString.
 */
package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoJsonResponse<Property, Coords> {

	@SerializedName(value = "data")
	private GeoJsonData<Property, Coords> data;

	@SerializedName(value = "status")
	private Integer status;


	public GeoJsonResponse(){

	}

	public GeoJsonResponse(GeoJsonData<Property, Coords> data, Integer status) {
		this.data = data;
		this.status = status;
	}

	public final GeoJsonData<Property, Coords> getData() {
		return this.data;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof GeoJsonResponse) {
			GeoJsonResponse other = ((GeoJsonResponse)o);
			return Intrinsics.areEqual(this.data, other.data) && Intrinsics.areEqual(this.status, other.status);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Example: null data with status 200 gives 0 * 31 + 200 = 200.
		GeoJsonData data = this.data;
		int result = (data != null ? data.hashCode() : 0) * 31;
		Integer status = this.status;
		return result + (status != null ? status.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "GeoJsonResponse(data=" + this.data + ", status=" + this.status + ")";
	}
}
