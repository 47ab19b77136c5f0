/*
 * Abstract base for a PIN entry step. From the six views given to the constructor, it exposes the
 * PIN field, a submit text view and a resend text view. It also holds a StepListener that
 * subclasses set through setListener and callers read back with getListener.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.StepListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText;

public abstract class PinEntryBaseBinding extends ViewDataBinding {

    protected StepListener listener;
    public final CusPinEntryEditText pinView;
    public final CusBusTextView submitButton;
    public final CusBusTextView resendButton;

    protected PinEntryBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CusPinEntryEditText pinView
            , CusBusTextView titleTextView
            , CusBusTextView subTitle
            , CusBusTextView submitButton
            , CusBusTextView textView
            , CusBusTextView resendButton
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pinView = pinView;
        this.submitButton = submitButton;
        this.resendButton = resendButton;
    }

    public abstract void setListener(StepListener listener);

    /**
     * The field starts as null, so this returns null until a listener has been stored.
     */
    public StepListener getListener() {
        return listener;
    }
}
