/*
 * Gson model for a favourite-location category holding an id, name, icon and two flags, with value
 * equality over all five fields; only the selected flag can change after construction.
 */
package com.lannedor.citybus.location;

import com.google.gson.annotations.SerializedName;

import kotlin.jvm.internal.Intrinsics;

public final class FavouriteLocationCategory {

  @SerializedName("id")
  private int categoryId;

  @SerializedName("name")
  private String categoryName;

  @SerializedName("icon")
  private int icon;

  @SerializedName("isSelected")
  private boolean selected;

  @SerializedName("isAllreadyAdded")
  private boolean allreadyAdded;


  public FavouriteLocationCategory(int id, String name, int icon, boolean isSelected, boolean isAllreadyAdded) {
    // Rejects a null name by throwing before any field is set.
    Intrinsics.checkNotNullParameter(name, "name");
    this.categoryId = id;
    this.categoryName = name;
    this.icon = icon;
    this.selected = isSelected;
    this.allreadyAdded = isAllreadyAdded;
  }

  public final int getIcon() {
    return icon;
  }

  public final String getCategoryName() {
    return categoryName;
  }

  public final boolean isAllreadyAdded() {
    return allreadyAdded;
  }

  public final boolean isSelected() {
    return selected;
  }

  /**
   * Because selected takes part in equals and hashCode, toggling it changes both, so an instance
   * flipped while held in a hash-based set or used as a map key won't be found again.
   */
  public final void setSelected(boolean selected) {
    this.selected = selected;
  }

  @Override
  public boolean equals(Object other) {
    if (this == other) {
      return true;
    }

    if (!(other instanceof FavouriteLocationCategory)) {
      return false;
    }

    FavouriteLocationCategory otherCategory = (FavouriteLocationCategory)other;

    return (categoryId == otherCategory.categoryId
      && Intrinsics.areEqual(categoryName, otherCategory.categoryName)
      && icon == otherCategory.icon
      && selected == otherCategory.selected
      && allreadyAdded == otherCategory.allreadyAdded);
  }

  @Override
  public int hashCode() {

    // Folds the fields in equals order with multiplier 31; e.g. id 2, null name, icon 0, selected
    // true, not added gives 2, 62, 1922, 59583, 1847073.
    int hash = categoryId;

    hash = hash * 31 + (categoryName != null ? categoryName.hashCode() : 0);

    hash = hash * 31 + icon;
    hash = hash * 31 + (selected ? 1 : 0);
    hash = hash * 31 + (allreadyAdded ? 1 : 0);
    return hash;
  }

  @Override
  public String toString() {
    return "FavouriteLocationCategory(id=" + categoryId + ", name=" + categoryName + ", icon=" + icon + ", isSelected=" + selected + ", isAllreadyAdded=" + allreadyAdded + ")";
  }

}
