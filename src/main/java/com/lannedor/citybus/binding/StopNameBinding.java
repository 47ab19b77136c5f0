/*
 * Binds a one-text-view layout for a stop name inside a linear root, and it has no variables. Slot
 * 0 of the mapped array is the root and slot 1 the text view, which goes to the base class. The
 * dirty flags are set by invalidateAll and cleared by executeBindings, which binds nothing else,
 * so hasPendingBindings is true only between those two calls.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class StopNameBinding extends StopNameBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps the stop name text view to slot 1 of the two-slot array; slot 0 is the root layout.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.ctvStopName, 1);
    }
    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding is pending until the first executeBindings.
     */
    private long dirtyFlags = -1L;

    public StopNameBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 2, includes, viewIdMap));
    }
    private StopNameBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (CusBusTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            // Clearing the flags is the whole pass, because no views depend on variables.
            this.dirtyFlags = 0;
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
                dirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // There are no variables, so every id is rejected with false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
