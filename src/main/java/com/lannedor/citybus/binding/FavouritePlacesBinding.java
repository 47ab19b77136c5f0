/*
 * Holds the favourite-places screen's views as public final fields: the title text, four toolbar
 * image buttons and the places RecyclerView, each passed in by a subclass constructor.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class FavouritePlacesBinding extends ViewDataBinding {
  public final CusBusTextView titleText;

  public final ImageButton backButton;

  public final ImageButton searchButton;

  public final ImageButton addButton;

  public final ImageButton moreButton;

  public final RecyclerView placesList;

  protected FavouritePlacesBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView titleText, View toolbarHeader, ImageButton backButton,
      ImageButton searchButton, ImageButton addButton, ImageButton moreButton,
      RecyclerView placesList) {
    // The base constructor runs first with the root and the local field count. The view fields are
    // then assigned once and never change.
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.backButton = backButton;
    this.searchButton = searchButton;
    this.addButton = addButton;
    this.moreButton = moreButton;
    this.placesList = placesList;
  }
}
