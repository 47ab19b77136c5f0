/*
 * Holds the three Switch views and the included toolbar binding of a settings screen, so callers
 * can read or change switch state directly. The constructor only stores these four references and
 * passes the rest to ViewDataBinding.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.Switch;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract  class AbstractSettingsBinding extends ViewDataBinding {

    public final Switch switchLanguage;
    public final Switch switchTimeFormat;
    public final Switch switchUnit;
    /**
     * A nested binding for an included toolbar layout; SettingsBinding registers it as a contained
     * binding and rebinds it together with its own.
     */
    public final ToolbarBaseBinding2 toolbarBinding;

    protected AbstractSettingsBinding(Object bindingComponent, View root, int localFieldCount, View divider, Switch switchLanguage,
                                      Switch switchTimeFormat, Switch switchUnit, View timeViewDivider, ToolbarBaseBinding2 toolbarBinding,
                                      CusBusTextView tvHour, CusBusTextView tvLanguage, CusBusTextView tvUnits) {
        super(bindingComponent, root, localFieldCount);
         this.switchLanguage = switchLanguage;
         this.switchTimeFormat = switchTimeFormat;
         this.switchUnit = switchUnit;
         this.toolbarBinding = toolbarBinding;
    }
}
