/*
 * Declares the data binding for a PIN entry layout. It exposes the entry field, a message text and
 * an action text as public fields and leaves the handler and model setters to a subclass. The
 * constructor also receives a label view and a hint view, which it does not keep. Only pinModel
 * has a getter, and it stays null until a subclass assigns it.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.PinEntryHandler;
import com.lannedor.citybus.common.StepListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CusPinEntryEditText;

abstract public class PinEntryBinding extends ViewDataBinding {
    protected PinEntryHandler mHandler;
    protected StepListener pinModel;
    public final CusPinEntryEditText pinEntry;
    public final CusBusTextView ctvMessage;
    public final CusBusTextView ctvAction;

    public abstract void setHandler(PinEntryHandler handler);

    public abstract void setPinModel(StepListener pinModel);

    public StepListener getPinModel() {
        return pinModel;
    }

    protected PinEntryBinding(Object obj, View view, int i, CusPinEntryEditText pinEntry, CusBusTextView ctvLabel, CusBusTextView ctvMessage, CusBusTextView ctvHint, CusBusTextView ctvAction) {
        super(obj, view, i);
        this.pinEntry = pinEntry;
        this.ctvMessage = ctvMessage;
        this.ctvAction = ctvAction;
    }
}
