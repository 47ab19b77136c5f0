/*
 * Binds one nullable done flag to a toolbar layout. setDone stores the flag in the
 * ToolbarBaseBinding field, marks bit 0x1 and requests a rebind, and executeBindings then shows or
 * hides the icon, the body layout and the title together. The constructor maps seven views, passes
 * five of them to ToolbarBaseBinding and keeps the two relative layouts itself. Bit 0x2 from
 * invalidateAll forces the first pass.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;

public class DoneToolbarBinding extends ToolbarBaseBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Slots 4 to 6 hold id-only views; slots 0 to 3 hold the views that take bound values or
        // are kept as fields.
        sViewsWithIds.put(R.id.toolbar, 4);
        sViewsWithIds.put(R.id.ivBack, 5);
        sViewsWithIds.put(R.id.btnDone, 6);
    }

    // views
    @Nullable
    private final android.widget.RelativeLayout headerLayout;
    @Nullable
    private final android.widget.RelativeLayout bodyLayout;
    // runtime
    private long mDirtyFlags = -1L;

    public DoneToolbarBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private DoneToolbarBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the ToolbarBaseBinding constructor order: done button, back button,
        // icon, toolbar layout, title.
        super(bindingComponent, root, 0, (com.lannedor.citybus.customUi.widget.CustomFontButton) bindings[6], (android.widget.ImageButton) bindings[5], (androidx.appcompat.widget.AppCompatImageView) bindings[2], (android.widget.RelativeLayout) bindings[4], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[3]);
        this.ivIcon.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.bodyLayout = (android.widget.RelativeLayout) bindings[1];
        this.bodyLayout.setTag(null);
        this.tvTitle.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Id 16 is the id that setVariable maps to this setter.
     */
    @Override
    public void setDone(@Nullable Boolean Done) {
        this.mDone = Done;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean done = this.mDone;


        boolean androidxDatabindingViewDataBindingSafeUnboxDone = false;
        int androidxDatabindingViewDataBindingSafeUnboxDoneViewINVISIBLEViewVISIBLE = 0;

        // Mask 0x3 is the done bit or the full-refresh bit. safeUnbox maps null to false. Example:
        // done true gives INVISIBLE, which keeps the views' space, while false or null gives
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {

            // read androidx.databinding.ViewDataBinding.safeUnbox(done)
            androidxDatabindingViewDataBindingSafeUnboxDone = androidx.databinding.ViewDataBinding.safeUnbox(done);
            // read androidx.databinding.ViewDataBinding.safeUnbox(done) ? View.INVISIBLE : View.VISIBLE
            androidxDatabindingViewDataBindingSafeUnboxDoneViewINVISIBLEViewVISIBLE = ((androidxDatabindingViewDataBindingSafeUnboxDone) ? (android.view.View.INVISIBLE) : (View.VISIBLE));
            if ((dirtyFlags & 0x3L) != 0) {
                if (androidxDatabindingViewDataBindingSafeUnboxDone) {
                    dirtyFlags |= 0x8L;
                } else {
                    dirtyFlags |= 0x4L;
                }
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {

            // All three views take the same visibility value, so they are always hidden and shown
            // as a unit.
            this.ivIcon.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDoneViewINVISIBLEViewVISIBLE);
            this.bodyLayout.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDoneViewINVISIBLEViewVISIBLE);
            this.tvTitle.setVisibility(androidxDatabindingViewDataBindingSafeUnboxDoneViewINVISIBLEViewVISIBLE);
        }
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

    /**
     * Assigning 0x2 is enough, because the only mask tested in executeBindings includes it.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): done
        flag 1 (0x2L): null
        flag 2 (0x4L): done ? View.INVISIBLE : View.VISIBLE
        flag 3 (0x8L): done ? View.INVISIBLE : View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // A value that is not a Boolean throws ClassCastException; any other id returns false.
        if (16 == variableId) {
            setDone((Boolean) variable);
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
