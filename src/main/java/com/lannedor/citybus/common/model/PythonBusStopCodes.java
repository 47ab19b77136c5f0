/*
 * Builds the JSON body for BusStopApi.getStopDetails: the stop codes to look up, a latitude and
 * longitude held as strings, a Boolean flag and a language id. There are no setters, so values go
 * in only through the five-argument constructor. The no-argument constructor leaves the other
 * fields null and reads languageId from CommonUtils.shared.getPreviousLanguage() when the object
 * is built, so a later language change does not reach a request that already exists.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import com.lannedor.citybus.common.CommonUtils;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PythonBusStopCodes {

	@SerializedName(value = "stopCodes")
	private ArrayList<String> stopCodes;

	@SerializedName(value = "latitude")
	private String latitude;

	@SerializedName(value = "longitude")
	private String longitude;

	@SerializedName(value = "addGoogleDirections")
	private Boolean addGoogleDirections;

	/**
	 * A primitive int, so it always carries a number. The String and Boolean fields can be null,
	 * and under Gson's default settings a null field is left out of the body.
	 */
	@SerializedName(value = "languageId")
	private int languageId;


	public PythonBusStopCodes(){
		this(null, null, null, null, CommonUtils.shared.getPreviousLanguage());
	}

	public PythonBusStopCodes(ArrayList<String> stopCodes, String latitude, String longitude, Boolean addGoogleDirections, int languageId) {
		this.stopCodes = stopCodes;
		this.latitude = latitude;
		this.longitude = longitude;
		this.addGoogleDirections = addGoogleDirections;
		this.languageId = languageId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof PythonBusStopCodes) {
			PythonBusStopCodes other = ((PythonBusStopCodes)o);
			return Intrinsics.areEqual(this.stopCodes, other.stopCodes) && Intrinsics.areEqual(this.latitude, other.latitude) && Intrinsics.areEqual(this.longitude, other.longitude) && Intrinsics.areEqual(this.addGoogleDirections, other.addGoogleDirections) && this.languageId == other.languageId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		ArrayList stopCodes = this.stopCodes;
		int result = (stopCodes != null ? stopCodes.hashCode() : 0) * 31;
		String text = this.latitude;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		text = this.longitude;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		Boolean addGoogleDirections = this.addGoogleDirections;
		// Example: all object fields null with languageId 2 hash to 2, since each null adds 0 and
		// 0 * 31 stays 0.
		return (result + (addGoogleDirections != null ? addGoogleDirections.hashCode() : 0)) * 31 + this.languageId;
	}


	@Override
	public String toString() {
		return "PythonBusStopCodes(stopCodes=" + this.stopCodes + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ", addGoogleDirections=" + this.addGoogleDirections + ", languageId=" + this.languageId + ")";
	}
}
