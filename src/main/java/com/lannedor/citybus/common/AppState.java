/*
 * Holds process-wide app state in static fields: the current screen name, which starts as
 * "LeaveNow", two selected places, a timestamp and a token. It also groups the app's enum
 * constants. The static getters and setters read and write those fields directly. Companion keeps
 * no state of its own and forwards every call to the statics, and Companion, instance and
 * TripSelection all point at one object, so a write through any of them is seen through all. Most
 * enums carry an int code exposed by getValue, while PlaceType carries a string label returned by
 * toString.
 */
package com.lannedor.citybus.common;

public final class AppState {
    /**
     * Origin of the trip selection, which getOrigin also returns; null until a setter stores a
     * place.
     */
    private static PlaceDetails selectedPlaceType;
    /**
     * Destination of the trip selection, which getDestination also returns; null until set.
     */
    private static PlaceDetails pendingPlaceType;
    private static Long timestamp;
    private static String token;
    private static String screen = "LeaveNow";
    /**
     * The one Companion object, built through the marker constructor with a null argument.
     */
    public static final Companion Companion = new Companion(null);
    /**
     * Alias of Companion: the same object, not a second instance.
     */
    public static final Companion instance = Companion;
    /** The trip planner's selection: origin = selectedPlaceType, destination = pendingPlaceType. */
    public static final Companion TripSelection = Companion;

    public static final String getScreen() {
        return screen;
    }

    public static final PlaceDetails getSelectedPlaceType() {
        return selectedPlaceType;
    }

    public static final PlaceDetails getPendingPlaceType() {
        return pendingPlaceType;
    }

    public static final Long getTimestamp() {
        return timestamp;
    }

    public static final String getToken() {
        return token;
    }

    public static final void setScreen(String str) {
        screen = str;
    }

    public static final void setSelectedPlaceType(PlaceDetails place) {
        selectedPlaceType = place;
    }

    public static final void setPendingPlaceType(PlaceDetails place) {
        pendingPlaceType = place;
    }

    public static final void setTimestamp(Long value) {
        timestamp = value;
    }

    public static final void setToken(String str) {
        token = str;
    }

    /**
     * Codes do not follow declaration order: Live is 0, Expected is 1 and Delayed is 2, while
     * ordinal() gives 0, 2 and 1 for them, so compare statuses by getValue.
     */
    public enum ArrivalStatus {
        Live(0),
        Delayed(2),
        Expected(1);

        private final int value;

        ArrivalStatus(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public enum BusFilter {
        SingleDecker(1),
        DoubleDecker(2),
        AllBus(3);

        private final int value;

        BusFilter(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Walk uses -1, kept apart from the positive codes of the two bus kinds.
     */
    public enum BusType {
        SingleDecker(1),
        DoubleDecker(2),
        Walk(-1);

        private final int value;

        BusType(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public enum ContactField {
        NAME,
        EMAIL,
        PHONE
    }

    public enum DistanceUnit {
        Km(1),
        Mi(2);

        private final int value;

        DistanceUnit(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public enum Language {
        English(1),
        Arabic(2);

        private final int value;

        Language(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    public enum LoginState {
        DEFAULT,
        OTP_GENERATED,
        NEW_USER_LOGGINED,
        EXCISTING_USER_LOGGEDIN,
        USER_SKIPPED_LOGIN,
        USER_SIGNEDIN
    }

    public enum PlaceCategory {
        Clock,
        Hospital,
        Airport,
        Restaurant,
        Shopping,
        Location
    }

    /**
     * toString returns the lowercase label, so Shop.toString() gives "shopping_mall", while name()
     * still gives "Shop".
     */
    public enum PlaceType {
        Airport("airport"),
        Hospital("hospital"),
        Restaurant("restaurant"),
        Shop("shopping_mall");
        
        private final String label;

        private PlaceType(String str) {
            this.label = str;
        }

        @Override
        public String toString() {
            return this.label;
        }
    }

    public enum ProfileOption {
        EDIT_PROFILE,
        SETTINGS,
        FEEDBACK,
        TERMS_AND_CONDITIONS,
        PRIVACY_POLICY,
        LOG_OUT
    }

    public enum SortOrder {
        Distance,
        Address
    }

    public enum TimeFormat {
        /**
         * The value is the number of hours in the clock cycle, 12 or 24.
         */
        Hrs12(12),
        Hrs24(24);

        private final int value;

        TimeFormat(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Here ordinal and value agree: Hide 0, Disabled 1, Enabled 2.
     */
    public enum VisibilityState {
        Hide(0),
        Disabled(1),
        Enabled(2);
        
        private final int value;

        private VisibilityState(int value) {
            this.value = value;
        }

        public final int getValue() {
            return this.value;
        }
    }

    /**
     * Stateless forwarder: each accessor reads or writes the AppState statics.
     */
    public static final class Companion {
        private Companion() {
        }

        /**
         * The marker argument is ignored; this only runs the private constructor.
         */
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        public final String getScreen() {
            return AppState.getScreen();
        }

        public final PlaceDetails getSelectedPlaceType() {
            return AppState.getSelectedPlaceType();
        }

        public final PlaceDetails getPendingPlaceType() {
            return AppState.getPendingPlaceType();
        }

        public final Long getTimestamp() {
            return AppState.getTimestamp();
        }

        public final String getToken() {
            return AppState.getToken();
        }

        public final void setScreen(String str) {
            AppState.setScreen(str);
        }

        public final void setSelectedPlaceType(PlaceDetails place) {
            AppState.setSelectedPlaceType(place);
        }

        public final void setPendingPlaceType(PlaceDetails place) {
            AppState.setPendingPlaceType(place);
        }

        public final void setTimestamp(Long value) {
            AppState.setTimestamp(value);
        }

        public final void setToken(String str) {
            AppState.setToken(str);
        }

        /**
         * Same field as getSelectedPlaceType, read under its trip-planner meaning.
         */
        public final PlaceDetails getOrigin() {
            return AppState.getSelectedPlaceType();
        }

        /**
         * Same field as getPendingPlaceType, read as the trip destination.
         */
        public final PlaceDetails getDestination() {
            return AppState.getPendingPlaceType();
        }
    }
}
