/*
 * Models the top level of a GeoJSON feature collection, which Gson fills from the type and
 * features keys. Both type parameters pass down to every GeoJsonFeature in the list. equals,
 * hashCode and toString cover both fields, and a null field equals only null.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoJsonData<Property, Coords> {

	@SerializedName(value = "type")
	private String type;

	@SerializedName(value = "features")
	private ArrayList<GeoJsonFeature<Property, Coords>> features;


	public GeoJsonData(){

	}

	public GeoJsonData(String type, ArrayList<GeoJsonFeature<Property,Coords>> features) {
		this.type = type;
		this.features = features;
	}


	public final ArrayList<GeoJsonFeature<Property, Coords>> getFeatures() {
		return this.features;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof GeoJsonData) {
			GeoJsonData other = ((GeoJsonData)o);
			return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.features, other.features);
		}
		return false;
	}

	@Override
	public int hashCode() {
		String type = this.type;
		// Example: with both fields null the hash is 0, and with only type null it is just the
		// list's own hash.
		int result = (type != null ? type.hashCode() : 0) * 31;
		ArrayList features = this.features;
		return result + (features != null ? features.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "GeoJsonData(type=" + this.type + ", features=" + this.features + ")";
	}
}
