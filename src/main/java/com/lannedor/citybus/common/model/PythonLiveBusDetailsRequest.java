/*
 * Builds the JSON body for BusStopApi.getRouteDetails: route name, vehicle id, destination, trip
 * id, stop code, position strings, a Boolean flag and a language id. There are no setters, so
 * values go in only through the nine-argument constructor. equals, hashCode and toString cover all
 * nine fields.
 */
package com.lannedor.citybus.common.model;

import com.lannedor.citybus.common.CommonUtils;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PythonLiveBusDetailsRequest {

	@SerializedName(value = "routeName")
	private String routeName;

	/**
	 * A boxed Integer, so it can stay null, unlike the primitive languageId, which always carries
	 * a number.
	 */
	@SerializedName(value = "vehicleRefId")
	private Integer vehicleRefId;

	@SerializedName(value = "destinationName")
	private String destinationName;

	@SerializedName(value = "tripId")
	private String tripId;

	@SerializedName(value = "stopCode")
	private String stopCode;

	@SerializedName(value = "latitude")
	private String latitude;

	@SerializedName(value = "longitude")
	private String longitude;

	@SerializedName(value = "removeGoogleDirections")
	private Boolean removeGoogleDirections;

	@SerializedName(value = "languageId")
	private int languageId;

	/**
	 * Unlike the other request types, this default sets tripId, stopCode, latitude and longitude
	 * to empty strings rather than null. Under Gson's default settings those four are sent, while
	 * routeName, vehicleRefId, destinationName and the flag stay null and are left out. languageId
	 * is read from CommonUtils.shared.getPreviousLanguage() at construction time.
	 */
	public PythonLiveBusDetailsRequest(){
		this(null, null, null, "", "", "", "", null, CommonUtils.shared.getPreviousLanguage());
	}

	public PythonLiveBusDetailsRequest(String routeName, Integer vehicleRefId, String destinationName, String tripId, String stopCode, String latitude, String longitude, Boolean removeGoogleDirections, int languageId) {
		this.routeName = routeName;
		this.vehicleRefId = vehicleRefId;
		this.destinationName = destinationName;
		this.tripId = tripId;
		this.stopCode = stopCode;
		this.latitude = latitude;
		this.longitude = longitude;
		this.removeGoogleDirections = removeGoogleDirections;
		this.languageId = languageId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof PythonLiveBusDetailsRequest) {
			PythonLiveBusDetailsRequest other = ((PythonLiveBusDetailsRequest)o);
			return Intrinsics.areEqual(this.routeName, other.routeName) && Intrinsics.areEqual(this.vehicleRefId, other.vehicleRefId) && Intrinsics.areEqual(this.destinationName, other.destinationName) && Intrinsics.areEqual(this.tripId, other.tripId) && Intrinsics.areEqual(this.stopCode, other.stopCode) && Intrinsics.areEqual(this.latitude, other.latitude) && Intrinsics.areEqual(this.longitude, other.longitude) && Intrinsics.areEqual(this.removeGoogleDirections, other.removeGoogleDirections) && this.languageId == other.languageId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the nine fields in declaration order, multiplying by 31 after each, and adds the
		// trailing languageId as its raw int value.
		String text = this.routeName;
		int result = (text != null ? text.hashCode() : 0) * 31;
		Integer vehicleRefId = this.vehicleRefId;
		result = (result + (vehicleRefId != null ? vehicleRefId.hashCode() : 0)) * 31;
		text = this.destinationName;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.tripId;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.stopCode;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.latitude;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.longitude;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		Boolean removeGoogleDirections = this.removeGoogleDirections;
		return (result + (removeGoogleDirections != null ? removeGoogleDirections.hashCode() : 0)) * 31 + this.languageId;
	}

	@Override
	public String toString() {
		return "PythonLiveBusDetailsRequest(routeName=" + this.routeName + ", vehicleRefId=" + this.vehicleRefId + ", destinationName=" + this.destinationName + ", tripId=" + this.tripId + ", stopCode=" + this.stopCode + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", removeGoogleDirections=" + this.removeGoogleDirections + ", languageId=" + this.languageId + ")";
	}
}
