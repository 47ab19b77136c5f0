/*
 * Binds a FavouriteLocationCategory to a list row and reports row taps to an ItemClickListener.
 * setViewModel and setCallback record dirty bits, notify property ids 6 and 27 and request a
 * rebind. executeBindings then snapshots the bits and applies only the parts that changed. Bit 1
 * is the model, 2 the callback and 4 a full refresh. The model decides the row's visibility, its
 * title and whether the arrow shows. The row's click listener is attached once and reads the
 * current callback only when tapped.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.location.FavouriteLocationCategory;

public class RouteItemBinding2 extends AbstractRouteItemBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Holds the pending bits; the -1 start is overwritten by the constructor's invalidateAll.
     */
    private long dirtyFlags = -1L;
    private final View.OnClickListener clickListener;

    static {
        // Only views without binding tags need ids here; they take slots 3 to 5 after the root,
        // title and arrow at 0 to 2.
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.ivCategory, 4);
        sViewsWithIds.put(R.id.divider, 5);
    }

    public RouteItemBinding2(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, sIncludes, sViewsWithIds));
    }

    private RouteItemBinding2(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0,
                (RelativeLayout) bindings[0],
                (View) bindings[5],
                (ImageView) bindings[4],
                (CusBusTextView) bindings[1],
                (ImageView) bindings[2],
                (LinearLayout) bindings[3]);
        this.root.setTag((Object) null);
        this.titleText.setTag((Object) null);
        this.arrowIcon.setTag((Object) null);
        setRootTag(view);
        // Created once with this binding as its callback and id 1; executeBindings attaches it to
        // the row on a full refresh.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setViewModel(FavouriteLocationCategory viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // Bit 1 schedules the title, arrow and row visibility to be recomputed.
            this.dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setCallback(ItemClickListener callback) {
        this.callback = callback;
        synchronized (this) {
            // Bit 2 triggers no view change, since onItemClicked reads callback directly when
            // tapped.
            this.dirtyFlags |= 2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int viewType, View retView) {
        // Taps before any callback is set are ignored.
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
        int arrowVisibility;
        synchronized (this) {
            // The flags are read and zeroed together under the lock, so bits set during the pass
            // wait for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }
        FavouriteLocationCategory favouriteLocationCategory = this.viewModel;
        boolean isHide = false;
        boolean isSelected = false;
        String categoryName = null;
        titleVisibility = 0;
        arrowVisibility = 0;
        // Mask 5 selects a model change (1) or a full refresh (4).
        if ((dirtyFlags & 5L) != 0) {
            if (favouriteLocationCategory != null) {
                isSelected = favouriteLocationCategory.isSelected();
                categoryName = favouriteLocationCategory.getCategoryName();
            }
            // A null model hides the whole row. isSelected stays false, so the arrow is also
            // computed as hidden.
            isHide = favouriteLocationCategory == null;
            if ((dirtyFlags & 5L) != 0) {
                dirtyFlags |= isHide ? 64L : 32L;
            }
            if ((dirtyFlags & 5L) != 0) {
                dirtyFlags |= isSelected ? 16L : 8L;
            }
            // 8 is View.GONE and 0 is View.VISIBLE. For example, a null model gives GONE, so the
            // row takes no space in the list.
            titleVisibility = isHide ? 8 : 0;
            // 4 is View.INVISIBLE. An unselected category keeps the arrow's space but hides it, so
            // titles stay aligned; a selected one gets VISIBLE, 0.
            arrowVisibility = isSelected ? 0 : 4;
        }
        // The click listener is set only on a full refresh, because the listener object never
        // changes.
        if ((dirtyFlags & 4L) != 0) {
            this.root.setOnClickListener(this.clickListener);
        }
        if ((dirtyFlags & 5L) != 0) {
            // Despite its name, titleVisibility is applied to the whole row container.
            this.root.setVisibility(titleVisibility);
            TextViewBindingAdapter.setText(this.titleText, categoryName);
            this.arrowIcon.setVisibility(arrowVisibility);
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
            // Setting exactly 4 makes the next pass apply the listener, and 4&5 also redraws the
            // model-driven views.
            this.dirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Dispatches the framework's variable ids to the typed setters; unknown ids return false.
        if (6 == variableId) {
            setViewModel((FavouriteLocationCategory) variable);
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
