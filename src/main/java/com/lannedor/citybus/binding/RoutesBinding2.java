/*
 * Binds a Trip to a route row and forwards row taps to an ItemClickListener. The setters mark
 * dirty bits (1 for the trip, 2 for the callback), notify ids 6 and 27 and request a rebind.
 * invalidateAll marks bit 4 for a full refresh. executeBindings snapshots and clears the bits,
 * then pushes the trip's description and duration into two text views. It hides the row when no
 * trip is set and attaches the click listener only on a full refresh.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.trip.Trip;

public class RoutesBinding2 extends AbstractRoutesBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Pending-work bits; the constructor's invalidateAll replaces the -1 start with 4.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    static {
        // The untagged views get slots 3 to 5; the root and the two bound texts use tags for slots
        // 0 to 2.
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.ctvRideStatus, 4);
        sViewsWithIds.put(R.id.rvRoutes, 5);
    }

    public RoutesBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private RoutesBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (RelativeLayout) bindings[0],
                (CusBusTextView) bindings[4],
                (CusBusTextView) bindings[1],
                (CusBusTextView) bindings[2],
                (LinearLayout) bindings[3],
                (RecyclerView) bindings[5]);
        this.root.setTag((Object) null);
        this.routeNameText.setTag((Object) null);
        this.routeDetailText.setTag((Object) null);
        setRootTag(view);
        // Uses this binding as its ItemClickCallback with id 1; it is attached to the row during
        // the first full pass.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(Trip trip) {
        this.viewModel = trip;
        synchronized (this) {
            // Bit 1 asks the next pass to recompute the visibility, the name and the price text.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 2 needs no pass work, because onItemClicked fetches callback at click time.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int viewType, View retView) {
        // With no callback set, a tap is ignored.
        ItemClickListener callback1 = this.callback;
        boolean z = callback1 != null;
        if (z) {
            callback1.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        int titleVisibility;
        synchronized (this) {
            // Taking and zeroing the flags under one lock keeps changes made during the pass from
            // being lost.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        Trip trip = this.viewModel;
        String name = null;
        Double price = null;
        titleVisibility = 0;
        // Mask 5 runs this branch when the trip changed or on a full refresh.
        if ((dirtyFlags & 5L) != 0) {
            if (trip != null) {
                // The value from getDuration is held in price and formatted by
                // BindingAdaptersKt.setPrice. A null trip leaves both values null.
                price = trip.getDuration();
                name = trip.describe();
            }
            boolean isHide = trip == null;
            if ((dirtyFlags & 5L) != 0) {
                dirtyFlags |= isHide ? 16L : 8L;
            }
            // A null trip gives 8 (View.GONE), hiding the row; any trip gives 0 (View.VISIBLE).
            titleVisibility = isHide ? 8 : 0;
        }
        // The listener is attached once, on a full refresh, since it is final.
        if ((dirtyFlags & 4L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            this.root.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.routeNameText, name);
            // For example, after construction and setViewModel(trip) the flags are 4|1=5. Both
            // branches run: the listener is set, the row is shown, and the two texts are filled.
            BindingAdaptersKt.setPrice(this.routeDetailText, price);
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
            // Forces the listener branch and, through 4&5, the trip branch on the next pass.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes ids 6 and 27 to the typed setters, with casts, and reports other ids as
        // unhandled.
        if (6 == variableId) {
            setViewModel((Trip) variable);
        } else if (27 == variableId) {
            setCallback((ItemClickListener) variable);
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
