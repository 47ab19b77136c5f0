/*
 * Binds a ride-list layout by mapping its title, SwipeRefreshLayout, RecyclerView and empty-state
 * text into an array and passing them to RefreshListBinding. There are no variables: setVariable
 * rejects every id. executeBindings only clears the pending flag that invalidateAll sets. Callers
 * fill the list and toggle the views through the parent's fields rather than through data binding.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class MyRidesBinding extends RefreshListBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives each id'd view its array slot, from 1 to 4; slot 0 holds the root LinearLayout.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final LinearLayout rootLayout;
    /**
     * Nonzero means a binding pass is pending; starts at -1 and is reset to 1 by the constructor's
     * invalidateAll.
     */
    private long dirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.tvToolBarTitle, 1);
        sViewsWithIds.put(R.id.srlMyRides, 2);
        sViewsWithIds.put(R.id.rvMyRides, 3);
        sViewsWithIds.put(R.id.ctvNoData, 4);
    }

    public MyRidesBinding(DataBindingComponent bindingComponent, View view) {
        // The count 5 covers the root plus the four id'd views, matching the indices cast in the
        // private constructor.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private MyRidesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (CusBusTextView) bindings[4],
                (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2],
                (CusBusTextView) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Drops the tag left on the root once the view mapping has read it.
        this.rootLayout.setTag((Object) null);
        setRootTag(view);
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // No expressions are bound, so a pass only clears the flag and hasPendingBindings
            // becomes false.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Marks the whole binding dirty and asks the framework to schedule a pass.
            this.dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Every variable id is rejected because the layout declares none.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
