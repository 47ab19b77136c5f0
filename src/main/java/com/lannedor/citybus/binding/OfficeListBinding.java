/*
 * Binds the office list layout, which has no bound variables: it maps six view slots into
 * OfficeListBaseBinding and keeps only a dirty flag so hasPendingBindings and executeBindings
 * answer the data-binding calls.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class OfficeListBinding extends OfficeListBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 0 is the root, found by mapBindings without an entry here; ids 1 to 5 fill the other
     * slots, so 6 are requested.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.toolbar, 1);
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.ibSearch, 3);
        sViewsWithIds.put(R.id.rvOffices, 4);
        sViewsWithIds.put(R.id.ctvNoData, 5);
    }

    public OfficeListBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private OfficeListBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1, the toolbar, goes in as the RelativeLayout argument; the search button in slot 3
        // is passed before the back button in slot 2.
        super(bindingComponent, root, 0,
                (LinearLayout) bindings[0], (CusBusTextView) bindings[5],
                (ImageButton) bindings[3], (ImageButton) bindings[2], (RecyclerView) bindings[4],
                (RelativeLayout) bindings[1]);

        // rootLayout is the root view, so this clears the tag data binding read during mapping
        // before setRootTag attaches this binding to it.
        this.rootLayout.setTag(null);

        setRootTag(root);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1;
        }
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
