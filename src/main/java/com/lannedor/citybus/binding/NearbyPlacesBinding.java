/*
 * Binds a layout of four place-category image buttons, a divider, a results list and a no-data
 * label, with no bound variables. The constructor maps eight view slots, hands the seven non-root
 * views to FavouritePlacesBinding and invalidates once; executeBindings then only clears the
 * flags, as there is nothing to write.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class NearbyPlacesBinding extends FavouritePlacesBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final android.widget.LinearLayout mRoot;
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.ibHospital, 1);
        sViewsWithIds.put(R.id.ibAirport, 2);
        sViewsWithIds.put(R.id.ibRestaurant, 3);
        sViewsWithIds.put(R.id.ibShopping, 4);
        sViewsWithIds.put(R.id.divider2, 5);
        sViewsWithIds.put(R.id.rvLocations, 6);
        sViewsWithIds.put(R.id.ctvNoData, 7);
    }

    public NearbyPlacesBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 8, sIncludes, sViewsWithIds));
    }

    private NearbyPlacesBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The superclass takes the views in a different order from their slots: no-data label 7,
        // divider 5, then the airport 2, hospital 1, restaurant 3 and shopping 4 buttons, then the
        // list 6.
        super(bindingComponent, view, 0, (CusBusTextView) bindings[7], (View) bindings[5],
                (ImageButton) bindings[2], (ImageButton) bindings[1], (ImageButton) bindings[3],
                (ImageButton) bindings[4], (RecyclerView) bindings[6]);
        this.mRoot = (android.widget.LinearLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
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
            // Setting 1 keeps hasPendingBindings true until the next executeBindings resets the
            // flags to 0.
            mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // With no variables in this layout, every id is refused.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
