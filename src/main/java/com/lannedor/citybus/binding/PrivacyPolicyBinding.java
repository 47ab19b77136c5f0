/*
 * Binds a page made of an included toolbar layout and a web view, and it has no variables of its
 * own. The includes table places the toolbar layout at slot 1 inside the root, and the view-id map
 * puts the web view at slot 2. The constructor registers the toolbar binding with
 * setContainedBinding. executeBindings, hasPendingBindings and invalidateAll each forward to the
 * toolbar binding, so the page stays pending while either binding has work.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;

public class PrivacyPolicyBinding extends WebPageBindingBase {

    /**
     * Sized 3 to match the three-slot array passed to mapBindings.
     */
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(3);
    static {
        includes.setIncludes(0,
                new String[]{"common_toolbar_with_title_backbutton_layout"},
                new int[]{1},
                new int[]{R.layout.common_toolbar_with_title_backbutton_layout});
    }

    private static final android.util.SparseIntArray viewIdMap;
    static {
        viewIdMap = new android.util.SparseIntArray();
        // Only the web view is mapped by id, to slot 2; slot 1 is filled by the included toolbar.
        viewIdMap.put(R.id.wvPrivacyPolicy, 2);
    }

    private final LinearLayout rootLayout;

    private long dirtyFlags = -1L;

    public PrivacyPolicyBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includes, viewIdMap));
    }

    private PrivacyPolicyBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 1, (ToolbarBaseBinding2) bindings[1], (WebView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        // Registers the toolbar binding as part of this binding.
        setContainedBinding(this.toolbarInclude);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Runs the toolbar's pending bindings after this binding clears its own flags.
        executeBindingsOn(toolbarInclude);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The page is also pending while the toolbar binding has unexecuted work.
        if (toolbarInclude.hasPendingBindings())
            return true;

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Value 2 marks a full invalidation; this binding has no other flag bits.
                dirtyFlags = 2;
        }
        // The toolbar is invalidated too, so the requested rebind refreshes both bindings.
        toolbarInclude.invalidateAll();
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
