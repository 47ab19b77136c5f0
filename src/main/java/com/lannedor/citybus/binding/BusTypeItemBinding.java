/*
 * Binds one route-badge menu row, in which a RouteBadge set through setMenuModel or variable id 6
 * decides only whether the root LinearLayout is shown. The three child views are mapped into slots
 * 1 to 3 and handed to the base class, and executeBindings never writes to them. Setters and
 * invalidateAll mark bits in mDirtyFlags and request a rebind, and executeBindings consumes those
 * bits under the lock.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteBadge;

public class BusTypeItemBinding extends MenuItemBindingBase  {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.itemType, 1);
        sViewsWithIds.put(R.id.itemDescription, 2);
        sViewsWithIds.put(R.id.itemArrow, 3);
    }
    private final LinearLayout rootLayout;

    public BusTypeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // An array of size 4 holds the root in slot 0 plus the three ids listed above. The private
        // constructor casts slots 3, 2 and 1, in that order, for the base.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private BusTypeItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (CusBusTextView) bindings[2]
            , (AppCompatImageView) bindings[1]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit, and the constructor's call replaces the initial
                // all-ones value with it.
                mDirtyFlags = 0x2L;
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
    public void setMenuModel(RouteBadge MenuModel) {
        // The badge is stored before the dirty bit is set, so the next pass reads this badge.
        this.menuModel = MenuModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a concurrent setMenuModel keeps its
        // bit for the following pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        RouteBadge menuModel = this.menuModel;

        int menuModelVisibilityIntGone = 0;
        boolean menuModelIsNull = false;

        // The null test runs only when the badge bit 0x1 or the invalidate-all bit 0x2 is set. For
        // example, flags of 0x1 with a null badge give GONE, and with a badge present give
        // VISIBLE.
        if ((dirtyFlags & 0x3L) != 0) {
            menuModelIsNull = (menuModel) == (null);
            if(menuModelIsNull) {
                    dirtyFlags |= 0x8L;
            }
            else {
                    dirtyFlags |= 0x4L;
            }
            menuModelVisibilityIntGone = ((menuModelIsNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        if ((dirtyFlags & 0x3L) != 0) {
                this.rootLayout.setVisibility(menuModelVisibilityIntGone);
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): menuModel
        flag 1 (0x2L): invalidate all
        flag 2 (0x4L): menuModel == null ? android.view.View.GONE : android.view.View.VISIBLE
        flag 3 (0x8L): menuModel == null ? android.view.View.GONE : android.view.View.VISIBLE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 6 is the only variable; any other id returns false. A value that is not a RouteBadge
        // throws ClassCastException.
        if (6 == variableId) {
            setMenuModel((RouteBadge) variable);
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
