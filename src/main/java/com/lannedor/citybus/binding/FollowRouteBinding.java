/*
 * Binds a followed-route row: a root layout, two text views for a time range and locations, a
 * routes list and an unfollow text. The constructor passes the root, the unfollow view, the
 * content layout and the list to StopListBinding, keeps the two text views itself, and calls
 * invalidateAll. executeBindings reads the rideDetails field inherited from the base class. When
 * it is set, the row shows with both texts filled; when it is null, the row is hidden. Clicks on
 * the root go to the inherited ItemClickListener, and setVariable rejects every id.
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
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.rides.RideDetails;

public class FollowRouteBinding extends StopListBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 3 to 5 are located by resource id. Slots 0 to 2 are the tagged views whose tags
        // the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.rvRoutes, 4);
        sViewsWithIds.put(R.id.ctvUnFollow, 5);
    }

    /**
     * Bit 0x4 requests a full rebind. The rideDetails sections test the mask 0x5, so they run on a
     * full rebind or whenever bit 0x1 is set.
     */
    private long mDirtyFlags = -1L;
    private final CusBusTextView nameView;
    private final CusBusTextView distanceView;
    private final View.OnClickListener clickListener;

    public FollowRouteBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }

    private FollowRouteBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (CusBusTextView) bindings[5]
                , (LinearLayout) bindings[3]
                , (RecyclerView) bindings[4]
        );
        this.rootLayout.setTag(null);
        this.nameView = (CusBusTextView) bindings[1];
        this.nameView.setTag(null);
        this.distanceView = (CusBusTextView) bindings[2];
        this.distanceView.setTag(null);
        setRootTag(root);
        // Id 1 comes back as the position argument of onItemClicked, which ignores it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void onItemClicked(int position, View view) {
        ItemClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String rideDetailsTimeRange = null;
        // The field is read once into a local, so the null test and both getters see the same
        // object during this pass.
        RideDetails rideDetails = this.rideDetails;
        // the whole row is hidden while there are no ride details
        int rideDetailsLANNEDORDataClassRideDetailsRideDetailsNullViewGONEViewVISIBLE = 0;
        String rideDetailsLocations = null;

        // Example: with rideDetails null, the visibility becomes View.GONE and both texts stay
        // null. With a non-null value, the visibility keeps its initial 0 (View.VISIBLE), and the
        // texts come from getTimeRange and getLocations.
        if ((dirtyFlags & 0x5L) != 0) {
            boolean rideDetailsLANNEDORDataClassRideDetailsRideDetailsNull = (rideDetails) == (null);
            if (rideDetailsLANNEDORDataClassRideDetailsRideDetailsNull) {
                dirtyFlags |= 0x10L;
            } else {
                dirtyFlags |= 0x8L;
            }
            if (rideDetails != null) {
                rideDetailsTimeRange = rideDetails.getTimeRange();
                rideDetailsLocations = rideDetails.getLocations();
            }
            if (rideDetailsLANNEDORDataClassRideDetailsRideDetailsNull) {
                rideDetailsLANNEDORDataClassRideDetailsRideDetailsNullViewGONEViewVISIBLE = View.GONE;
            }
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The click handler is attached only on a full rebind. onItemClicked fetches the
            // listener when clicked, so replacing the listener needs no rebind.
            this.rootLayout.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // Visibility and both texts are written in the same pass. A null rideDetails therefore
            // hides the row and also passes null to both text views, rather than leaving the
            // previous values in place.
            this.rootLayout.setVisibility(rideDetailsLANNEDORDataClassRideDetailsRideDetailsNullViewGONEViewVISIBLE);
            TextViewBindingAdapter.setText(this.nameView, rideDetailsTimeRange);
            TextViewBindingAdapter.setText(this.distanceView, rideDetailsLocations);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returning false for every id tells the caller that this binding accepts no variable
        // through this path.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
