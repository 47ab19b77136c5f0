/*
 * Binds a settings screen whose toolbar comes from an included layout that has its own binding.
 * The static tables tell mapBindings where the included toolbar goes (slot 1) and where each id'd
 * view goes (slots 2 to 9). The constructor registers the toolbar as a contained binding. After
 * that, invalidateAll, hasPendingBindings and executeBindings each pass through to the toolbar
 * binding as well. No variables exist, so the switches are read and set through the parent's
 * fields.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.Switch;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class SettingsBinding extends AbstractSettingsBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    private final LinearLayout rootLayout;

    private long dirtyFlags;

    static {
        // Sized to the 10 slots of the bindings array, matching the count passed to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(10);
        // Tells mapBindings that the root (index 0) includes the toolbar layout, whose binding is
        // put in slot 1.
        sIncludes.setIncludes(0, new String[]{"common_toolbar_with_title_backbutton_layout"}, new int[]{1}, new int[]{R.layout.common_toolbar_with_title_backbutton_layout});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tvHour, 2);
        sViewsWithIds.put(R.id.switchTimeFormat, 3);
        sViewsWithIds.put(R.id.timeViewDivider, 4);
        sViewsWithIds.put(R.id.tvUnits, 5);
        sViewsWithIds.put(R.id.switchUnit, 6);
        sViewsWithIds.put(R.id.dividerUnits, 7);
        sViewsWithIds.put(R.id.tvLanguage, 8);
        sViewsWithIds.put(R.id.switchLanguage, 9);
    }

    public SettingsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private SettingsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 reserves one observable local field slot.
        super(bindingComponent, root, 1,
                (View) bindings[7],
                (Switch) bindings[9],
                (Switch) bindings[3],
                (Switch) bindings[6],
                (View) bindings[4],
                (ToolbarBaseBinding2) bindings[1],
                (CusBusTextView) bindings[2],
                (CusBusTextView) bindings[8],
                (CusBusTextView) bindings[5]);
        // Starts fully dirty; invalidateAll below then replaces this with 2.
        dirtyFlags = -1L;

        rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Makes the toolbar a child of this binding, so it is bound together with this one.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Runs the toolbar's pending bindings right away, so the included layout is current
        // whenever this binding executes.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        // Checked outside the lock, since the toolbar binding has its own state; pending toolbar
        // work alone makes this return true.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        // Invalidates the toolbar too, so one call refreshes both bindings.
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
