/*
 * Binds the trip planner results layout, which includes a search-bar sub-layout with its own
 * binding. The included binding is registered as contained, and each lifecycle call here also
 * reaches it: invalidateAll invalidates it, hasPendingBindings checks it, and executeBindings runs
 * its pending bindings. The screen itself has no variables, so its own flag only marks that a pass
 * is owed.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannedor.citybus.R;

public class TripPlannerBinding extends TripPlannerBaseBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Thirteen slots; the include inside the root at slot 0 yields the search-bar binding in
        // slot 1, inflated from the named layout.
        sIncludes = new androidx.databinding.ViewDataBinding.IncludedLayouts(13);
        sIncludes.setIncludes(0
                , new String[] {"include_trip_planner_header_searchbar_serach_result"}
                , new int[] {1}
                , new int[] {R.layout.include_trip_planner_header_searchbar_serach_result});
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.ivBackButton, 2);
        sViewsWithIds.put(R.id.ivFilter, 3);
        sViewsWithIds.put(R.id.view, 4);
        sViewsWithIds.put(R.id.view1, 5);
        sViewsWithIds.put(R.id.hsv, 6);
        sViewsWithIds.put(R.id.ctvFastest, 7);
        sViewsWithIds.put(R.id.ctvTransfers, 8);
        sViewsWithIds.put(R.id.ctvLessWalking, 9);
        sViewsWithIds.put(R.id.srlTrip, 10);
        sViewsWithIds.put(R.id.rvTrip, 11);
        sViewsWithIds.put(R.id.ctvNoData, 12);
    }
    @NonNull
    private final android.widget.RelativeLayout rlRoot;
    private long mDirtyFlags = -1L;

    public TripPlannerBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, sViewsWithIds));
    }
    private TripPlannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Maps slots to fields as follows: tvTitle from ctvFastest (7), tvSubtitle from
        // ctvLessWalking (9), tvCount from ctvNoData (12), tvEmpty from ctvTransfers (8) and
        // ivBack from ivBackButton (2).
        super(bindingComponent, root, 1
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[7]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[9]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[12]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[8]
            , (android.widget.HorizontalScrollView) bindings[6]
            , (com.lannedor.citybus.binding.AbstractTripPlannerBinding) bindings[1]
            , (android.widget.ImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (androidx.recyclerview.widget.RecyclerView) bindings[11]
            , (androidx.swiperefreshlayout.widget.SwipeRefreshLayout) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[5]
            );
        // Registers the search bar as a contained binding, so its rebind requests are routed
        // through this binding.
        setContainedBinding(this.tripSearchBar);
        this.rlRoot = (android.widget.RelativeLayout) bindings[0];
        this.rlRoot.setTag(null);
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
        // Pending work in the search bar counts as pending here, because this binding executes it.
        if (tripSearchBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 16L;
        }
        // Invalidates the search bar as well, so a full rebind here refreshes both.
        tripSearchBar.invalidateAll();
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        // Runs the search bar's own pending bindings as part of this pass.
        executeBindingsOn(tripSearchBar);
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
