/*
 * Binds a BusRoute to three text views and forwards clicks on the second text to an
 * ActionListener. The two setters each set a dirty bit, and setVariable dispatches to them by
 * variable id. requestRebind then leads to executeBindings, which snapshots and clears the bits
 * and redraws only the affected views. Bit 1 means routeInfo changed, 2 means routeHandler
 * changed, and 4 is the full refresh from invalidateAll. The click listener is attached once, on
 * the full refresh, and looks up the current routeHandler only when tapped.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.common.ActionListener;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.route.BusRoute;

public class RideItemBinding extends TripSummaryBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * No id map is needed; the three text views are found by their binding tags at indices 1 to 3.
     */
    private static final SparseIntArray sViewsWithIds = null;
    private final LinearLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * The bits are ORed in under the lock and cleared in one snapshot, so a change made during a
     * pass survives for the next one.
     */
    private long dirtyFlags = -1L;

    public RideItemBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private RideItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (CusBusTextView) bindings[1],
                (CusBusTextView) bindings[3],
                (CusBusTextView) bindings[2]);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.tvPrimary.setTag((Object) null);
        this.tvSecondary.setTag((Object) null);
        this.tvTertiary.setTag((Object) null);
        setRootTag(view);
        // Built around this binding as its ItemClickCallback, with id 1, so taps end up in
        // onItemClicked.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setRouteInfo(BusRoute busRoute) {
        this.routeInfo = busRoute;
        synchronized (this) {
            // Bit 1 marks routeInfo for redrawing; OR keeps any other pending bits.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setRouteHandler(ActionListener actionListener) {
        this.routeHandler = actionListener;
        synchronized (this) {
            // Bit 2 is recorded, but executeBindings has no work for it alone, because
            // onItemClicked reads routeHandler at click time.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int viewType, View retView) {
        ActionListener actionListener = this.routeHandler;
        // A tap with no handler set does nothing, rather than failing.
        boolean z = actionListener != null;
        if (z) {
            actionListener.onComplete();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared atomically, so setters called while views update
            // set fresh bits instead of being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        BusRoute busRoute = this.routeInfo;
        String routeName = null;
        String busStopsGeoJson = null;
        String localizedDescription = null;
        // Mask 5 means routeInfo changed (1) or a full refresh (4). For example, after
        // construction plus setRouteInfo the flags are 4|1=5, so the texts and the listener are
        // both applied. A later setRouteHandler alone gives 2, and 2&5 and 2&4 are both 0, so
        // nothing is redrawn.
        if ((dirtyFlags & 5L) != 0L) {
            // A null route leaves all three strings null, which clears the texts.
            if (busRoute != null) {
                busStopsGeoJson = busRoute.getBusStopsGeoJson();
                localizedDescription = busRoute.getLocalizedDescription();
                routeName = busRoute.getRouteName();
            }
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(this.tvPrimary, routeName);
            BindingAdaptersKt.setTextOrHide(this.tvSecondary, busStopsGeoJson);
            TextViewBindingAdapter.setText(this.tvTertiary, localizedDescription);
        }
        // The listener is set only on a full refresh, because it never changes after construction.
        if ((dirtyFlags & 4L) != 0L) {
            this.tvSecondary.setOnClickListener(this.clickListener);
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
            // Replacing the flags with 4 forces both the text and the listener branches on the
            // next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids 6 and 27 are the same ones the setters pass to notifyPropertyChanged; any other
        // id returns false so the framework knows it was not handled.
        if (6 == variableId) {
            setRouteInfo((BusRoute) variable);
        } else if (27 == variableId) {
            setRouteHandler((ActionListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
