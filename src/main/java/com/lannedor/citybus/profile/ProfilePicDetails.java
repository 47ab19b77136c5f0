/*
 * Carries a profile picture through Gson: the picture data with its file name, plus a file URL and
 * a pre-signed URL. Every field is a non-null string when constructed. The two-argument and masked
 * constructors fill omitted values with empty strings, and the no-argument constructor sets all
 * four to empty strings through mask 15. Only data, fileUrl and preSignedUrl have getters;
 * fileName appears only in equals, hashCode and toString.
 */
package com.lannedor.citybus.profile;

import com.google.gson.annotations.SerializedName;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ProfilePicDetails {

    @SerializedName("data")
    private String data;

    @SerializedName("fileName")
    private String fileName;

    @SerializedName("fileUrl")
    private String fileUrl;

    @SerializedName("preSignedUrl")
    private String preSignedUrl;

    public ProfilePicDetails(String data, String fileName, String fileUrl, String preSignedUrl) {
        // All four arguments must be non-null. Callers that have only some of the values should
        // use the two-argument constructor or pass empty strings.
        Intrinsics.checkNotNullParameter(data, "data");
        Intrinsics.checkNotNullParameter(fileName, "fileName");
        Intrinsics.checkNotNullParameter(fileUrl, "fileUrl");
        Intrinsics.checkNotNullParameter(preSignedUrl, "preSignedUrl");
        this.data = data;
        this.fileName = fileName;
        this.fileUrl = fileUrl;
        this.preSignedUrl = preSignedUrl;
    }

    public ProfilePicDetails(String data, String fileName) {
        // Leaves both URLs empty, so getFileUrl and getPreSignedUrl return empty strings rather
        // than null for objects built this way.
        this(data, fileName, "", "");
    }

    // Arguments whose bit is set in mask fall back to an empty string.
    public ProfilePicDetails(String data, String fileName, String fileUrl, String preSignedUrl, int mask, DefaultConstructorMarker marker) {
        // Bits 1, 2, 4 and 8 stand for data, fileName, fileUrl and preSignedUrl in that order, and
        // the marker is never read.
        this((mask & 1) != 0 ? "" : data, (mask & 2) != 0 ? "" : fileName, (mask & 4) != 0 ? "" : fileUrl, (mask & 8) != 0 ? "" : preSignedUrl);
    }

    public final String getData() {
        return this.data;
    }

    public final String getFileUrl() {
        return this.fileUrl;
    }

    public final String getPreSignedUrl() {
        return this.preSignedUrl;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfilePicDetails) {
                ProfilePicDetails profilePicDetails = (ProfilePicDetails) obj;
                if (Intrinsics.areEqual(this.data, profilePicDetails.data) && Intrinsics.areEqual(this.fileName, profilePicDetails.fileName) && Intrinsics.areEqual(this.fileUrl, profilePicDetails.fileUrl) && Intrinsics.areEqual(this.preSignedUrl, profilePicDetails.preSignedUrl)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        String dataValue = this.data;
        int preSignedHash = 0;
        // Folds the four strings in declaration order with the multiplier 31, with null counting
        // as 0. When data, fileName and fileUrl all hash to 0, the result is just the pre-signed
        // URL's hash.
        int hashCode = ((dataValue != null ? dataValue.hashCode() : 0) * 31) + (this.fileName != null ? this.fileName.hashCode() : 0);
        int hashCode2 = ((hashCode * 31) + (this.fileUrl != null ? this.fileUrl.hashCode() : 0)) * 31;
        String preSigned = this.preSignedUrl;
        if (preSigned != null) {
            preSignedHash = preSigned.hashCode();
        }
        return (hashCode2 + preSignedHash);
    }

    public final String toString() {
        return "ProfilePicDetails(data=" + this.data + ", fileName=" + this.fileName + ", fileUrl=" + this.fileUrl + ", preSignedUrl=" + this.preSignedUrl + ")";
    }

    public ProfilePicDetails() {
        this(null, null, null, null, 15, null);
    }
}
