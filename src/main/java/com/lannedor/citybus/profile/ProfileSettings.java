/*
 * A value object holding three integer profile preferences (language, unit and time format) that
 * ProfileRepository.saveProfileSettings sends to the server. Gson maps each field by its
 * SerializedName. Equality and hashing use all three fields.
 */
package com.lannedor.citybus.profile;

public final class ProfileSettings {
    /**
     * The annotation strings fix the JSON keys, so renaming a field does not change the request
     * body.
     */
    @com.google.gson.annotations.SerializedName("preferredLanguage")
    private int preferredLanguage;
    @com.google.gson.annotations.SerializedName("preferredUnit")
    private int preferredUnit;
    @com.google.gson.annotations.SerializedName("preferredTimeFormat")
    private int preferredTimeFormat;

    public ProfileSettings() {
        // Mask 7 sets bits 1, 2 and 4, so the three zeros are discarded and every preference
        // starts at 1.
        this(0, 0, 0, 7, null);
    }

    public final void setPreferredLanguage(int preferredLanguage) {
        this.preferredLanguage = preferredLanguage;
    }

    public final int getPreferredLanguage() {
        return this.preferredLanguage;
    }

    public final int getPreferredTimeFormat() {
        return this.preferredTimeFormat;
    }

    public final int getPreferredUnit() {
        return this.preferredUnit;
    }

    public final void setPreferredTimeFormat(int preferredTimeFormat) {
        this.preferredTimeFormat = preferredTimeFormat;
    }

    public final void setPreferredUnit(int preferredUnit) {
        this.preferredUnit = preferredUnit;
    }

    /**
     * Takes the values as given, with no range check; any int, including 0 or a negative number,
     * is stored.
     */
    public ProfileSettings(int preferredLanguage, int preferredUnit, int preferredTimeFormat) {
        this.preferredLanguage = preferredLanguage;
        this.preferredUnit = preferredUnit;
        this.preferredTimeFormat = preferredTimeFormat;
    }

    // Each value whose bit is set in mask defaults to 1
    public ProfileSettings(int preferredLanguage, int preferredUnit, int preferredTimeFormat, int mask, kotlin.jvm.internal.DefaultConstructorMarker marker) {
        // Example: mask 2 with values (3, 5, 9) gives language 3, unit 1 and time format 9; the
        // marker argument is never read.
        this((mask & 1) != 0 ? 1 : preferredLanguage, (mask & 2) != 0 ? 1 : preferredUnit, (mask & 4) != 0 ? 1 : preferredTimeFormat);
    }

    @Override
    public boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileSettings) {
                ProfileSettings profileSettings = (ProfileSettings) obj;
                // All three ints must match; an object that is not a ProfileSettings, or null,
                // falls through to false.
                if (this.preferredLanguage == profileSettings.preferredLanguage && this.preferredUnit == profileSettings.preferredUnit && this.preferredTimeFormat == profileSettings.preferredTimeFormat) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Example: (1, 1, 1) gives ((1*31+1)*31)+1 = 993. Equal objects always hash alike because
        // the same three fields feed both methods.
        return (((this.preferredLanguage * 31) + this.preferredUnit) * 31) + this.preferredTimeFormat;
    }

    @Override
    public String toString() {
        // The label reads ProfileSettingsDetail although the class is ProfileSettings; log
        // searches must use that text.
        return "ProfileSettingsDetail(preferredLanguage=" + this.preferredLanguage + ", preferredUnit=" + this.preferredUnit + ", preferredTimeFormat=" + this.preferredTimeFormat + ")";
    }
}
