/*
 * Models a GeoJSON geometry as a type name plus a coordinates list whose element type Coords comes
 * from the enclosing feature: Double for one position, or ArrayList<Double> for a list of
 * positions. equals, hashCode and toString cover both fields null-safely.
 */
package com.lannedor.citybus.common.model;

import java.util.ArrayList;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoJsonGeometry<Coords> {

	@SerializedName(value = "type")
	private String type;

	@SerializedName(value = "coordinates")
	private ArrayList<Coords> coordinates;

	public GeoJsonGeometry(){

	}

	public GeoJsonGeometry(String type, ArrayList<Coords> coordinates) {
		this.type = type;
		this.coordinates = coordinates;
	}

	public final ArrayList<Coords> getCoordinates() {
		return this.coordinates;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The check ignores Coords, so two geometries with an equal type and equal lists are equal
		// whatever their declared parameter.
		if (o instanceof GeoJsonGeometry) {
			GeoJsonGeometry other = ((GeoJsonGeometry)o);
			return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.coordinates, other.coordinates);
		}
		return false;
	}

	@Override
	public int hashCode() {
		String type = this.type;
		int result = (type != null ? type.hashCode() : 0) * 31;
		ArrayList coordinates = this.coordinates;
		return result + (coordinates != null ? coordinates.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "GeoJsonGeometry(type=" + this.type + ", coordinates=" + this.coordinates + ")";
	}
}
