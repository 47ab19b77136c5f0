/*
 * Binds a route-details card driven by an OfficeDetails model: a name, Sunday-to-Thursday and
 * Friday-to-Saturday schedule lines, a button and a clickable title. setRoute marks bit 0x1, and
 * executeBindings derives each line's text and visibility from the model. The root is hidden when
 * no model is set, and each schedule line is hidden when its value is null or empty. Button and
 * title clicks pass through PositionClickListener to onItemClicked, which calls the
 * ItemClickListener or the ProgressListener current at click time.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.ProgressListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.ticketing.OfficeDetails;

public class RouteDetailsBinding2 extends FollowRouteBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // Only the two content containers are found by id; slots 0 to 5 come from binding tags on
        // the views.
        sViewsWithIds.put(R.id.llContent, 6);
        sViewsWithIds.put(R.id.llRouteDetails, 7);
    }

    private final CusBusTextView tvSunToThu;
    private final CusBusTextView tvFriToSat;
    private final CusBusTextView tvTitle;
    // OnClickListener
    private final View.OnClickListener secondClickListener;
    // OnClickListener
    private final View.OnClickListener firstClickListener;
    /**
     * The bits are 0x1 for route, 0x2 for listener, 0x4 for callback and 0x8 for a full
     * invalidate. Only 0x1 and 0x8 appear in the view masks, because both listeners are read when
     * a click arrives.
     */
    private long dirtyFlags = -1;

    public RouteDetailsBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private RouteDetailsBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[0]
                , (ImageButton) bindings[5]
                , (LinearLayout) bindings[6]
                , (LinearLayout) bindings[7]
                , (CusBusTextView) bindings[2]

        );
        // The root is slot 0, tvTitle 1, titleView 2, tvSunToThu 3, tvFriToSat 4 and button 5;
        // their binding tags are cleared once they are mapped.
        this.rootLayout.setTag(null);
        this.button.setTag(null);
        this.tvTitle = (CusBusTextView) bindings[1];
        this.tvTitle.setTag(null);
        this.tvSunToThu = (CusBusTextView) bindings[3];
        this.tvSunToThu.setTag(null);
        this.tvFriToSat = (CusBusTextView) bindings[4];
        this.tvFriToSat.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        secondClickListener = new PositionClickListener(this, 2);
        // In executeBindings, position 2 is attached to button and position 1 to titleView.
        firstClickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setRoute(OfficeDetails route) {
        this.routeModel = route;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public void setCallback(ProgressListener callback) {
        // The callback is stored for click time only. Bit 0x4 is in no view mask, so this rebind
        // updates nothing on screen.
        this.routeCallback = callback;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(33);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        boolean listenerRouteCallBackJavaLangObjectNull = false;
        boolean listenerRouteCallBackJavaLangObjectNull1 = false;
        // For example, a titleView tap arrives as position 1 and calls routeCallback.onBegin, and
        // a button tap arrives as 2 and calls listener.onClick. A null target makes that tap do
        // nothing.
        switch (position) {
            case 1: {
                ProgressListener callbackJavaLangObjectNull = routeCallback;
                listenerRouteCallBackJavaLangObjectNull = (callbackJavaLangObjectNull != null);
                if (listenerRouteCallBackJavaLangObjectNull) {
                    callbackJavaLangObjectNull.onBegin();
                }
                break;
            }
            case 2: {
                ItemClickListener listenerRouteListenerJavaLangObjectNull = listener;
                listenerRouteCallBackJavaLangObjectNull1 = (listenerRouteListenerJavaLangObjectNull != null);
                if (listenerRouteCallBackJavaLangObjectNull1) {
                    listenerRouteListenerJavaLangObjectNull.onClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        String routeSunThu = null;
        String routeFriSat = null;
        String routeName = null;
        long dirtyFlags = 0;
        boolean routeFriSatNull = false;
        boolean routeSunThuNull = false;
        boolean routeFriSatEmpty = false;
        boolean routeSunThuEmpty = false;
        String stringRouteFriToSatRouteFriSat = null;
        String stringRouteSunToThuRouteSunThu = null;
        int rootVisibility = 0;
        int friSatVisibility = 0;
        int sunThuVisibility = 0;
        synchronized (this) {
            // Snapshot and reset under the lock, so a setter called mid-pass is kept for the next
            // pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        OfficeDetails model = this.routeModel;
        // Mask 0x9 means setRoute or a full invalidate; with a null model every route value stays
        // null.
        if ((dirtyFlags & 0x9L) != 0) {
            if (model != null) {
                // read route.getName()
                routeName = model.getName();
                // read route.friSat
                routeFriSat = model.getFriSat();
                // read route.sunThu
                routeSunThu = model.getSunThu();
            }
            // read route == null
            boolean modelNull = (model == null);
            if ((dirtyFlags & 0x9L) != 0) {
                if (modelNull) {
                    dirtyFlags |= 0x80L;
                } else {
                    dirtyFlags |= 0x40L;
                }
            }
            routeFriSatNull = (routeFriSat == null);
            // read @string/fri_to_sat
            stringRouteFriToSatRouteFriSat = this.tvFriToSat.getResources().getString(R.string.fri_to_sat) + " " + routeFriSat;
            routeSunThuNull = (routeSunThu == null);
            // read @string/sun_to_thu
            stringRouteSunToThuRouteSunThu = this.tvSunToThu.getResources().getString(R.string.sun_to_thu) + " " + routeSunThu;
            // the whole view is hidden while no route is bound
            rootVisibility = modelNull ? View.GONE : View.VISIBLE;

            if ((dirtyFlags & 0x9L) != 0) {
                if (routeFriSatNull) {
                    dirtyFlags |= 0x20L;
                } else {
                    dirtyFlags |= 0x10L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (routeSunThuNull) {
                    dirtyFlags |= 0x200L;
                } else {
                    dirtyFlags |= 0x100L;
                }
            }
        }
        // read (route.friSat) == ("")
        if ((dirtyFlags & 0x10L) != 0) {
            // The 0x10 bit set above marks friSat as non-null, so equals is called only on a real
            // string; 0x100 plays the same role for sunThu below.
            if (routeFriSat != null) {
                routeFriSatEmpty = routeFriSat.equals("");
            }
        }
        // read (route.sunThu) == ("")
        if ((dirtyFlags & 0x100L) != 0) {
            if (routeSunThu != null) {
                routeSunThuEmpty = routeSunThu.equals("");
            }
        }
        if ((dirtyFlags & 0x9L) != 0) {
            // Null is treated like an empty string, so both make the line GONE, which frees its
            // space.
            if (routeFriSatNull) {
                routeFriSatEmpty = true;
            }
            if (routeSunThuNull) {
                routeSunThuEmpty = true;
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (routeFriSatEmpty) {
                    dirtyFlags |= 0x2000L;
                } else {
                    dirtyFlags |= 0x1000L;
                }
            }
            if ((dirtyFlags & 0x9L) != 0) {
                if (routeSunThuEmpty) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }
            // read routeFriSatEmpty ? View.GONE : View.VISIBLE
            friSatVisibility = routeFriSatEmpty ? View.GONE : View.VISIBLE;
            // read routeSunThuEmpty ? View.GONE : View.VISIBLE
            sunThuVisibility = routeSunThuEmpty ? View.GONE : View.VISIBLE;
        }

        // All text and visibility for the card are applied in one step, so the name and both
        // schedule lines reflect the same model snapshot.
        if ((dirtyFlags & 0x9L) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            TextViewBindingAdapter.setText(this.tvTitle, routeName);
            TextViewBindingAdapter.setText(this.tvSunToThu, stringRouteSunToThuRouteSunThu);
            this.tvSunToThu.setVisibility(sunThuVisibility);
            TextViewBindingAdapter.setText(this.tvFriToSat, stringRouteFriToSatRouteFriSat);
            this.tvFriToSat.setVisibility(friSatVisibility);
        }
        // Click listeners are attached only on a full invalidate, which the constructor requests.
        if ((dirtyFlags & 0x8L) != 0) {
            this.button.setOnClickListener(secondClickListener);
            this.titleView.setOnClickListener(firstClickListener);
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
            // Assigned, not ORed, so pending listener or callback bits are dropped; those bits
            // update no view anyway.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match those in the setters' notifyPropertyChanged calls; any other id returns
        // false.
        if (6 == variableId) {
            setRoute((OfficeDetails) variable);
        } else if (27 == variableId) {
            setListener((ItemClickListener) variable);
        } else if (33 == variableId) {
            setCallback((ProgressListener) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so field changes never request a rebind.
        return false;
    }
}
