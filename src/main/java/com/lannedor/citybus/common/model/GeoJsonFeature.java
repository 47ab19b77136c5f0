/*
 * Models one GeoJSON feature as Gson reads it: type, id, a geometry whose coordinate elements are
 * Coords, and a properties object of whatever Property type the caller's response names. Only
 * geometry and properties have getters. type and id are still compared, hashed and printed, with
 * null-safe checks on all four fields.
 */
package com.lannedor.citybus.common.model;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class GeoJsonFeature<Property, Coords> {

	@SerializedName(value = "type")
	private String type;

	@SerializedName(value = "id")
	private String id;

	@SerializedName(value = "geometry")
	private GeoJsonGeometry<Coords> geometry;

	@SerializedName(value = "properties")
	private Property properties;

	public GeoJsonFeature(){

	}

	public GeoJsonFeature(String type, String id, GeoJsonGeometry<Coords> geometry, Property properties) {
		this.type = type;
		this.id = id;
		this.geometry = geometry;
		this.properties = properties;
	}

	public final GeoJsonGeometry<Coords> getGeometry() {
		return this.geometry;
	}

	public final Property getProperties() {
		return this.properties;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		// The instanceof check cannot see the type parameters, so features with equal field values
		// are equal even if they were declared with different Property or Coords types.
		if (o instanceof GeoJsonFeature) {
			GeoJsonFeature other = ((GeoJsonFeature)o);
			return Intrinsics.areEqual(this.type, other.type) && Intrinsics.areEqual(this.id, other.id) && Intrinsics.areEqual(this.geometry, other.geometry) && Intrinsics.areEqual(this.properties, other.properties);
		}
		return false;
	}

	@Override
	public int hashCode() {
		// Folds the four fields in declaration order, multiplying by 31 after each but the last
		// and using 0 for a null field, so reordering the fields changes every hash.
		String text = this.type;
		int result = (text != null ? text.hashCode() : 0) * 31;
		text = this.id;
		result = (result + (text != null ? text.hashCode() : 0)) * 31;
		GeoJsonGeometry geometry = this.geometry;
		result = (result + (geometry != null ? geometry.hashCode() : 0)) * 31;
		Object properties = this.properties;
		return result + (properties != null ? properties.hashCode() : 0);
	}

	@Override
	public String toString() {
		return "GeoJsonFeature(type=" + this.type + ", id=" + this.id + ", geometry=" + this.geometry + ", properties=" + this.properties + ")";
	}
}
