/*
 * Binds one bus stop row. It resolves the row's views from the inflated layout, and on each rebind
 * it copies the stop name and arrival text into the two text views and shows or hides the arrival
 * row. Its state is a dirty-flag word guarded by the instance lock: setStop and invalidateAll set
 * bits and request a rebind, executeBindings takes the bits and clears them, and
 * hasPendingBindings reports whether any bit is still set.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.BusStopsDetailsForBus;

public class BusStopItemBinding extends BusStopItemBaseBinding {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;

    static {
        sIncludes = null;
        // Maps view ids to slots in the bindings array, with slot 0 as the root. Slots 1 to 3 are
        // absent here, so mapBindings fills them from the views' binding tags.
        sViewIds = new SparseIntArray();
        sViewIds.put(R.id.rlContent, 4);
        sViewIds.put(R.id.viewDivider, 5);
        sViewIds.put(R.id.viewDividerForLastItem, 6);
        sViewIds.put(R.id.viewDividerBusCovered, 7);
        sViewIds.put(R.id.viewCurrentStop, 8);
        sViewIds.put(R.id.ivBusLocation, 9);
        sViewIds.put(R.id.viewDividerGap, 10);
    }

    private final RelativeLayout rootLayout;

    private long dirtyFlags;

    public BusStopItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewIds));
    }

    private BusStopItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order differs from parameter order: slot 3 is the stop name, 2 the arrival time, 1
        // the arrival row and 4 the content layout.
        super(bindingComponent, root, 0, (CusBusTextView) bindings[3], (CusBusTextView) bindings[2]
                , (ImageView) bindings[9], (LinearLayout) bindings[1], (ConstraintLayout) bindings[4]
                , (View) bindings[8], (View) bindings[5], (View) bindings[7], (View) bindings[6], (View) bindings[10]);
        dirtyFlags = -1L;
        tvStopName.setTag(null);
        tvArrivalTime.setTag(null);
        llArrival.setTag(null);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with bit 2 and schedules the first executeBindings, so a new row
        // is bound even if setStop is never called.
        invalidateAll();
    }

    @Override
    public void setStop(BusStopsDetailsForBus stopInfo) {
        this.stopInfo = stopInfo;
        synchronized (this) {
            // Bit 1 marks the stop as changed. The lock keeps this OR from racing with
            // executeBindings clearing the word; the same id 6 is used here and in setVariable.
            dirtyFlags |= 1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            // Copies the flags and clears them in one locked step. A setStop that arrives during
            // binding therefore sets bit 1 again and triggers another pass.
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        BusStopsDetailsForBus stopInfo = this.stopInfo;
        boolean stopInfoNull = false;

        String stopInfoGetArrivalDisplay = null;
        String stopInfoGetStopName = null;
        int visibilityInt = 0;
        // Mask 3 covers both the stop bit and the invalidate bit. Example: setStop(null) leaves
        // the flags at 1, so both texts are set to null and the row gets 8, View.GONE. A non-null
        // stop gives 0, View.VISIBLE.
        if ((dirtyFlagsLocal & 3L) != 0) {
            if (stopInfo != null) {
                stopInfoGetArrivalDisplay = stopInfo.getArrivalDisplay();
                stopInfoGetStopName = stopInfo.getStopName();
            }
            stopInfoNull = stopInfo == null;
            if ((dirtyFlagsLocal & 3L) != 0) {
                if (stopInfoNull) {
                    dirtyFlagsLocal |= 8L;
                } else {
                    dirtyFlagsLocal |= 4L;
                }
            }
            // the arrival row is hidden when there is no stop
            visibilityInt = stopInfoNull ? 8 : 0;
        }


        if ((dirtyFlagsLocal & 3L) != 0) {
            TextViewBindingAdapter.setText(this.tvStopName, stopInfoGetStopName);
            TextViewBindingAdapter.setText(this.tvArrivalTime, stopInfoGetArrivalDisplay);
            this.llArrival.setVisibility(visibilityInt);
        }


    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setStop((BusStopsDetailsForBus) variable);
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
