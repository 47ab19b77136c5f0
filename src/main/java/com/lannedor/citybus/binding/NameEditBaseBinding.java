/*
 * Declares the views and bound values of a single-field edit form: a text input, a save button, a
 * clear icon and a hint label, plus a hint string and a DualActionCallback that subclasses bind
 * through the abstract setters.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.DualActionCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class NameEditBaseBinding extends ViewDataBinding {
    public final CusBusEditText nameEditText;
    public final CustomFontButton saveButton;
    public final ImageView clearIcon;
    public final CusBusTextView hintText;
    // The layout's view ids, the names EditPhoneFragment uses for the three views above.
    public final CusBusEditText etPhoneNumber;
    public final CusBusTextView tvCountryCode;
    public final CustomFontButton generateOtp;

    // Bound properties and callbacks
    protected String hint;

    protected DualActionCallback handler;

    protected NameEditBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                   CusBusEditText editTextName, CustomFontButton save, ImageView clear,
                                   CusBusTextView userName, CusBusTextView textViewHint) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nameEditText = editTextName;
        this.saveButton = save;
        this.clearIcon = clear;
        this.hintText = textViewHint;
        // Each of these three fields is the same object as nameEditText, hintText or saveButton,
        // so a listener or text set through either name lands on one view.
        this.etPhoneNumber = editTextName;
        this.tvCountryCode = textViewHint;
        this.generateOtp = save;
    }

    public abstract void setHandler(DualActionCallback handler);

    /**
     * Subclasses implement both setters and control how the hint and handler reach the views.
     */
    public abstract void setHint(String hint);
}
