/*
 * Carries the full picture of one bus near the user: its route and destination names, timing
 * values, stop and route-line lists, live position, amenity flags and progress between stops. Gson
 * fills it from JSON through the field-name annotations. Setters let callers overwrite selected
 * fields afterwards. writeToParcel flattens the object, including its nested lists and objects,
 * into a Parcel, and NearByBusDetailsCreator.createFromParcel rebuilds it by reading the same
 * sequence back. The two methods share one positional layout with no field tags, so adding,
 * removing or reordering a field in one without the other shifts every later read. equals and
 * hashCode both walk all 21 fields in declaration order.
 */
package com.lannedor.citybus.model;

import android.os.Parcel;
import android.os.Parcelable;

import com.lannedor.citybus.common.LocationDetails;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.Iterator;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

/**
 * All 21 fields are nullable. Several are mutable through setters, and a setter call changes
 * hashCode, so an instance must not be mutated while it is held as a key in a HashMap or HashSet.
 */
public final class NearByBusDetails implements Parcelable {

    /**
     * Android looks up this static field by name when it unparcels the type.
     */
    public static final Creator<NearByBusDetails> CREATOR = new NearByBusDetailsCreator();

    @SerializedName("routeName")
    private String routeName;

    @SerializedName("destinationName")
    private String destinationName;

    @SerializedName("destinationNameAr")
    private String destinationNameAr;

    @SerializedName("vehicleRefId")
    private Integer vehicleRefId;

    @SerializedName("busType")
    private Integer busType;

    /**
     * Both timing values are boxed Doubles so they can stay null. Each is parceled as a flag
     * followed by the double.
     */
    @SerializedName("expectedIn")
    private Double expectedIn;

    @SerializedName("etaToStop")
    private Double etaToStop;

    @SerializedName("stopNameEn")
    private String stopNameEn;

    /**
     * Parceled as a flag, then the element count, then each element's own parcel form. A null list
     * and an empty list therefore stay distinct across a round trip.
     */
    @SerializedName("busStops")
    private ArrayList<BusStopsDetailsForBus> busStops;

    @SerializedName("routeLines")
    private ArrayList<BusRouteLinesForBus> routeLines;

    @SerializedName("busLiveLocation")
    private LocationDetails busLiveLocation;

    @SerializedName("tripId")
    private String tripId;

    @SerializedName("busStatus")
    private String busStatus;

    @SerializedName("geoJsonFullDetailsStr")
    private String geoJsonFullDetailsStr;

    @SerializedName("serviceType")
    private String serviceType;

    @SerializedName("routeStatus")
    private Integer routeStatus;

    /**
     * Boxed Booleans with three states, true, false and null. Each is parceled as two ints: a
     * presence flag and then 1 or 0.
     */
    @SerializedName("isWiFiAvailable")
    private Boolean isWiFiAvailable;

    @SerializedName("isUSBAvailable")
    private Boolean isUSBAvailable;

    @SerializedName("routeColor")
    private String routeColor;

    @SerializedName("userLiveDetails")
    private NearByLiveDetails userLiveDetails;

    @SerializedName("percentageCoveredBtwStops")
    private Double percentageCoveredBtwStops;

    /**
     * The mask 2097151 is 2^21 − 1, which sets all 21 low bits, so every field is null.
     */
    public NearByBusDetails() {
        this(null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
                null, null, null, 2097151, null);
    }

    public NearByBusDetails(String routeName, String destinationName, String destinationNameAr, Integer vehicleRefId, Integer busType, Double expectedIn, Double etaToStop, String stopNameEn, ArrayList<BusStopsDetailsForBus> busStops, ArrayList<BusRouteLinesForBus> routeLines, LocationDetails busLiveLocation, String tripId, String busStatus, String geoJsonFullDetailsStr, String serviceType, Integer routeStatus, Boolean isWiFiAvailable, Boolean isUSBAvailable, String routeColor, NearByLiveDetails userLiveDetails, Double percentageCoveredBtwStops) {
        this.routeName = routeName;
        this.destinationName = destinationName;
        this.destinationNameAr = destinationNameAr;
        this.vehicleRefId = vehicleRefId;
        this.busType = busType;
        this.expectedIn = expectedIn;
        this.etaToStop = etaToStop;
        this.stopNameEn = stopNameEn;
        this.busStops = busStops;
        this.routeLines = routeLines;
        this.busLiveLocation = busLiveLocation;
        this.tripId = tripId;
        this.busStatus = busStatus;
        this.geoJsonFullDetailsStr = geoJsonFullDetailsStr;
        this.serviceType = serviceType;
        this.routeStatus = routeStatus;
        this.isWiFiAvailable = isWiFiAvailable;
        this.isUSBAvailable = isUSBAvailable;
        this.routeColor = routeColor;
        this.userLiveDetails = userLiveDetails;
        this.percentageCoveredBtwStops = percentageCoveredBtwStops;
    }

    /**
     * Bits 1, 2, 4, … 1048576 map one-to-one onto the 21 parameters in declaration order. A set
     * bit forces that argument to null. For example, mask 3 nulls routeName and destinationName
     * and keeps the rest. The marker argument is never read.
     */
    public /* synthetic */ NearByBusDetails(String routeName, String destinationName, String destinationNameAr, Integer vehicleRefId, Integer busType, Double expectedIn, Double etaToStop, String stopNameEn, ArrayList busStops, ArrayList routeLines, LocationDetails busLiveLocation, String tripId, String busStatus, String geoJsonFullDetailsStr, String serviceType, Integer routeStatus, Boolean isWiFiAvailable, Boolean isUSBAvailable, String routeColor, NearByLiveDetails userLiveDetails, Double percentageCoveredBtwStops, int mask,
                             DefaultConstructorMarker marker) {
        this((mask & 1) != 0 ? null : routeName, (mask & 2) != 0 ? null : destinationName, (mask & 4) != 0 ? null : destinationNameAr, (mask & 8) != 0 ? null : vehicleRefId, (mask & 16) != 0 ? null : busType, (mask & 32) != 0 ? null : expectedIn, (mask & 64) != 0 ? null : etaToStop, (mask & 128) != 0 ? null : stopNameEn, (mask & 256) != 0 ? null : busStops, (mask & 512) != 0 ? null : routeLines, (mask & 1024) != 0 ? null : busLiveLocation, (mask & 2048) != 0 ? null : tripId, (mask & 4096) != 0 ? null : busStatus, (mask & 8192) != 0 ? null : geoJsonFullDetailsStr, (mask & 16384) != 0 ? null : serviceType, (mask & 32768) != 0 ? null : routeStatus, (mask & 65536) != 0 ? null : isWiFiAvailable, (mask & 131072) != 0 ? null : isUSBAvailable, (mask & 262144) != 0 ? null : routeColor, (mask & 524288) != 0 ? null : userLiveDetails,
                (mask & 1048576) != 0 ? null : percentageCoveredBtwStops);
    }

    /**
     * Changing this value changes equals and hashCode results.
     */
    public final void setPercentageCoveredBtwStops(Double percentageCoveredBtwStops) {
        this.percentageCoveredBtwStops = percentageCoveredBtwStops;
    }

    public final void setRouteLines(ArrayList<BusRouteLinesForBus> routeLines) {
        this.routeLines = routeLines;
    }

    public final void setRouteStatus(Integer routeStatus) {
        this.routeStatus = routeStatus;
    }

    public final void setTripId(String tripId) {
        this.tripId = tripId;
    }

    public final void setUserLiveDetails(NearByLiveDetails userLiveDetails) {
        this.userLiveDetails = userLiveDetails;
    }

    public final LocationDetails getBusLiveLocation() {
        return this.busLiveLocation;
    }

    public final String getBusStatus() {
        return this.busStatus;
    }

    public final ArrayList<BusStopsDetailsForBus> getBusStops() {
        return this.busStops;
    }

    public final Integer getBusType() {
        return this.busType;
    }

    public int describeContents() {
        return 0;
    }

    public final String getDestinationName() {
        return this.destinationName;
    }

    public boolean equals(Object obj) {
        // Compares all 21 fields with null-safe equality. The two list fields are compared through
        // ArrayList.equals, which checks size and element-wise equality in order.
        return this == obj || ((obj instanceof NearByBusDetails) && Intrinsics.areEqual(this.routeName, ((NearByBusDetails) obj).routeName) && Intrinsics.areEqual(this.destinationName, ((NearByBusDetails) obj).destinationName) && Intrinsics.areEqual(this.destinationNameAr, ((NearByBusDetails) obj).destinationNameAr) && Intrinsics.areEqual(this.vehicleRefId, ((NearByBusDetails) obj).vehicleRefId) && Intrinsics.areEqual(this.busType, ((NearByBusDetails) obj).busType) && Intrinsics.areEqual(this.expectedIn, ((NearByBusDetails) obj).expectedIn) && Intrinsics.areEqual(this.etaToStop, ((NearByBusDetails) obj).etaToStop) && Intrinsics.areEqual(this.stopNameEn, ((NearByBusDetails) obj).stopNameEn) && Intrinsics.areEqual(this.busStops, ((NearByBusDetails) obj).busStops) && Intrinsics.areEqual(this.routeLines, ((NearByBusDetails) obj).routeLines) && Intrinsics.areEqual(this.busLiveLocation, ((NearByBusDetails) obj).busLiveLocation) && Intrinsics.areEqual(this.tripId, ((NearByBusDetails) obj).tripId) && Intrinsics.areEqual(this.busStatus, ((NearByBusDetails) obj).busStatus) && Intrinsics.areEqual(this.geoJsonFullDetailsStr, ((NearByBusDetails) obj).geoJsonFullDetailsStr) && Intrinsics.areEqual(this.serviceType, ((NearByBusDetails) obj).serviceType) && Intrinsics.areEqual(this.routeStatus, ((NearByBusDetails) obj).routeStatus) && Intrinsics.areEqual(this.isWiFiAvailable, ((NearByBusDetails) obj).isWiFiAvailable) && Intrinsics.areEqual(this.isUSBAvailable, ((NearByBusDetails) obj).isUSBAvailable) && Intrinsics.areEqual(this.routeColor, ((NearByBusDetails) obj).routeColor) && Intrinsics.areEqual(this.userLiveDetails, ((NearByBusDetails) obj).userLiveDetails) && Intrinsics.areEqual(this.percentageCoveredBtwStops, ((NearByBusDetails) obj).percentageCoveredBtwStops));
    }

    public final String getDestinationNameAr() {
        return this.destinationNameAr;
    }

    public final Double getExpectedIn() {
        return this.expectedIn;
    }

    public final String getGeoJsonFullDetailsStr() {
        return this.geoJsonFullDetailsStr;
    }

    /**
     * Same 31-multiplier scheme as the field order in equals, with null counting as 0. With 21
     * terms the int arithmetic wraps around on overflow without error. An all-null instance hashes
     * to 0, and one with only percentageCoveredBtwStops set hashes to that Double's hash, since
     * the last term is not multiplied.
     */
    public int hashCode() {
        String routeName = this.routeName;
        int percentageHash = 0;
        int routeNameHash = (routeName != null ? routeName.hashCode() : 0) * 31;
        String destinationName = this.destinationName;
        int destinationNameHash = (routeNameHash + (destinationName != null ? destinationName.hashCode() : 0)) * 31;
        String destinationNameAr = this.destinationNameAr;
        int destinationNameArHash = (destinationNameHash + (destinationNameAr != null ? destinationNameAr.hashCode() : 0)) * 31;
        Integer vehicleRefId = this.vehicleRefId;
        int vehicleRefIdHash = (destinationNameArHash + (vehicleRefId != null ? vehicleRefId.hashCode() : 0)) * 31;
        Integer busType = this.busType;
        int busTypeHash = (vehicleRefIdHash + (busType != null ? busType.hashCode() : 0)) * 31;
        Double expectedIn = this.expectedIn;
        int expectedInHash = (busTypeHash + (expectedIn != null ? expectedIn.hashCode() : 0)) * 31;
        Double etaToStop = this.etaToStop;
        int etaToStopHash = (expectedInHash + (etaToStop != null ? etaToStop.hashCode() : 0)) * 31;
        String stopNameEn = this.stopNameEn;
        int stopNameEnHash = (etaToStopHash + (stopNameEn != null ? stopNameEn.hashCode() : 0)) * 31;
        ArrayList<BusStopsDetailsForBus> busStops = this.busStops;
        int busStopsHash = (stopNameEnHash + (busStops != null ? busStops.hashCode() : 0)) * 31;
        ArrayList<BusRouteLinesForBus> routeLines = this.routeLines;
        int routeLinesHash = (busStopsHash + (routeLines != null ? routeLines.hashCode() : 0)) * 31;
        LocationDetails busLiveLocation = this.busLiveLocation;
        int busLiveLocationHash = (routeLinesHash + (busLiveLocation != null ? busLiveLocation.hashCode() : 0)) * 31;
        String tripId = this.tripId;
        int tripIdHash = (busLiveLocationHash + (tripId != null ? tripId.hashCode() : 0)) * 31;
        String busStatus = this.busStatus;
        int busStatusHash = (tripIdHash + (busStatus != null ? busStatus.hashCode() : 0)) * 31;
        String geoJsonFullDetailsStr = this.geoJsonFullDetailsStr;
        int geoJsonHash = (busStatusHash + (geoJsonFullDetailsStr != null ? geoJsonFullDetailsStr.hashCode() : 0)) * 31;
        String serviceType = this.serviceType;
        int serviceTypeHash = (geoJsonHash + (serviceType != null ? serviceType.hashCode() : 0)) * 31;
        Integer routeStatus = this.routeStatus;
        int routeStatusHash = (serviceTypeHash + (routeStatus != null ? routeStatus.hashCode() : 0)) * 31;
        Boolean isWiFiAvailable = this.isWiFiAvailable;
        int wiFiHash = (routeStatusHash + (isWiFiAvailable != null ? isWiFiAvailable.hashCode() : 0)) * 31;
        Boolean isUSBAvailable = this.isUSBAvailable;
        int usbHash = (wiFiHash + (isUSBAvailable != null ? isUSBAvailable.hashCode() : 0)) * 31;
        String routeColor = this.routeColor;
        int routeColorHash = (usbHash + (routeColor != null ? routeColor.hashCode() : 0)) * 31;
        NearByLiveDetails userLiveDetails = this.userLiveDetails;
        int userLiveDetailsHash = (routeColorHash + (userLiveDetails != null ? userLiveDetails.hashCode() : 0)) * 31;
        Double percentageCoveredBtwStops = this.percentageCoveredBtwStops;
        if (percentageCoveredBtwStops != null) {
            percentageHash = percentageCoveredBtwStops.hashCode();
        }
        return userLiveDetailsHash + percentageHash;
    }

    public final Double getPercentageCoveredBtwStops() {
        return this.percentageCoveredBtwStops;
    }

    public final String getRouteColor() {
        return this.routeColor;
    }

    public final ArrayList<BusRouteLinesForBus> getRouteLines() {
        return this.routeLines;
    }

    public final String getRouteName() {
        return this.routeName;
    }

    public final Integer getRouteStatus() {
        return this.routeStatus;
    }

    public final String getServiceType() {
        return this.serviceType;
    }

    public final String getTripId() {
        return this.tripId;
    }

    public final NearByLiveDetails getUserLiveDetails() {
        return this.userLiveDetails;
    }

    public final Integer getVehicleRefId() {
        return this.vehicleRefId;
    }

    public final Boolean getUSBAvailable() {
        return this.isUSBAvailable;
    }

    public final Boolean getWiFiAvailable() {
        return this.isWiFiAvailable;
    }

    public final void setBusLiveLocation(LocationDetails busLiveLocation) {
        this.busLiveLocation = busLiveLocation;
    }

    public String toString() {
        // Two labels differ from the field names: etaToStop prints as etaToStopFromCurrentLoc and
        // stopNameEn prints as stopName. A log search by field name will miss those two.
        return "NearByBusDetails(routeName=" + this.routeName + ", destinationName=" + this.destinationName + ", destinationNameAr=" + this.destinationNameAr + ", vehicleRefId=" + this.vehicleRefId + ", busType=" + this.busType + ", expectedIn=" + this.expectedIn + ", etaToStopFromCurrentLoc=" + this.etaToStop + ", stopName=" + this.stopNameEn + ", busStops=" + this.busStops + ", routeLines=" + this.routeLines + ", busLiveLocation=" + this.busLiveLocation + ", tripId=" + this.tripId + ", busStatus=" + this.busStatus + ", geoJsonFullDetailsStr=" + this.geoJsonFullDetailsStr + ", serviceType=" + this.serviceType + ", routeStatus=" + this.routeStatus + ", isWiFiAvailable=" + this.isWiFiAvailable + ", isUSBAvailable=" + this.isUSBAvailable + ", routeColor=" + this.routeColor + ", userLiveDetails=" + this.userLiveDetails + ", percentageCoveredBtwStops=" + this.percentageCoveredBtwStops + ")";
    }

    public final void setBusStatus(String busStatus) {
        this.busStatus = busStatus;
    }

    public final void setBusStops(ArrayList<BusStopsDetailsForBus> busStops) {
        this.busStops = busStops;
    }

    public final void setExpectedIn(Double expectedIn) {
        this.expectedIn = expectedIn;
    }

    /**
     * The order written here is the only contract with createFromParcel. Strings go through
     * writeString, which handles null itself. Every boxed number, Boolean, list and nested object
     * is preceded by a 1 or 0 presence flag.
     */
    public void writeToParcel(Parcel parcel, int flags) {
        Intrinsics.checkNotNullParameter(parcel, "parcel");
        parcel.writeString(this.routeName);
        parcel.writeString(this.destinationName);
        parcel.writeString(this.destinationNameAr);
        Integer vehicleRefId = this.vehicleRefId;
        if (vehicleRefId != null) {
            parcel.writeInt(1);
            parcel.writeInt(vehicleRefId);
        } else {
            parcel.writeInt(0);
        }
        Integer busType = this.busType;
        if (busType != null) {
            parcel.writeInt(1);
            parcel.writeInt(busType);
        } else {
            parcel.writeInt(0);
        }
        // Written as the flag int followed by a double. A null value writes only the 0 flag.
        Double expectedIn = this.expectedIn;
        if (expectedIn != null) {
            parcel.writeInt(1);
            parcel.writeDouble(expectedIn);
        } else {
            parcel.writeInt(0);
        }
        Double etaToStop = this.etaToStop;
        if (etaToStop != null) {
            parcel.writeInt(1);
            parcel.writeDouble(etaToStop);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.stopNameEn);
        // For example, two stops write 1, 2, stop0's fields and then stop1's fields. An empty list
        // writes 1, 0, and a null list writes just 0. Each element is written with flags 0.
        ArrayList<BusStopsDetailsForBus> busStops = this.busStops;
        if (busStops != null) {
            parcel.writeInt(1);
            parcel.writeInt(busStops.size());
            Iterator<BusStopsDetailsForBus> stopIterator = busStops.iterator();
            while (stopIterator.hasNext()) {
                stopIterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        ArrayList<BusRouteLinesForBus> routeLines = this.routeLines;
        if (routeLines != null) {
            parcel.writeInt(1);
            parcel.writeInt(routeLines.size());
            Iterator<BusRouteLinesForBus> lineIterator = routeLines.iterator();
            while (lineIterator.hasNext()) {
                lineIterator.next().writeToParcel(parcel, 0);
            }
        } else {
            parcel.writeInt(0);
        }
        // The nested location writes its own fields inline right after the flag, so its layout
        // becomes part of this one.
        LocationDetails busLiveLocation = this.busLiveLocation;
        if (busLiveLocation != null) {
            parcel.writeInt(1);
            busLiveLocation.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.tripId);
        parcel.writeString(this.busStatus);
        parcel.writeString(this.geoJsonFullDetailsStr);
        parcel.writeString(this.serviceType);
        Integer routeStatus = this.routeStatus;
        if (routeStatus != null) {
            parcel.writeInt(1);
            parcel.writeInt(routeStatus);
        } else {
            parcel.writeInt(0);
        }
        Boolean isWiFiAvailable = this.isWiFiAvailable;
        // The Boolean is stored as an int. For example, false writes 1 (present) and then 0 (the
        // value), while null writes a single 0.
        if (isWiFiAvailable != null) {
            parcel.writeInt(1);
            parcel.writeInt(isWiFiAvailable.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        Boolean isUSBAvailable = this.isUSBAvailable;
        if (isUSBAvailable != null) {
            parcel.writeInt(1);
            parcel.writeInt(isUSBAvailable.booleanValue() ? 1 : 0);
        } else {
            parcel.writeInt(0);
        }
        parcel.writeString(this.routeColor);
        NearByLiveDetails userLiveDetails = this.userLiveDetails;
        // Like busLiveLocation, the nested object's own parcel layout is embedded at this point.
        if (userLiveDetails != null) {
            parcel.writeInt(1);
            userLiveDetails.writeToParcel(parcel, 0);
        } else {
            parcel.writeInt(0);
        }
        Double percentageCoveredBtwStops = this.percentageCoveredBtwStops;
        // This is the final field, so the early return simply skips the null branch.
        if (percentageCoveredBtwStops != null) {
            parcel.writeInt(1);
            parcel.writeDouble(percentageCoveredBtwStops);
            return;
        }
        parcel.writeInt(0);
    }

    public final void setGeoJsonFullDetailsStr(String geoJsonFullDetailsStr) {
        this.geoJsonFullDetailsStr = geoJsonFullDetailsStr;
    }

    /**
     * Mirrors writeToParcel step for step. Each read consumes exactly the ints, doubles or strings
     * the writer produced for that field.
     */
    public static final class NearByBusDetailsCreator implements Creator<NearByBusDetails> {
        @Override
        public final NearByBusDetails createFromParcel(Parcel in) {
            Integer vehicleRefId;
            Integer busType;
            Double expectedIn;
            Double etaToStop;
            Boolean isWiFiAvailable;
            Boolean isUSBAvailable;
            Intrinsics.checkNotNullParameter(in, "in");
            String routeName = in.readString();
            String destinationName = in.readString();
            String destinationNameAr = in.readString();
            // Pre-set to null so that a zero presence flag for the last field leaves it null
            // without needing an else branch.
            Double percentageCoveredBtwStops = null;

            if (in.readInt() != 0) {
                vehicleRefId = in.readInt();
            } else {
                vehicleRefId = null;
            }
            if (in.readInt() != 0) {
                busType = in.readInt();
            } else {
                busType = null;
            }

            if (in.readInt() != 0) {
                expectedIn = in.readDouble();
            } else {
                expectedIn = null;
            }
            if (in.readInt() != 0) {
                etaToStop = in.readDouble();
            } else {
                etaToStop = null;
            }
            String stopNameEn = in.readString();
            ArrayList busStops = null;
            // A zero flag leaves busStops null. A flag followed by a count of 0 creates an empty
            // list, keeping the null versus empty distinction from the writer.
            if (in.readInt() != 0) {
                int stopCount = in.readInt();
                busStops = new ArrayList(stopCount);
                // Counts down from the stored size and reads each element through
                // BusStopsDetailsForBus.CREATOR. The element layout must match what
                // BusStopsDetailsForBus.writeToParcel produces.
                while (stopCount != 0) {
                    busStops.add(BusStopsDetailsForBus.CREATOR.createFromParcel(in));
                    stopCount--;
                }
            }

            ArrayList routeLines = null;
            if (in.readInt() != 0) {
                int lineCount = in.readInt();
                routeLines = new ArrayList(lineCount);
                while (lineCount != 0) {
                    routeLines.add(BusRouteLinesForBus.CREATOR.createFromParcel(in));
                    lineCount--;
                }
            }

            LocationDetails busLiveLocation = null;
            // Delegates to LocationDetails.CREATOR, which must consume exactly what
            // LocationDetails.writeToParcel wrote, or every later field is misread.
            if (in.readInt() != 0) {
                busLiveLocation = LocationDetails.CREATOR.createFromParcel(in);
            }

            String tripId = in.readString();
            String busStatus = in.readString();
            String geoJsonFullDetailsStr = in.readString();
            String serviceType = in.readString();

            Integer routeStatus = null;
            if (in.readInt() != 0) {
                routeStatus = in.readInt();
            }

            if (in.readInt() != 0) {
                // Any nonzero value int reads as true, so the 1 written for true round-trips, and
                // so would any other nonzero value.
                isWiFiAvailable = in.readInt() != 0;
            } else {
                isWiFiAvailable = null;
            }

            if (in.readInt() != 0) {
                isUSBAvailable = in.readInt() != 0;
            } else {
                isUSBAvailable = null;
            }

            String routeColor = in.readString();
            NearByLiveDetails userLiveDetails = null;
            if (in.readInt() != 0) {
                userLiveDetails = NearByLiveDetails.CREATOR.createFromParcel(in);
            }

            // Reads the double only when the flag is nonzero. Otherwise the pre-set null stands.
            if (in.readInt() != 0) {
                percentageCoveredBtwStops = in.readDouble();
            }

            // The argument order must match the main constructor's parameter list. Several
            // neighbouring parameters share a type, so a swap here would compile but silently mix
            // up fields.
            return new NearByBusDetails(routeName, destinationName, destinationNameAr, vehicleRefId, busType, expectedIn, etaToStop, stopNameEn, busStops, routeLines, busLiveLocation, tripId, busStatus, geoJsonFullDetailsStr, serviceType, routeStatus, isWiFiAvailable, isUSBAvailable, routeColor, userLiveDetails, percentageCoveredBtwStops);
        }

        @Override
        public final NearByBusDetails[] newArray(int size) {
            return new NearByBusDetails[size];
        }
    }
}
