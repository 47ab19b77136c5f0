/*
 * Binds a bus-route search layout: a root LinearLayout, a title text and a fare text, plus an
 * included toolbar binding and views found by id. Each setter stores a variable, ORs one bit into
 * dirtyFlags under the object lock and requests a rebind. executeBindings later snapshots and
 * clears those bits and updates only the views whose masks match. The toolbar is a contained
 * binding, so invalidating, checking for pending work and executing bindings also pass through to
 * it.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusStopDetails;

public class BusRouteSearchFragmentBinding extends BusRouteSearchBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are eleven slots: 0 to 2 are the tagged root, title and fare views, 3 is the
        // included toolbar layout attached under slot 0, and 4 to 10 come from the id map below.
        sIncludes = new ViewDataBinding.IncludedLayouts(11);
        sIncludes.setIncludes(0, new String[]{"common_toolbar_with_title_backbutton_layout"}, new int[]{3}, new int[]{R.layout.common_toolbar_with_title_backbutton_layout});
    }

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivWalking, 4);
        sViewsWithIds.put(R.id.etSearch, 5);
        sViewsWithIds.put(R.id.ibClear, 6);
        sViewsWithIds.put(R.id.ibFilter, 7);
        sViewsWithIds.put(R.id.srlBusRoute, 8);
        sViewsWithIds.put(R.id.rvBusRoute, 9);
        sViewsWithIds.put(R.id.ctvNoData, 10);
    }

    private final LinearLayout llRoot;
    private final CusBusTextView tvTitle;
    private final CusBusTextView tvFare;
    /**
     * Bit 0x2 is busRoute, 0x4 the title, 0x8 filterText and 0x10 a full invalidate. Every mask in
     * executeBindings includes 0x10, so invalidateAll refreshes all views. invalidateAll replaces
     * this start value at the end of construction.
     */
    private long dirtyFlags = -1;

    public BusRouteSearchFragmentBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private BusRouteSearchFragmentBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
                , (CusBusTextView) bindings[10]
                , (CusBusEditText) bindings[5]
                , (ImageButton) bindings[6]
                , (ImageButton) bindings[7]
                , (ImageView) bindings[4]
                , (RecyclerView) bindings[9]
                , (SwipeRefreshLayout) bindings[8]
                , (ToolbarBaseBinding2) bindings[3]
        );
        this.llRoot = (LinearLayout) bindings[0];
        // Clears the binding tags that mapBindings used to locate these views.
        this.llRoot.setTag(null);
        this.tvTitle = (CusBusTextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvFare = (CusBusTextView) bindings[2];
        this.tvFare.setTag(null);
        // Registers the toolbar binding as a child so that it follows this binding's lifecycle.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setBusRoute(NearByBusStopDetails busRoute) {
        this.busRoute = busRoute;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        // The id passed here matches the one setVariable routes to this setter.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setFilterText(String filterText) {
        this.filterText = filterText;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(36);
        super.requestRebind();
    }

    @Override
    public void setTitle(String title) {
        this.titleText = title;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Copying and zeroing under the lock means a setter called during this pass marks bits
            // for the next pass instead of losing them.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Double busRouteEtaToStop = null;
        NearByBusStopDetails busRoute = this.busRoute;
        String toolbarTitleText = this.titleText;
        String filterText = this.filterText;
        // For example, after setBusRoute alone the flags are 0x2, which matches 0x12 here, so the
        // fare is recomputed while the 0x18 and 0x14 checks skip the title and the toolbar. A null
        // busRoute leaves the value null, and setPrice receives null.
        if ((dirtyFlags & 0x12L) != 0) {
            if (busRoute != null) {
                // read busRoute.etaToStop
                busRouteEtaToStop = busRoute.getEtaToStop();
            }
        }

        if ((dirtyFlags & 0x18L) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, filterText);
        }
        if ((dirtyFlags & 0x12L) != 0) {
            BindingAdaptersKt.setPrice(this.tvFare, busRouteEtaToStop);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            this.toolbar.setTitle(toolbarTitleText);
        }
        // Runs the toolbar's own pending bindings now, so the title just set reaches its views in
        // this same pass.
        ViewDataBinding.executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the toolbar also counts, because this binding runs that work in
        // executeBindings.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x10L;
        }
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setBusRoute((NearByBusStopDetails) variable);
        } else if (36 == variableId) {
            setFilterText((String) variable);
        } else if (37 == variableId) {
            setTitle((String) variable);
        } else {
            // Unknown ids return false so the caller can tell the variable is not part of this
            // layout.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are tracked, so a field change never triggers a rebind.
        return false;
    }
}
