/*
 * Binds a row showing a country's flag, name and code. The constructor picks four tagged views,
 * gives the flag image to LocationBinding, keeps the root and the two text views, then creates a
 * PositionClickListener and calls invalidateAll. setLocation and setViewModel store their values
 * and mark bits 0x1 and 0x2. executeBindings refreshes the image and texts when 0x1 or the
 * full-rebind bit 0x4 is set, and attaches the root click handler only on a full rebind. A root
 * click calls onClick on the current viewModel.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.appmaster.CountryModel;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.BindingAdaptersKt;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class LocationItemBinding extends LocationBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks the location as changed, bit 0x2 the viewModel, and bit 0x4 requests a full
     * rebind. The value -1 keeps every bit set until invalidateAll runs.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final CusBusTextView titleView;
    private final CusBusTextView subtitleView;
    private final View.OnClickListener clickListener;

    public LocationItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private LocationItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
        );
        this.ivMarker.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView = (CusBusTextView) bindings[2];
        this.titleView.setTag(null);
        this.subtitleView = (CusBusTextView) bindings[3];
        this.subtitleView.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x4L;
        }
        requestRebind();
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

    @Override
    public void setLocation(CountryModel locationInfo) {
        this.locationInfo = locationInfo;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // Ids 6 here and 27 in setViewModel match the two branches of setVariable.
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setViewModel(ItemClickListener viewModel) {
        // This only marks 0x2. No view depends on the viewModel, because onItemClicked reads the
        // field at click time.
        this.viewModel = viewModel;
        synchronized (this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        ItemClickListener viewModel = this.viewModel;
        boolean viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {
            viewModel.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        CountryModel locationInfo = this.locationInfo;
        String locationInfoCountryName = null;
        String locationInfoCountryCode = null;
        String locationInfoFlagIcon = null;

        // Example: after setLocation(null) the flags hold 0x1, so 0x5 matches but the getters are
        // skipped. Null then goes to loadImage and to both setText calls, replacing the previous
        // country's values instead of keeping them.
        if ((dirtyFlags & 0x5L) != 0 && locationInfo != null) {
            locationInfoCountryName = locationInfo.getCountryName();
            locationInfoCountryCode = locationInfo.getCountryCode();
            locationInfoFlagIcon = locationInfo.getFlagIcon();
        }
        // The mask 0x5 means location changed or full rebind. A change to the viewModel alone
        // (0x2) leaves the image and texts untouched.
        if ((dirtyFlags & 0x5L) != 0) {
            BindingAdaptersKt.loadImage(this.ivMarker, locationInfoFlagIcon);
            TextViewBindingAdapter.setText(this.titleView, locationInfoCountryName);
            TextViewBindingAdapter.setText(this.subtitleView, locationInfoCountryCode);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            this.rootLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Each branch casts without checking, so a value of the wrong type for id 6 or 27 throws a
        // ClassCastException. Any other id returns false.
        if (6 == variableId) {
            setLocation((CountryModel) variable);
        } else if (27 == variableId) {
            setViewModel((ItemClickListener) variable);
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
