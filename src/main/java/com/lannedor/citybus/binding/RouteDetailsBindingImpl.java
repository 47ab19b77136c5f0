/*
 * Binds one route or pass row. A BusPassDetails value fills five text views and drives three
 * visibilities, an expanded flag swaps the start and end padding of the title, and a click on the
 * row goes to the current ItemClickListener. Each setter sets its dirty bit and requests a rebind.
 * executeBindings() takes the bits once, derives values only for the masks that are set and writes
 * only the views those masks cover.
 */
package com.lannedor.citybus.binding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.ticketing.BusPassDetails;

public class RouteDetailsBindingImpl extends RouteDetailsBinding implements PositionClickListener.ItemClickCallback  {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback3;
    /**
     * Bits are 1 routeDetails, 2 isExpanded, 4 clickHandler and 8 full rebind. Higher bits are set
     * inside executeBindings() to record the branch taken for each value.
     */
    private long mDirtyFlags;
    private final CusBusTextView mboundView1;
    private final CusBusTextView mboundView2;
    private final CusBusTextView mboundView3;
    private final CusBusTextView mboundView4;
    private final CusBusTextView mboundView5;

    static {
        sViewsWithIds.put(R.id.llContent, 7);
        sViewsWithIds.put(R.id.llRouteDetails, 8);
        sViewsWithIds.put(R.id.llFareDetails, 9);
    }

    public RouteDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Asks for 10 slots: 0 is the root, 1 to 5 are the text views, 6 is the fare section, and
        // 7 to 9 are the LinearLayouts found by the ids in the static map.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 10, sIncludes, sViewsWithIds));
    }

    private RouteDetailsBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        // The LinearLayouts go to the parent in slot order 7, 9, 8 to match its parameters
        // llContent, llFareDetails and llRouteDetails.
        super(dataBindingComponent, view, 0, (RelativeLayout) bindings[0], (LinearLayout) bindings[7], (LinearLayout) bindings[9], (LinearLayout) bindings[8], (CusBusTextView) bindings[6]);
        this.mDirtyFlags = -1;
        this.rootLayout.setTag(null);
        CusBusTextView boundView1 = (CusBusTextView) bindings[1];
        this.mboundView1 = boundView1;
        boundView1.setTag(null);
        CusBusTextView boundView2 = (CusBusTextView) bindings[2];
        this.mboundView2 = boundView2;
        boundView2.setTag(null);
        CusBusTextView boundView3 = (CusBusTextView) bindings[3];
        this.mboundView3 = boundView3;
        boundView3.setTag(null);
        CusBusTextView boundView4 = (CusBusTextView) bindings[4];
        this.mboundView4 = boundView4;
        boundView4.setTag(null);
        CusBusTextView boundView5 = (CusBusTextView) bindings[5];
        this.mboundView5 = boundView5;
        boundView5.setTag(null);
        this.fareSection.setTag(null);
        setRootTag(view);
        // onItemClicked() ignores the id it receives, so the 1 given here selects nothing.
        this.mCallback3 = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Masks 9 (details or full) and 10 (expanded or full) both include bit 8, so invalidateAll()
            // refreshes every view.
            this.mDirtyFlags = 8;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        String title;
        String subtitle;
        String description;
        String fareLabel;
        Boolean showInfo;
        int rootVisibility;
        int fareVisibility;
        boolean showInfoMissing;
        float growingPadding;
        float shrinkingPadding;
        int infoVisibility;
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter running during the pass
            // marks work for the next pass.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        BusPassDetails busPassDetails = this.mRouteDetails;
        Boolean isExpanded = this.mIsExpanded;
        String fare = null;
        long detailsFlags = dirtyFlags & 9;
        if (detailsFlags != 0) {
            // A null details object leaves every text null and makes rootVisibility 8 (GONE), so
            // the whole row disappears.
            if (busPassDetails != null) {
                title = busPassDetails.getTitle();
                fareLabel = busPassDetails.getFareLabel();
                fare = busPassDetails.getFare();
                showInfo = busPassDetails.getShowInfo();
                description = busPassDetails.getDescription();
                subtitle = busPassDetails.getSubtitle();
            } else {
                title = null;
                fareLabel = null;
                showInfo = null;
                description = null;
                subtitle = null;
            }
            boolean detailsMissing = busPassDetails == null;
            if (detailsFlags != 0) {
                if (detailsMissing) {
                    dirtyFlags |= 2048;
                } else {
                    dirtyFlags |= 1024;
                }
            }
            // fare only decides visibility: fareSection is GONE when getFare() returns null, while
            // mboundView5 shows getFareLabel() either way.
            boolean fareMissing = fare == null;
            showInfoMissing = showInfo == null;
            rootVisibility = detailsMissing ? 8 : 0;
            if ((dirtyFlags & 9) != 0) {
                if (fareMissing) {
                    dirtyFlags |= 32;
                } else {
                    dirtyFlags |= 16;
                }
            }
            if ((dirtyFlags & 9) != 0) {
                if (showInfoMissing) {
                    dirtyFlags |= 128;
                } else {
                    dirtyFlags |= 64;
                }
            }
            fareVisibility = fareMissing ? 8 : 0;
        } else {
            title = null;
            fareLabel = null;
            description = null;
            showInfo = null;
            subtitle = null;
            rootVisibility = 0;
            fareVisibility = 0;
            showInfoMissing = false;
        }
        long expandedFlags = dirtyFlags & 10;
        if (expandedFlags != 0) {
            boolean expanded = ViewDataBinding.safeUnbox(isExpanded);
            if (expandedFlags != 0) {
                if (expanded) {
                    dirtyFlags |= 512;
                    dirtyFlags |= 8192;
                } else {
                    dirtyFlags |= 256;
                    dirtyFlags |= 4096;
                }
            }
            Resources resources = this.mboundView1.getResources();
            // Expanded gives the title start padding dp_8 and end padding dp_16, and collapsed
            // reverses them to start dp_16 and end dp_8, as applied at the end of this method. A
            // null isExpanded unboxes to false, which is the collapsed case.
            growingPadding = expanded ? resources.getDimension(R.dimen.dp_16) : resources.getDimension(R.dimen.dp_8);
            shrinkingPadding = expanded ? this.mboundView1.getResources().getDimension(R.dimen.dp_8) : this.mboundView1.getResources().getDimension(R.dimen.dp_16);
        } else {
            growingPadding = 0.0f;
            shrinkingPadding = 0.0f;
        }
        // Must run after the branch bits are set, because bit 64 exists only when this pass saw a
        // non-null showInfo. For the info view: null sets 128, hideInfo becomes true below, and
        // the view is GONE. FALSE sets 64, !false is true, and the view is GONE. TRUE sets 64,
        // !true is false, and the view is VISIBLE. Only an explicit TRUE shows it.
        boolean hideInfo = (dirtyFlags & 64) != 0 ? !ViewDataBinding.safeUnbox(showInfo) : false;
        long infoFlags = dirtyFlags & 9;
        if (infoFlags != 0) {
            if (showInfoMissing) {
                hideInfo = true;
            }
            if (infoFlags != 0) {
                dirtyFlags |= hideInfo ? 32768 : 16384;
            }
            infoVisibility = hideInfo ? 8 : 0;
        } else {
            infoVisibility = 0;
        }
        // The row listener is attached only on a full rebind, and bit 4 from setClickHandler() is
        // tested by no mask here. onItemClicked() reads mClickHandler at click time instead.
        if ((dirtyFlags & 8) != 0) {
            this.rootLayout.setOnClickListener(this.mCallback3);
        }
        // Bit 1 or bit 8 rewrites all detail-driven views together, even if only one getter's
        // value changed.
        if ((dirtyFlags & 9) != 0) {
            this.rootLayout.setVisibility(rootVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, subtitle);
            this.mboundView3.setVisibility(infoVisibility);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, description);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView5, fareLabel);
            this.fareSection.setVisibility(fareVisibility);
        }
        // Bit 2 or bit 8 applies the padding pair, with paddingStart taking shrinkingPadding and
        // paddingEnd taking growingPadding.
        if ((dirtyFlags & 10) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingStart(this.mboundView1, shrinkingPadding);
            androidx.databinding.adapters.ViewBindingAdapter.setPaddingEnd(this.mboundView1, growingPadding);
        }
    }

    @Override
    public void setRouteDetails(BusPassDetails busPassDetails) {
        this.mRouteDetails = busPassDetails;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // The ids 6, 21 and 27 passed to notifyPropertyChanged() are the same ids that
        // setVariable() maps to the three setters.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setIsExpanded(Boolean bool) {
        this.mIsExpanded = bool;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(21);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ItemClickListener itemClickListener) {
        this.mClickHandler = itemClickListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int i, View view) {
        // Reads the handler at click time and does nothing while it is null, and the id and view
        // are not used.
        ItemClickListener itemClickListener = this.mClickHandler;
        if (itemClickListener != null) {
            itemClickListener.onClick();
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (6 == variableId) {
            setRouteDetails((BusPassDetails) variable);
        } else if (21 == variableId) {
            setIsExpanded((Boolean) variable);
        } else if (27 == variableId) {
            setClickHandler((ItemClickListener) variable);
        } else {
            // Any other id returns false, and a value of the wrong type for 6, 21 or 27 throws
            // ClassCastException.
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
