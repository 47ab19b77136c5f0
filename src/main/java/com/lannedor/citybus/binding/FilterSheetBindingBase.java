/*
 * Declares the abstract binding for the filter bottom sheet. It holds the sheet's buttons, seek
 * bars, images and layouts as public final fields, plus four nullable Double filter values.
 * Subclass setters write those values and the getters here read them back. Each getter returns
 * what a setter last stored, or null before any set.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.customUi.widget.DynamicSeekBarView;

public abstract class FilterSheetBindingBase extends ViewDataBinding {

    public final CustomFontButton applyButton;
    public final CustomFontButton resetButton;
    public final CusBusTextView allTypesText;
    public final CusBusTextView doubleDeckerText;
    public final CusBusTextView singleDeckerText;
    public final DynamicSeekBarView arrivesInSeekBar;
    public final DynamicSeekBarView walkInSeekBar;
    public final ImageButton allBusButton;
    public final ImageButton doubleDeckerButton;
    public final ImageButton singleDeckerButton;
    public final ImageView closeImage;
    public final LinearLayout rootLayout;
    public final LinearLayout walkLessThanLayout;
    /**
     * FilterSheetBinding.setWalkLimit stores into this field and getWalkLimit returns it, so there
     * is no separate walk-limit field.
     */
    protected Double arrivesInLimit;
    protected Double arrivesInTime;
    protected Double walkInTime;
    protected Double walkLessThan;
    /**
     * The thirteen views arrive from the subclass in this fixed order. Views of the same type can
     * be swapped without a compile error, so this order must match the subclass call.
     */
    protected FilterSheetBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CustomFontButton applyButton
            , CustomFontButton resetButton
            , CusBusTextView allTypesText
            , CusBusTextView doubleDeckerText
            , CusBusTextView singleDeckerText
            , DynamicSeekBarView arrivesInSeekBar
            , DynamicSeekBarView walkInSeekBar
            , ImageButton allBusButton
            , ImageButton doubleDeckerButton
            , ImageButton singleDeckerButton
            , ImageView closeImage
            , LinearLayout rootLayout
            , LinearLayout walkLessThanLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.applyButton = applyButton;
        this.resetButton = resetButton;
        this.allTypesText = allTypesText;
        this.doubleDeckerText = doubleDeckerText;
        this.singleDeckerText = singleDeckerText;
        this.arrivesInSeekBar = arrivesInSeekBar;
        this.walkInSeekBar = walkInSeekBar;
        this.allBusButton = allBusButton;
        this.doubleDeckerButton = doubleDeckerButton;
        this.singleDeckerButton = singleDeckerButton;
        this.closeImage = closeImage;
        this.rootLayout = rootLayout;
        this.walkLessThanLayout = walkLessThanLayout;
    }

    public abstract void setSingleDeckerCount(Integer singleDeckerCount);

    public abstract void setWalkLimit(Double walkLimit);

    /**
     * In FilterSheetBinding these setters store the value, mark it dirty and request a rebind. The
     * text view changes in a later executeBindings pass, not during the call.
     */
    public abstract void setWalkInTime(Double walkInTime);

    public abstract void setArrivesInTime(Double arrivesInTime);

    public abstract void setWalkLessThan(Double walkLessThan);

    public abstract void setDoubleDeckerCount(Integer doubleDeckerCount);

    /**
     * The getters return the stored Double without unboxing, so a value that was never set comes
     * back as null.
     */
    public Double getWalkLessThan() {
        return walkLessThan;
    }

    public Double getWalkInTime() {
        return walkInTime;
    }

    public Double getArrivesInTime() {
        return arrivesInTime;
    }

    public Double getWalkLimit() {
        return arrivesInLimit;
    }

    public Integer getSingleDeckerCount() {
        return null;
    }

    public Integer getDoubleDeckerCount() {
        return null;
    }

}
