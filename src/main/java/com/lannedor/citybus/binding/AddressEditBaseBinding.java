/*
 * Declares the views and callback of an address form, with a confirm button and two text inputs as
 * public fields and a VoidCallback field for subclasses to bind; a concrete subclass supplies the
 * views and implements setHandler.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.VoidCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class AddressEditBaseBinding extends ViewDataBinding
{
    public final CustomFontButton confirmButton;
    public final CusBusEditText fromInput;
    public final CusBusEditText toInput;

    // Bound callback
    protected VoidCallback handler;

    protected AddressEditBaseBinding(Object _bindingComponent, View _root,
                                                   int _localFieldCount, CustomFontButton setLocationButton,
                                     CusBusEditText fromInput, CusBusEditText toInput, CusBusTextView selectLocation,
                                     CusBusTextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        // The view passed in as setLocationButton is published under the name confirmButton.
        this.confirmButton = setLocationButton;
        this.fromInput = fromInput;
        this.toInput = toInput;
    }

    public abstract void setHandler(VoidCallback handler);

    /**
     * Returns the handler last stored by a subclass, or null before any has been stored.
     */
    public VoidCallback getHandler() {
        return handler;
    }
}
