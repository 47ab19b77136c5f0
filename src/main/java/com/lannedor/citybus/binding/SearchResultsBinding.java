/*
 * Binds the search results layout, which has no variables. It resolves four view slots by id and
 * hands three of them to SearchResultsBaseBinding. Its rebind state is one dirty bit, set by
 * invalidateAll and cleared by executeBindings.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class SearchResultsBinding extends SearchResultsBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;


    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // All three non-root views are found by id. Slot 3 is the view with id
        // ctvNoSearchResultsNoData, which becomes ctvNoData.
        sViewIds.put(R.id.llSearchList, 1);
        sViewIds.put(R.id.rvSearchBusStops, 2);
        sViewIds.put(R.id.ctvNoSearchResultsNoData, 3);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public SearchResultsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewIds));
    }

    private SearchResultsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 3 is passed first because the base constructor takes the no-data text before the
        // list container and the list.
        super(bindingComponent, root, 0, (CusBusTextView) bindings[3], (LinearLayout) bindings[1]
                , (RecyclerView) bindings[2]);
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 1 and schedules a rebind, which only clears that bit.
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
        // No variable ids are accepted, so every call returns false.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
