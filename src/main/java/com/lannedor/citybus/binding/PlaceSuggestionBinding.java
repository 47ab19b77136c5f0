/*
 * Declares a place-suggestion row that holds an autocomplete prediction, a selection handler and a
 * highlight style, plus its container and its place-name text view. Subclasses implement the
 * abstract setters for the handler and the prediction. The highlight style has no setter here.
 */
package com.lannedor.citybus.binding;

import android.text.style.CharacterStyle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.PlaceSelectionListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.google.android.libraries.places.api.model.AutocompletePrediction;

public abstract class PlaceSuggestionBinding extends ViewDataBinding {

    protected PlaceSelectionListener handler;
    protected CharacterStyle highlight;
    /**
     * The Places SDK autocomplete result for this row, set through setPrediction.
     */
    protected AutocompletePrediction prediction;
    public final RelativeLayout container;
    public final CusBusTextView tvPlaceName;

    protected PlaceSuggestionBinding(Object bindingComponent, View root, int localFieldCount, ImageView imgIcon, LinearLayout llInformation, RelativeLayout container, CusBusTextView tvPlaceName) {
        super(bindingComponent, root, localFieldCount);
        this.container = container;
        this.tvPlaceName = tvPlaceName;
    }

    public abstract void setHandler(PlaceSelectionListener handler);

    public abstract void setPrediction(AutocompletePrediction prediction);

}
