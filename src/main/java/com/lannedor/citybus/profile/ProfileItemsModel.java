/*
 * Describes one entry of the profile menu as a ProfileOption, an icon resource id and a display
 * name. The constructor checks that the option and name are non-null. No method here changes a
 * field afterwards, and all three fields decide equality and the hash.
 */
package com.lannedor.citybus.profile;

import com.lannedor.citybus.common.AppState.ProfileOption;
import kotlin.jvm.internal.Intrinsics;

public final class ProfileItemsModel {

    private ProfileOption id;
    private int itemIconResId;
    private String itemName;

    public ProfileItemsModel(ProfileOption id, int itemIconResId, String itemName) {
        Intrinsics.checkNotNullParameter(id, "id");
        Intrinsics.checkNotNullParameter(itemName, "itemName");
        this.id = id;
        this.itemIconResId = itemIconResId;
        this.itemName = itemName;
    }

    public final ProfileOption getId() {
        return this.id;
    }

    public final String getItemName() {
        return this.itemName;
    }

    public final boolean equals(Object obj) {
        if (this != obj) {
            if (obj instanceof ProfileItemsModel) {
                ProfileItemsModel profileItemsModel = (ProfileItemsModel) obj;
                if (Intrinsics.areEqual(this.id, profileItemsModel.id) && this.itemIconResId == profileItemsModel.itemIconResId && Intrinsics.areEqual(this.itemName, profileItemsModel.itemName)) {
                    return true;
                }
            }
            return false;
        }
        return true;
    }

    public final int hashCode() {
        ProfileOption profileOption = this.id;
        // Chains the option hash, the icon id and the name hash with the multiplier 31, giving
        // (hash(id) * 31 + itemIconResId) * 31 + hash(itemName). An icon id of 0 adds nothing to
        // the result.
        return (((((profileOption != null ? profileOption.hashCode() : 0) * 31) + this.itemIconResId) * 31) + (this.itemName != null ? this.itemName.hashCode() : 0));
    }

    public final String toString() {
        return "ProfileItemsModel(id=" + this.id + ", itemIconResId=" + this.itemIconResId + ", itemName=" + this.itemName + ")";
    }
}
