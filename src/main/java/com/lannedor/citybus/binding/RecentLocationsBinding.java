/*
 * Binds the recent-locations panel of place search: a header with a search input, two text actions
 * and an image, a routes list, a recent-locations section and its list. The constructor gives ten
 * views to PlaceSearchBaseBinding, keeps the root and the recents layout, creates three
 * PositionClickListeners with ids 1 to 3, and calls invalidateAll. A full rebind attaches those
 * listeners to the image, subtitle and title, and onItemClicked turns each id into a different
 * LifecycleCallbacks call. setVisible switches which of the recents section and the routes list is
 * shown.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.LifecycleCallbacks;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class RecentLocationsBinding extends PlaceSearchBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Slots 6 to 10 are found by resource id. Slots 0 to 5 are the tagged views whose tags the
        // constructor clears.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.llSearchHeader, 6);
        sViewsWithIds.put(R.id.cetSearch, 7);
        sViewsWithIds.put(R.id.divider1, 8);
        sViewsWithIds.put(R.id.divider2, 9);
        sViewsWithIds.put(R.id.rvRecentLocations, 10);
    }

    /**
     * Bit 0x1 marks the listener as changed, bit 0x2 the visible flag, and bit 0x4 requests a full
     * rebind. The value -1 keeps every bit set until invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final LinearLayout recentsLayout;
    private final View.OnClickListener clearClickListener;
    private final View.OnClickListener locationClickListener;
    private final View.OnClickListener searchClickListener;

    public RecentLocationsBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    private RecentLocationsBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusBusEditText) bindings[7]
                , (CusBusTextView) bindings[5]
                , (CusBusTextView) bindings[4]
                , (View) bindings[8]
                , (View) bindings[9]
                , (ImageView) bindings[1]
                , (LinearLayout) bindings[6]
                , (RecyclerView) bindings[2]
                , (RecyclerView) bindings[10]
        );
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        this.imageView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recentsLayout = (LinearLayout) bindings[3];
        this.recentsLayout.setTag(null);
        this.routesView.setTag(null);
        setRootTag(root);
        // Per executeBindings, id 2 goes to the subtitle, id 1 to the image and id 3 to the title.
        clearClickListener = new PositionClickListener(this, 2);
        locationClickListener = new PositionClickListener(this, 1);
        searchClickListener = new PositionClickListener(this, 3);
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
    public void setListener(LifecycleCallbacks listener) {
        // executeBindings needs no work for this change, because the three handlers look up the
        // listener only when clicked.
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 11 here and 17 in setVisible are the two ids that setVariable accepts.
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setVisible(Boolean visible) {
        this.visible = visible;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(17);
        super.requestRebind();
    }

    // position is the id given to each PositionClickListener in the constructor
    @Override
    public final void onItemClicked(int position, View view) {
        // An image click (1) calls onStop, a subtitle click (2) calls onDestroyed, and a title
        // click (3) calls onStart. Each case skips the call while no listener is set, and any
        // other position does nothing.
        switch (position) {
            case 1: {
                LifecycleCallbacks listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onStop();
                }
                break;
            }
            case 2: {
                LifecycleCallbacks listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onDestroyed();
                }
                break;
            }
            case 3: {
                LifecycleCallbacks listener = this.listener;
                boolean listenerJavaLangObjectNull = (listener) != (null);
                if (listenerJavaLangObjectNull) {
                    listener.onStart();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Boolean visible = this.visible;
        int recentsLayoutVisibility = 0;
        int routesViewVisibility = 0;

        // Example: setVisible(true) sets 0x2 and the mask 0x6 matches. notVisible is false, so
        // recentsLayout gets 0 (VISIBLE) and routesView gets 8 (GONE); setVisible(false) swaps the
        // two.
        if ((dirtyFlags & 0x6L) != 0) {
            // safeUnbox maps null to false, so an unset flag shows the routes list and hides the
            // recents section.
            boolean visibleBooleanUnboxOfVisible = ViewDataBinding.safeUnbox(visible);
            boolean notVisible = !visibleBooleanUnboxOfVisible;
            dirtyFlags |= notVisible ? 0x10L : 0x8L;
            dirtyFlags |= visibleBooleanUnboxOfVisible ? 0x40L : 0x20L;
            // exactly one of the two views is shown
            recentsLayoutVisibility = notVisible ? 8 : 0;
            routesViewVisibility = visibleBooleanUnboxOfVisible ? 8 : 0;
        }

        if ((dirtyFlags & 0x4L) != 0) {
            // The listeners are fixed objects created in the constructor, so attaching them once
            // per full rebind is enough.
            this.titleView.setOnClickListener(searchClickListener);
            this.subtitleView.setOnClickListener(clearClickListener);
            this.imageView.setOnClickListener(locationClickListener);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // Both visibilities are written in the same pass, so the recents section and the
            // routes list always reflect the same flag value after a rebind.
            this.recentsLayout.setVisibility(recentsLayoutVisibility);
            this.routesView.setVisibility(routesViewVisibility);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (11 == variableId) {
            setListener((LifecycleCallbacks) variable);
        } else if (17 == variableId) {
            setVisible((Boolean) variable);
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
