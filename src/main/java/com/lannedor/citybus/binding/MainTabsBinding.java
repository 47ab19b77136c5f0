/*
 * Binds the main tab screen, a layout with no variables. It resolves three view slots and passes
 * the navigation and the fragment container up to MainTabsBaseBinding. Its dirty word holds a
 * single bit, set by invalidateAll and cleared by executeBindings.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public class MainTabsBinding extends MainTabsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;


    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slot 0 is the root; the view with id tabFragmentContainer is slot 1.
        sViewIds.put(R.id.tabFragmentContainer, 1);
        // Slot 2 is the bottom navigation. mapBindings is given 3 slots, 0 to 2.
        sViewIds.put(R.id.navigation, 2);
    }

    private long dirtyFlags;

    public MainTabsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    private MainTabsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is passed as the root LinearLayout, slot 2 as the navigation and slot 1 as the
        // container.
        super(bindingComponent, root, 0, (LinearLayout) bindings[0], (BottomNavigationView) bindings[2]
                , (FrameLayout) bindings[1]);
        dirtyFlags = -1L;
        // Clears the root's layout tag; setRootTag then stores this binding on it.
        root.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 1 and schedules a rebind. hasPendingBindings returns
        // true until executeBindings runs.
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
        // No variable ids are accepted, so this always returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
