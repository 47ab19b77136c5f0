/*
 * Binds one nearby-ride row from three inputs: a ride, a destination string and a click handler.
 * Each input has its own bit in mDirtyFlags, next to the invalidate-all bit 0x8. executeBindings
 * takes and clears the bits, then updates only the views tied to the changed inputs. The ride
 * drives the row and footer visibility, two texts and the USB and Wi-Fi icons; the destination
 * drives the ETA text; and the click listener is attached only on invalidate all. Taps go through
 * a PositionClickListener to onItemClicked, which reads the current handler at tap time.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusDetails;

public class RideItemBindingImpl extends RideItemBinding2 implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes =
            null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivType, 7);
        sViewsWithIds.put(R.id.llFotterContent, 8);
        sViewsWithIds.put(R.id.ctvRideStatus, 9);
        sViewsWithIds.put(R.id.ctvEta, 10);
    }
    private final CusBusTextView textEta;
    private final ImageView usbIcon;
    private final ImageView wifiIcon;
    private final android.view.View.OnClickListener rootClickListener;

    public RideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots are used: the root in 0, slots 1 to 6 cast in the constructor, and the four
        // ids listed above in 7 to 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private RideItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (RelativeLayout) bindings[0]
            , (CusBusTextView) bindings[4]
            , (CusBusTextView) bindings[2]
            , (CusBusTextView) bindings[10]
            , (CusBusTextView) bindings[9]
            , (AppCompatImageView) bindings[7]
            , (LinearLayout) bindings[1]
            , (LinearLayout) bindings[8]
            );
        // The base stores the root and its other views first, so their tags are cleared through
        // its fields. Slots 3, 5 and 6 are kept only in this class.
        this.rootLayout.setTag(null);
        this.textRouteName.setTag(null);
        this.textDestination.setTag(null);
        this.footerLayout.setTag(null);
        this.textEta = (CusBusTextView) bindings[3];
        this.textEta.setTag(null);
        this.usbIcon = (ImageView) bindings[5];
        this.usbIcon.setTag(null);
        this.wifiIcon = (ImageView) bindings[6];
        this.wifiIcon.setTag(null);
        setRootTag(root);
        // The listener is created before invalidateAll so the first pass has one to attach.
        rootClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 is set here. Every guarded block in executeBindings includes 0x8 in its
                // mask (0xa, 0x9 and 0x8), so the first pass writes every view.
                mDirtyFlags = 0x8L;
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
    public void setRide(NearByBusDetails Ride) {
        this.ride = Ride;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Ids 6, 7 and 27 match the ones that setVariable routes to the three setters.
        notifyPropertyChanged(6);
        super.requestRebind();
    }
    @Override
    public void setDestination(java.lang.String destination) {
        this.destination = destination;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(ItemClickListener ClickHandler) {
        this.clickHandler = ClickHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        // The flags are copied and cleared under the lock, so a setter racing this pass keeps its
        // bit for the next one.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String destination = this.destination;
        NearByBusDetails ride = this.ride;
        java.lang.String textEtaAndroidStringTo = null;
        int usbIconVisibility = 0;
        java.lang.String rideGetServiceType = null;
        java.lang.Boolean rideGetUSBAvailable = null;
        int wifiIconVisibility = 0;
        int rootLayoutVisibilityIntGONEIntVISIBLE = 0;
        boolean rideJavaLangObjectNull = false;
        java.lang.String rideGetRouteName = null;
        boolean rideGetServiceTypeJavaLangObjectNull = false;
        int textRouteNameVisibility = 0;
        java.lang.Boolean rideGetWiFiAvailable = null;
        boolean rideGetUSBAvailableBooleanTrue = false;
        boolean rideGetWiFiAvailableBooleanTrue = false;

        // Mask 0xa is the ride bit 0x2 plus invalidate all 0x8, so a change to the destination or
        // the handler alone skips this block.
        if ((dirtyFlags & 0xaL) != 0) {
            // With a null ride, the four getters are skipped and their results stay null.
            if (ride != null) {
                rideGetUSBAvailable = ride.getUSBAvailable();
                rideGetRouteName = ride.getRouteName();
                rideGetServiceType = ride.getServiceType();
                rideGetWiFiAvailable = ride.getWiFiAvailable();
            }

            rideJavaLangObjectNull = (ride) == (null);
            if((dirtyFlags & 0xaL) != 0) {
                if(rideJavaLangObjectNull) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // The service type is tested because it is the text that textRouteName shows further
            // down.
            rideGetServiceTypeJavaLangObjectNull = (rideGetServiceType) == (null);
            if ((dirtyFlags & 0xaL) != 0) {
                if (rideGetServiceTypeJavaLangObjectNull) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
            rootLayoutVisibilityIntGONEIntVISIBLE = ((rideJavaLangObjectNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
            // a missing service type keeps the route name's space
            textRouteNameVisibility = ((rideGetServiceTypeJavaLangObjectNull) ? (android.view.View.INVISIBLE) : (android.view.View.VISIBLE));
            // safeUnbox turns a null Boolean into false, so a ride without USB or Wi-Fi data hides
            // that icon.
            rideGetUSBAvailableBooleanTrue = ViewDataBinding.safeUnbox(rideGetUSBAvailable);
            rideGetWiFiAvailableBooleanTrue = ViewDataBinding.safeUnbox(rideGetWiFiAvailable);
            if ((dirtyFlags & 0xaL) != 0) {
                if(rideGetUSBAvailableBooleanTrue) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }
            if ((dirtyFlags & 0xaL) != 0) {
                if(rideGetWiFiAvailableBooleanTrue) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }
        }
        // Mask 0x9 is the destination bit 0x1 plus invalidate all. For example, a destination of
        // Harbour gives the R.string.to text, then a space, then Harbour. String concatenation
        // turns a null destination into the text null.
        if ((dirtyFlags & 0x9L) != 0) {
            textEtaAndroidStringTo = textEta.getResources().getString(R.string.to) + " " + destination;
        }
        if ((dirtyFlags & 0xaL) != 0) {
            usbIconVisibility = ((rideGetUSBAvailableBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            wifiIconVisibility = ((rideGetWiFiAvailableBooleanTrue) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // The listener is attached only on invalidate all. Because it reads the handler at tap
        // time, setClickHandler needs no re-attachment.
        if ((dirtyFlags & 0x8L) != 0) {
            this.rootLayout.setOnClickListener(rootClickListener);
        }
        if ((dirtyFlags & 0xaL) != 0) {
            // The row and the footer share one visibility: GONE for a null ride and VISIBLE
            // otherwise.
            this.rootLayout.setVisibility(rootLayoutVisibilityIntGONEIntVISIBLE);
            // textRouteName shows the service type and textDestination shows the route name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textRouteName, rideGetServiceType);
            this.textRouteName.setVisibility(textRouteNameVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textDestination, rideGetRouteName);
            this.footerLayout.setVisibility(rootLayoutVisibilityIntGONEIntVISIBLE);
            this.usbIcon.setVisibility(usbIconVisibility);
            this.wifiIcon.setVisibility(wifiIconVisibility);
        }
        if ((dirtyFlags & 0x9L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.textEta, textEtaAndroidStringTo);
        }
    }

    @Override
    public final void onItemClicked(int position, android.view.View view) {
        boolean clickHandlerJavaLangObjectNull = false;
        ItemClickListener clickHandler = this.clickHandler;

        // This is true when a handler is set; with none set, the tap is ignored. The position and
        // view arguments are not used.
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): destination
        flag 1 (0x2L): ride
        flag 2 (0x4L): clickHandler
        flag 3 (0x8L): invalidate all
        flag 4 (0x10L): ride.getWiFiAvailable() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 5 (0x20L): ride.getWiFiAvailable() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 6 (0x40L): ride.getServiceType() == null ? android.view.View.INVISIBLE : android.view.View.VISIBLE
        flag 7 (0x80L): ride.getServiceType() == null ? android.view.View.INVISIBLE : android.view.View.VISIBLE
        flag 8 (0x100L): ride == null ? android.view.View.GONE : android.view.View.VISIBLE
        flag 9 (0x200L): ride == null ? android.view.View.GONE : android.view.View.VISIBLE
        flag 10 (0x400L): ride.getUSBAvailable() ? android.view.View.VISIBLE : android.view.View.GONE
        flag 11 (0x800L): ride.getUSBAvailable() ? android.view.View.VISIBLE : android.view.View.GONE
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Other ids return false. A value of the wrong type throws ClassCastException.
        if (6 == variableId) {
            setRide((NearByBusDetails) variable);
        } else if (7 == variableId) {
            setDestination((java.lang.String) variable);
        } else if (27 == variableId) {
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
