/*
 * Declares the abstract binding for a settings screen with one action button, one edit field and
 * an ActionCallback model that subclasses receive through setSettingsModel.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ActionCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class SettingsBindingBase extends ViewDataBinding {

    public final CustomFontButton actionButton;
    public final CusBusEditText inputField;
    // The layout's view ids, the names EditEmailFragment uses for the two views above.
    public final CustomFontButton btnVerify;
    public final CusBusEditText editTextEmail;
    /**
     * Stays null until a subclass assigns it.
     */
    protected ActionCallback settingsModel;
    protected SettingsBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CustomFontButton actionButton
            , CusBusEditText inputField
            , CusBusTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.actionButton = actionButton;
        this.inputField = inputField;
        // btnVerify and editTextEmail are the same objects as actionButton and inputField. A
        // change made through either name therefore affects the one view.
        this.btnVerify = actionButton;
        this.editTextEmail = inputField;
    }

    public abstract void setSettingsModel(ActionCallback settingsModel);

}
