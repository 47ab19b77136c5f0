/*
 * Request body for the route lookup, which Gson serializes under the routeName, shapeId and
 * languageId keys. RouteRepository sends the no-argument form, so each of its requests carries an
 * empty name and shape together with the default language id.
 */
package com.lannedor.citybus.route;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class RouteInput{
    @SerializedName("routeName")
    private String routeName;
    @SerializedName("shapeId")
    private String shapeId;
    @SerializedName("languageId")
    private String languageId;

    public RouteInput(String routeName, String shapeId, String languageId) {
        this.routeName = routeName;
        this.shapeId = shapeId;
        this.languageId = languageId;
    }

    /**
     * Defaults used by RouteRepository: empty routeName and shapeId, with languageId "2".
     */
    public RouteInput() {
        this("","", "2");
    }

    @Override
    public boolean equals(Object other) {

        if (this == other) return true;
        if (!(other instanceof RouteInput)) {
            return false;
        }

        RouteInput otherRouteInput = (RouteInput) other;
        // All three fields take part and are compared null-safely; hashCode below combines the
        // same three with a 31 multiplier.
        return (Intrinsics.areEqual(routeName, otherRouteInput.routeName) &&
                (Intrinsics.areEqual(shapeId, otherRouteInput.shapeId))) &&
                (Intrinsics.areEqual(languageId, otherRouteInput.languageId));

    }

    @Override
    public int hashCode() {
        int result = (routeName != null ? routeName.hashCode() : 0);
        result = 31 * result + (shapeId != null ? shapeId.hashCode() : 0);
        result = 31 * result + (languageId != null ? languageId.hashCode() : 0);
        return result;

    }

    @Override
    public String toString() {
        return "RouteInput(routeName=" + routeName + ", shapeId=" + shapeId + ", languageId=" + languageId + ")";

    }
}
