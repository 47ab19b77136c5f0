/*
 * Holds the views of the bus stop search layout, which has no data-bound values. The constructor
 * maps eight views by slot, passes seven to the base class and keeps the root RelativeLayout, then
 * requests one rebind. Because the layout declares no variables, executeBindings only clears the
 * dirty flag and setVariable accepts no id.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;

public class BusStopSearchBinding extends AbstractSearchBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 1 to 7 are located by id; slot 0 is the root layout.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.flFragment, 1);
        sViewsWithIds.put(R.id.llToolBarContainer, 2);
        sViewsWithIds.put(R.id.rlLocationSelection, 3);
        sViewsWithIds.put(R.id.ctvSearch, 4);
        sViewsWithIds.put(R.id.rlBusStopSearch, 5);
        sViewsWithIds.put(R.id.cetSearchBusStop, 6);
        sViewsWithIds.put(R.id.ibSwitchToList, 7);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;

    public BusStopSearchBinding(DataBindingComponent bindingComponent, View root) {
        // Eight slots: the root plus the seven id-mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private BusStopSearchBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.lannedor.citybus.customUi.widget.CusBusEditText) bindings[6]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[4]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageButton) bindings[7]
            , (android.widget.LinearLayout) bindings[2]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.RelativeLayout) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single bit 0x1 marks a pending rebind; hasPendingBindings reports true until
                // executeBindings clears it.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        // Nothing is bound in this layout, so a rebind only resets the flag.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns false for every id because the layout declares no variables.
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
