/*
 * Binds a scroll-view form with name and email fields and a confirm button whose click is routed
 * to a handler. The constructor takes views from a six-slot array and creates one
 * PositionClickListener with id 1. invalidateAll sets bit 0x2, so the first executeBindings
 * attaches that listener to the button. setHandler stores the callback and sets bit 0x1. Clicks
 * read the handler at click time, so a handler set later takes effect without reattaching the
 * listener.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ScrollView;

import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.VoidCallback;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.click.PositionClickListener;

public class ContactFormBinding extends AddressEditBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps view ids to slots 2 to 5; the constructor reads slot 0 as the scroll view and slot 1 as
     * the confirm button.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.tvLabelQuestion, 2);
        viewIdMap.put(R.id.editTextName, 3);
        viewIdMap.put(R.id.tvLabeEmaillQuestion, 4);
        viewIdMap.put(R.id.editTextEmail, 5);
    }

    private final ScrollView scrollView;
    private final View.OnClickListener clickListener;

    /**
     * Bit 0x1 marks a handler change and bit 0x2 a full invalidation; -1 keeps everything pending
     * until the first pass.
     */
    private long dirtyFlags = -1L;

    public ContactFormBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 6, includes, viewIdMap));
    }

    private ContactFormBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (CustomFontButton) bindings[1], (CusBusEditText) bindings[5], (CusBusEditText) bindings[3],
                (CusBusTextView) bindings[4], (CusBusTextView) bindings[2]);
            this.confirmButton.setTag(null);
            this.scrollView = (ScrollView) bindings[0];
            this.scrollView.setTag(null);
            setRootTag(root);

        // The id 1 given here is the clickEvent value onItemClicked receives for a tap on the
        // confirm button.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setHandler(VoidCallback handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers with id 12, the same id setVariable maps to the handler.
        notifyPropertyChanged(12);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int clickEvent, View item) {
        // Reads the handler once into a local, so the null check and the call use the same
        // reference even if setHandler runs in between.
        VoidCallback handlerCallback = handler;
        boolean handlerJavaLangObjectNull = (handlerCallback) != (null);
        if (handlerJavaLangObjectNull) {

            // With no handler set, the click does nothing.
            handlerCallback.onRetry();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listener; a handler change (0x1) alone needs
        // no rebinding because the listener looks up the handler on each click.
        if ((dirtyFlags & 0x2L) != 0) {
            this.confirmButton.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 12 is the handler and any other id returns false. A value that is not a VoidCallback
        // fails the cast with ClassCastException.
        if (12 == variableId) {
            setHandler((VoidCallback) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
