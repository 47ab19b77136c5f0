/*
 * Builds the JSON body for BusStopApi.search: a stop code, the search text and a language id. The
 * no-argument constructor leaves both strings null and reads languageId from
 * CommonUtils.shared.getPreviousLanguage() when the object is created. There are no setters, so
 * other values need the three-argument constructor.
 */
package com.lannedor.citybus.common.model;

import com.lannedor.citybus.common.CommonUtils;
import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class PythonRoutesSearchInput {

	@SerializedName(value = "stopCode")
	private String stopCode;

    @SerializedName(value = "searchText")
	private String searchText;

	@SerializedName(value = "languageId")
	private int languageId;


	public PythonRoutesSearchInput(){
		this(null, null, CommonUtils.shared.getPreviousLanguage());
	}

	public PythonRoutesSearchInput(String stopCode, String searchText, int languageId) {
		this.stopCode = stopCode;
		this.searchText = searchText;
		this.languageId = languageId;
	}

	@Override
	public boolean equals(Object o) {
		if (this == o) {
			return true;
		}
		if (o instanceof PythonRoutesSearchInput) {
			PythonRoutesSearchInput other = ((PythonRoutesSearchInput)o);
			return Intrinsics.areEqual(this.stopCode, other.stopCode) && Intrinsics.areEqual(this.searchText, other.searchText) && this.languageId == other.languageId;
		}
		return false;
	}

	@Override
	public int hashCode() {
		String text = this.stopCode;
		int result = (text != null ? text.hashCode() : 0) * 31;
		text = this.searchText;
		// Example: both strings null with languageId 1 give (0 * 31 + 0) * 31 + 1 = 1.
		return (result + (text != null ? text.hashCode() : 0)) * 31 + this.languageId;
	}

	@Override
	public String toString() {
		return "PythonRoutesSearchInput(stopCode=" + this.stopCode + ", searchText=" + this.searchText + ", languageId=" + this.languageId + ")";
	}
}
