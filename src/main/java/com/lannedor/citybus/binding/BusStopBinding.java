/*
 * Binds three values to a bus stop layout: a NearByBusDetails presenter, a destination text string
 * and a checked flag. Each setter stores its value, sets one bit in mDirtyFlags under the object
 * lock and requests a rebind. executeBindings later copies and clears those bits and updates only
 * the views whose inputs changed. Bit 0x1 is the text, 0x2 the presenter, 0x4 the checked flag and
 * 0x8 a full refresh set by invalidateAll, so every view group is tested against its own bit
 * combined with 0x8.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.model.NearByBusDetails;

public class BusStopBinding extends CommonLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the id-only views to fixed slots 11 to 17 of the mapBindings array; slots 0 to 10 hold
     * the views that receive bound values.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(R.id.llScroller, 11);
        sViewsWithIds.put(R.id.llBusStopHeader, 12);
        sViewsWithIds.put(R.id.ivType, 13);
        sViewsWithIds.put(R.id.ctvRideStatus, 14);
        sViewsWithIds.put(R.id.ctvEta, 15);
        sViewsWithIds.put(R.id.ivBackButton, 16);
        sViewsWithIds.put(R.id.tvTitle, 17);
    }

    // views
    @Nullable
    private final android.widget.RelativeLayout headerLayout;
    @Nullable
    private final android.widget.RelativeLayout scrollerLayout;
    // runtime
    private long mDirtyFlags = -1L;
    @Nullable
    private final com.lannedor.citybus.customUi.widget.CusBusTextView destinationText;
    @Nullable
    private final android.widget.ImageView startIcon;
    @Nullable
    private final android.widget.ImageView endIcon;
    @Nullable
    private final android.view.View dividerView;

    /**
     * Scans the inflated root once into an 18-entry array, one slot for each index 0 to 17, and
     * hands it to the private constructor.
     */
    public BusStopBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, sViewsWithIds));
    }

    /**
     * Casts each slot to its widget type in the order the CommonLayoutBinding constructor expects;
     * a slot holding a different widget type fails here with ClassCastException.
     */
    private BusStopBinding(@Nullable DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[6], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[3], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[15], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[14], (android.widget.ImageView) bindings[16], (androidx.appcompat.widget.AppCompatImageView) bindings[13], (android.widget.LinearLayout) bindings[12], (android.widget.LinearLayout) bindings[2], (android.widget.LinearLayout) bindings[5], (android.widget.LinearLayout) bindings[11], (androidx.recyclerview.widget.RecyclerView) bindings[10], (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[17]);
        // The superclass views are already assigned by the super call, so their tags can be
        // cleared before this class's own fields are set.
        this.tvTitle.setTag(null);
        this.tvSubtitle.setTag(null);
        this.llSecond.setTag(null);
        this.llThird.setTag(null);
        this.headerLayout = (android.widget.RelativeLayout) bindings[0];
        this.headerLayout.setTag(null);
        this.scrollerLayout = (android.widget.RelativeLayout) bindings[1];
        this.scrollerLayout.setTag(null);
        this.destinationText = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[4];
        this.destinationText.setTag(null);
        this.startIcon = (android.widget.ImageView) bindings[7];
        this.startIcon.setTag(null);
        this.endIcon = (android.widget.ImageView) bindings[8];
        this.endIcon.setTag(null);
        this.dividerView = (android.view.View) bindings[9];
        this.dividerView.setTag(null);
        this.rvItems.setTag(null);
        setRootTag(root);
        // Replaces the initial all-ones flag value with just 0x8, so the first executeBindings
        // runs every group of view updates even if no setter has been called.
        invalidateAll();
    }

    /**
     * Stores the presenter and marks bit 0x2; id 6 is the same id that setVariable routes here.
     */
    @Override
    public void setPresenter(@Nullable com.lannedor.citybus.model.NearByBusDetails Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    /**
     * Bit 0x1 feeds only the destination text, so a text change leaves the presenter-driven views
     * untouched.
     */
    @Override
    public void setText(@Nullable java.lang.String Text) {
        this.mText = Text;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    public void setChecked(@androidx.annotation.Nullable java.lang.Boolean Checked) {
        this.mChecked = Checked;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    /**
     * Snapshots and zeroes the dirty bits under the lock first, so a setter that runs while views
     * are being updated sets fresh bits for another pass instead of being lost.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each variable is read once into a local so a pass uses one consistent set of values. The
        // destination string is built only under mask 0x9 (text or full refresh): the R.string.to
        // resource, a space, then text.
        java.lang.String text = this.mText;
        NearByBusDetails presenter = this.mPresenter;
        java.lang.Boolean checked = this.mChecked;
        // read destinationText.getResources().getString(R.string.to) + " " + text
        java.lang.String destinationTextString = ((dirtyFlags & 0x9L) != 0) ? (destinationText.getResources().getString(R.string.to) + " " + text) : (null);


        boolean presenterNull = false;
        boolean presenterServiceNoNull = false;
        boolean safeUnboxPresenterTxtWifi = false;
        boolean safeUnboxPresenterTxtUsb = false;
        boolean safeUnboxChecked = false;
        java.lang.Boolean presenterTxtWifi = null;
        java.lang.Boolean presenterTxtUsb = null;
        java.lang.String presenterVehicleNo = null;
        java.lang.String presenterServiceNo = null;
        int presenterNullViewGONEViewVISIBLE = 0;
        int presenterServiceNoNullViewINVISIBLEViewVISIBLE = 0;
        int safeUnboxPresenterTxtWifiViewVISIBLEViewGONE = 0;
        int safeUnboxPresenterTxtUsbViewVISIBLEViewGONE = 0;
        int safeUnboxCheckedViewINVISIBLEViewVISIBLE = 0;

        // Mask 0xa is the presenter bit or the full-refresh bit. With a null presenter every
        // getter is skipped, so the route name, vehicle number and both availability values stay
        // null.
        if ((dirtyFlags & 0xaL) != 0) {


            if (presenter != null) {
                presenterTxtWifi = presenter.getWiFiAvailable();
                // Objects.toString with a null default keeps a missing vehicle reference null
                // instead of turning it into a string.
                presenterVehicleNo = java.util.Objects.toString(presenter.getVehicleRefId(), null);
                presenterServiceNo = presenter.getRouteName();
                presenterTxtUsb = presenter.getUSBAvailable();
            }


            presenterNull = (presenter) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (presenterNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
            // safeUnbox turns a null Boolean into false, so an unknown Wi-Fi or USB value hides
            // its icon in the same way false does.
            safeUnboxPresenterTxtWifi = ViewDataBinding.safeUnbox(presenterTxtWifi);
            // A missing route name makes tvTitle INVISIBLE, which keeps its space in the layout,
            // while a missing presenter makes the other groups GONE.
            presenterServiceNoNull = (presenterServiceNo) == (null);
            safeUnboxPresenterTxtUsb = ViewDataBinding.safeUnbox(presenterTxtUsb);
            // Example: a null presenter gives GONE for llSecond, llThird, dividerView and rvItems;
            // a non-null presenter gives VISIBLE even when all of its getters return null.
            presenterNullViewGONEViewVISIBLE = (presenterNull) ? (View.GONE) : (View.VISIBLE);
            if ((dirtyFlags & 0xaL) != 0) {
                if (presenterServiceNoNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            presenterServiceNoNullViewINVISIBLEViewVISIBLE = (presenterServiceNoNull) ? (View.INVISIBLE) : (View.VISIBLE);
            if ((dirtyFlags & 0xaL) != 0) {
                if (safeUnboxPresenterTxtWifi) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if (safeUnboxPresenterTxtUsb) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            // Example: getWiFiAvailable() true and getUSBAvailable() null give startIcon VISIBLE
            // and endIcon GONE.
            safeUnboxPresenterTxtWifiViewVISIBLEViewGONE = (safeUnboxPresenterTxtWifi) ? (View.VISIBLE) : (View.GONE);
            safeUnboxPresenterTxtUsbViewVISIBLEViewGONE = (safeUnboxPresenterTxtUsb) ? (View.VISIBLE) : (View.GONE);
        }
        if ((dirtyFlags & 0xcL) != 0) {


            safeUnboxChecked = ViewDataBinding.safeUnbox(checked);
            if ((dirtyFlags & 0xcL) != 0) {
                if (safeUnboxChecked) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // Mask 0xc is the checked bit or the full-refresh bit. Example: checked true makes the
            // scroller INVISIBLE; false or null leaves it VISIBLE.
            safeUnboxCheckedViewINVISIBLEViewVISIBLE = (safeUnboxChecked) ? (View.INVISIBLE) : (View.VISIBLE);
        }
        // Each group of view writes uses the same mask as the code that computed its values, so no
        // view is ever set from an unassigned default local.
        if ((dirtyFlags & 0xaL) != 0) {

            TextViewBindingAdapter.setText(this.tvTitle, presenterServiceNo);
            this.tvTitle.setVisibility(presenterServiceNoNullViewINVISIBLEViewVISIBLE);
            TextViewBindingAdapter.setText(this.tvSubtitle, presenterVehicleNo);
            this.llSecond.setVisibility(presenterNullViewGONEViewVISIBLE);
            this.llThird.setVisibility(presenterNullViewGONEViewVISIBLE);
            this.startIcon.setVisibility(safeUnboxPresenterTxtWifiViewVISIBLEViewGONE);
            this.endIcon.setVisibility(safeUnboxPresenterTxtUsbViewVISIBLEViewGONE);
            this.dividerView.setVisibility(presenterNullViewGONEViewVISIBLE);
            this.rvItems.setVisibility(presenterNullViewGONEViewVISIBLE);
        }
        if ((dirtyFlags & 0xcL) != 0) {

            this.scrollerLayout.setVisibility(safeUnboxCheckedViewINVISIBLEViewVISIBLE);
        }
        if ((dirtyFlags & 0x9L) != 0) {

            TextViewBindingAdapter.setText(this.destinationText, destinationTextString);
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
     * Assigns instead of ORing, because bit 0x8 is part of every mask and so selects every group.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }
    /* flag mapping
        flag 0 (0x1L): text
        flag 1 (0x2L): presenter
        flag 2 (0x4L): checked
        flag 3 (0x8L): null
        flag 4 (0x10L): presenter.getUSBAvailable() ? View.VISIBLE : View.GONE
        flag 5 (0x20L): presenter.getUSBAvailable() ? View.VISIBLE : View.GONE
        flag 6 (0x40L): presenter.getRouteName() == null ? View.INVISIBLE : View.VISIBLE
        flag 7 (0x80L): presenter.getRouteName() == null ? View.INVISIBLE : View.VISIBLE
        flag 8 (0x100L): presenter == null ? View.GONE : View.VISIBLE
        flag 9 (0x200L): presenter == null ? View.GONE : View.VISIBLE
        flag 10 (0x400L): checked ? View.INVISIBLE : View.VISIBLE
        flag 11 (0x800L): checked ? View.INVISIBLE : View.VISIBLE
        flag 12 (0x1000L): presenter.getWiFiAvailable() ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): presenter.getWiFiAvailable() ? View.VISIBLE : View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Routes a generic id to its typed setter. A value of the wrong type throws
        // ClassCastException, and an unknown id returns false with nothing changed.
        if (6 == variableId) {
            setPresenter((com.lannedor.citybus.model.NearByBusDetails) variable);
        } else if (7 == variableId) {
            setText((java.lang.String) variable);
        } else if (16 == variableId) {
            setChecked((java.lang.Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    /**
     * Always false, because the super constructor is given zero observable local fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
