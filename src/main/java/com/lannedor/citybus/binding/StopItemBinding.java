/*
 * Binds a stop row whose only variable is an ItemClickListener. The constructor maps seven slots,
 * builds a PositionClickListener with this binding as its ItemClickCallback and invalidates; the
 * first executeBindings attaches that listener to the inner LinearLayout. onItemClicked reads
 * clickHandler at click time and calls onClick, so swapping handlers needs no view update.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class StopItemBinding extends StopItemBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        sViewsWithIds.put(R.id.ivItemIcon, 2);
        sViewsWithIds.put(R.id.ctvStopName, 3);
        sViewsWithIds.put(R.id.divider1, 4);
        sViewsWithIds.put(R.id.rvBusNumbers, 5);
        sViewsWithIds.put(R.id.tvNoRoutes, 6);
    }

    private long mDirtyFlags = -1L;
    /**
     * Slot 1, a LinearLayout under the FrameLayout root rather than the root itself; it is the
     * view that receives the click listener.
     */
    private final LinearLayout mRoot;
    private final View.OnClickListener mCallback;

    public StopItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private StopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 0 is the FrameLayout root, passed as rootLayout; the RecyclerView in slot 5 and the
        // label in slot 6 go to the superclass as routeList and noRoute.
        super(bindingComponent, root, 0, (FrameLayout) bindings[0],
                (CusBusTextView) bindings[3], (View) bindings[4], (ImageView) bindings[2],
                (RecyclerView) bindings[5], (CusBusTextView) bindings[6]);

        this.rootLayout.setTag(null);
        this.mRoot = (LinearLayout) bindings[1];
        this.mRoot.setTag(null);
        setRootTag(root);
        this.mCallback = new PositionClickListener(this, 1);

        invalidateAll();
    }

    @Override
    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        ItemClickListener mClickHandler = this.clickHandler;
        boolean flag = mClickHandler != null;

        if (flag) {
            mClickHandler.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        // Only bit 4 from invalidateAll attaches the listener: construction gives 4 & 4 = 4 and
        // attaches it, while setClickHandler's bit gives 1 & 4 = 0 and leaves the views alone.
        if ((dirtyFlags & 4) != 0) {
            this.mRoot.setOnClickListener(this.mCallback);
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
            mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 27 is the click handler, the id setClickHandler notifies; other ids return false.
        if (27 == variableId) {
            setClickHandler((ItemClickListener) variable);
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
