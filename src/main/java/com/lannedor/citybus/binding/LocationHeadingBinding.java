/*
 * Binds a location heading layout that has no variables. Its work is limited to resolving three
 * view slots, tracking one dirty bit and clearing that bit on each rebind.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class LocationHeadingBinding extends LocationHeadingBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;


    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slot 1 is the heading text and slot 2 the marker. Slot 0 is the root, so mapBindings
        // gets 3 slots in all.
        sViewIds.put(R.id.tvLocationHeading, 1);
        sViewIds.put(R.id.imv_marker, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    public LocationHeadingBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    private LocationHeadingBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The marker and the heading are passed in that order to match the base constructor's
        // parameters.
        super(bindingComponent, root, 0, (ImageView) bindings[2], (CusBusTextView) bindings[1]
        );
        dirtyFlags = -1L;
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Sets bit 1 and schedules a rebind. Because nothing is bound, that rebind only clears the
        // bit again.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // No variable id is accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
