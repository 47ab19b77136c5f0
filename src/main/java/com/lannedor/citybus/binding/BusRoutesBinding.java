/*
 * Binds a layout holding a tab layout, a swipe-refresh container, a recycler list and a no-data
 * text view, and it has no bindable variables. The public constructor maps the root's views into a
 * five-slot array. The private constructor hands slots 1 to 4 to the base class and keeps slot 0
 * as the root layout. The only state is a dirty-flag word: invalidateAll sets it, executeBindings
 * clears it, and hasPendingBindings reports whether it is nonzero.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTabLayout;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class BusRoutesBinding extends BusRoutesBindingBase {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Maps each view id to its slot in the array built by mapBindings; slot 0 is the root, so
     * these four ids take slots 1 to 4.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.tlBus, 1);
        viewIdMap.put(R.id.srlFares, 2);
        viewIdMap.put(R.id.rvBusRoutes, 3);
        viewIdMap.put(R.id.ctvNoData, 4);
    }

    private final LinearLayout rootLayout;

    /**
     * Starts with every bit set, so the binding counts as pending until the first executeBindings
     * clears it.
     */
    private long dirtyFlags = -1L;

    public BusRoutesBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 5, includes, viewIdMap));
    }

    private BusRoutesBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        super(dataBindingComponent, root, 0, (CusBusTextView) bindings[4], (RecyclerView) bindings[3],
                (SwipeRefreshLayout) bindings[2], (CusBusTabLayout) bindings[1]);
        this.rootLayout = (LinearLayout) bindings[0];
        // Clears the root layout's tag before setRootTag stores this binding on the root view.
        this.rootLayout.setTag(null);
        setRootTag(root);

        // Sets the single flag bit and requests a rebind, so the first binding pass is scheduled
        // from construction.
        invalidateAll();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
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
