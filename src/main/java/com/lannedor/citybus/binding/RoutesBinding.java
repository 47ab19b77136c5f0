/*
 * Binds a searchable, pull-to-refresh route list layout that has no bound variables. The
 * constructor maps six views, hands five of them to RefreshableListBinding and keeps the root
 * LinearLayout. Dirty tracking only records that a first pass is owed, and executeBindings clears
 * it without touching any view.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannedor.citybus.R;

public class RoutesBinding extends RefreshableListBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Indices 1–5 are found by id; the root at index 0 is found through its binding tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.tvToolBarTitle, 1);
        sViewsWithIds.put(R.id.edittextSearch, 2);
        sViewsWithIds.put(R.id.srlRoutes, 3);
        sViewsWithIds.put(R.id.routesRecycler, 4);
        sViewsWithIds.put(R.id.ctvNoData, 5);
    }
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    private long mDirtyFlags = -1L;

    public RoutesBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private RoutesBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The argument order differs from the slot order: no-data text 5, search field 2, list 4,
        // refresh layout 3, toolbar title 1.
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5]
            , (com.lannedor.citybus.customUi.widget.CusBusEditText) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[4]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[3]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[1]
            );
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // A single bit is enough, since there are no variables to track.
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        // nothing is bound; only the dirty state is cleared
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // This layout has no variable ids, so every id is rejected.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
