/*
 * Binds the place search screen with favourites tabs: a back image, a search input, a no-data
 * text, a results list, a content area with tabs, a divider, a fragment container and a routes
 * list. The constructor passes ten views to PlaceSearchTabsBaseBinding, keeps the root and calls
 * invalidateAll; it creates no click listeners. The only binding logic shows or hides routesView
 * according to the search-active flag, which is set through setSearchActive or variable id 15.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTabLayout;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class PlaceSearchBinding extends PlaceSearchTabsBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 2 to 9 are found by resource id. Slot 0 (the root) and slot 1 (routesView) are the
        // tagged views whose tags the constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivBack, 2);
        sViewsWithIds.put(R.id.cetSearch, 3);
        sViewsWithIds.put(R.id.ctvNoData, 4);
        sViewsWithIds.put(R.id.rvPlaceSearch, 5);
        sViewsWithIds.put(R.id.llContent, 6);
        sViewsWithIds.put(R.id.tlFavourites, 7);
        sViewsWithIds.put(R.id.divider2, 8);
        sViewsWithIds.put(R.id.flFragment, 9);
    }

    /**
     * setSearchActive sets bit 0x8 and invalidateAll sets bit 0x20. executeBindings acts when
     * either is present, which is why it tests the mask 0x28.
     */
    private long mDirtyFlags = -1L;
    private final LinearLayout rootLayout;

    public PlaceSearchBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }

    private PlaceSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusBusEditText) bindings[3]
                , (CusBusTextView) bindings[4]
                , (View) bindings[8]
                , (FrameLayout) bindings[9]
                , (ImageView) bindings[2]
                , (RelativeLayout) bindings[6]
                , (RecyclerView) bindings[1]
                , (RecyclerView) bindings[5]
                , (CusBusTabLayout) bindings[7]
        );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.routesView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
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
    public void setSearchActive(Boolean searchActive) {
        // The value is stored in the inherited visible field and read back in executeBindings.
        this.visible = searchActive;
        synchronized (this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(15);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibleViewGONERoutesViewVISIBLERoutesView = 0;
        Boolean visible = this.visible;

        if ((dirtyFlags & 0x28L) != 0) {
            // safeUnbox turns null into false, so the routes list stays visible until
            // setSearchActive(true) is called.
            boolean visibleBooleanUnboxOfVisible = ViewDataBinding.safeUnbox(visible);
            dirtyFlags |= visibleBooleanUnboxOfVisible ? 0x80L : 0x40L;
            // the list is hidden while the search is active
            if (visibleBooleanUnboxOfVisible) {
                // 8 is View.GONE; otherwise the value stays 0, which is View.VISIBLE. Example:
                // setSearchActive(true) sets 0x8, the mask 0x28 matches and routesView is hidden.
                // A later setSearchActive(false) or null sets the visibility back to 0.
                visibleViewGONERoutesViewVISIBLERoutesView = 8;
            }
        }

        if ((dirtyFlags & 0x28L) != 0) {
            this.routesView.setVisibility(visibleViewGONERoutesViewVISIBLERoutesView);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 15 is accepted. A non-Boolean value throws a ClassCastException at the cast.
        if (15 == variableId) {
            setSearchActive((Boolean) variable);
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
