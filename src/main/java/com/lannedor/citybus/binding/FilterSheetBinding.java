/*
 * Binds four Double filter values of a bottom sheet to four text views, each through
 * BSBinding.setPrice. Each setter stores its value in a FilterSheetBindingBase field, sets one bit
 * in dirtyFlags, notifies the property id and requests a rebind. executeBindings then rewrites
 * only the text views whose own bit, or the full-refresh bit, is set. The other sheet views (seek
 * bars, buttons, type images) are only looked up and handed to the base class.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.BSBinding;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.customUi.widget.DynamicSeekBarView;

public class FilterSheetBinding extends FilterSheetBindingBase {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // Maps layout ids to slots 5 to 16 of the bindings array. Slots 0 to 4 hold the root and
        // the four bound text views, which is why mapBindings is given 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivClose, 5);
        sViewsWithIds.put(R.id.llWalkLessThan, 6);
        sViewsWithIds.put(R.id.cusSeekBarWalkIn, 7);
        sViewsWithIds.put(R.id.cusSeekBarArrivesIn, 8);
        sViewsWithIds.put(R.id.ibAllBus, 9);
        sViewsWithIds.put(R.id.ibSingleDecker, 10);
        sViewsWithIds.put(R.id.ibDoubleDecker, 11);
        sViewsWithIds.put(R.id.ctvAll, 12);
        sViewsWithIds.put(R.id.ctvSingle, 13);
        sViewsWithIds.put(R.id.ctvDouble, 14);
        sViewsWithIds.put(R.id.btnReset, 15);
        sViewsWithIds.put(R.id.btnApply, 16);
    }

    /**
     * Pending bits: 0x1 walkInTime, 0x4 arrivesInTime, 0x20 walk limit, 0x40 walkLessThan and 0x80
     * full refresh.
     */
    private long dirtyFlags = -1;

    private final CusBusTextView walkLessThanText;
    private final CusBusTextView walkInText;
    private final CusBusTextView arrivesInText;
    private final CusBusTextView arrivesInLimitText;

    public FilterSheetBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private FilterSheetBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CustomFontButton) bindings[16]
                , (CustomFontButton) bindings[15]
                , (CusBusTextView) bindings[12]
                , (CusBusTextView) bindings[14]
                , (CusBusTextView) bindings[13]
                , (DynamicSeekBarView) bindings[8]
                , (DynamicSeekBarView) bindings[7]
                , (ImageButton) bindings[9]
                , (ImageButton) bindings[11]
                , (ImageButton) bindings[10]
                , (ImageView) bindings[5]
                , (LinearLayout) bindings[0]
                , (LinearLayout) bindings[6]
        );
        // Clears the tags on the root and the four bound views. setRootTag then links the root
        // back to this binding.
        this.rootLayout.setTag(null);
        this.walkLessThanText = (CusBusTextView) bindings[1];
        this.walkLessThanText.setTag(null);
        this.walkInText = (CusBusTextView) bindings[2];
        this.walkInText.setTag(null);
        this.arrivesInText = (CusBusTextView) bindings[3];
        this.arrivesInText.setTag(null);
        this.arrivesInLimitText = (CusBusTextView) bindings[4];
        this.arrivesInLimitText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setSingleDeckerCount(Integer singleDeckerCount) {
    }

    @Override
    public void setWalkLimit(Double walkLimit) {
        // The walk limit is kept in arrivesInLimit, which is the field getWalkLimit reads. It is
        // shown in arrivesInLimitText.
        this.arrivesInLimit = walkLimit;
        synchronized (this) {
            dirtyFlags |= 0x20;
        }
        notifyPropertyChanged(28);
        super.requestRebind();
    }

    @Override
    public void setWalkInTime(Double walkInTime) {
        this.walkInTime = walkInTime;
        synchronized (this) {
            dirtyFlags |= 0x1;
        }
        notifyPropertyChanged(29);
        super.requestRebind();
    }

    @Override
    public void setArrivesInTime(Double arrivesInTime) {
        this.arrivesInTime = arrivesInTime;
        synchronized (this) {
            dirtyFlags |= 0x4;
        }
        notifyPropertyChanged(30);
        super.requestRebind();
    }

    @Override
    public void setWalkLessThan(Double walkLessThan) {
        this.walkLessThan = walkLessThan;
        synchronized (this) {
            dirtyFlags |= 0x40;
        }
        notifyPropertyChanged(31);
        super.requestRebind();
    }

    @Override
    public void setDoubleDeckerCount(Integer doubleDeckerCount) {
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a value set while this pass runs
            // stays flagged for the next one.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        Double walkInTime = this.walkInTime;
        Double arrivesInTime = this.arrivesInTime;
        Double walkLimit = this.arrivesInLimit;
        Double walkLessThan = this.walkLessThan;

        // Each mask pairs one value's bit with 0x80. Example: after setWalkInTime(5.0) alone, the
        // copy is 0x1, so only the 0x81 mask matches and only walkInText changes. After
        // invalidateAll, all four masks match.
        if ((dirtyFlags & 0xc0L) != 0) {
            // A null value is passed through unchanged, and BSBinding.setPrice decides how it is
            // shown.
            BSBinding.setPrice(this.walkLessThanText, walkLessThan);
        }
        if ((dirtyFlags & 0x81L) != 0) {
            BSBinding.setPrice(this.walkInText, walkInTime);
        }
        if ((dirtyFlags & 0x84L) != 0) {
            BSBinding.setPrice(this.arrivesInText, arrivesInTime);
        }
        if ((dirtyFlags & 0xa0L) != 0) {
            BSBinding.setPrice(this.arrivesInLimitText, walkLimit);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // The flags are assigned, not OR-ed, because 0x80 is in every mask that
            // executeBindings tests.
            dirtyFlags = 0x80;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each id matches the one its setter passes to notifyPropertyChanged. The cast throws
        // ClassCastException if the variable is not a Double, and unknown ids return false.
        if (28 == variableId) {
            setWalkLimit((Double) variable);
        } else if (29 == variableId) {
            setWalkInTime((Double) variable);
        } else if (30 == variableId) {
            setArrivesInTime((Double) variable);
        } else if (31 == variableId) {
            setWalkLessThan((Double) variable);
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
