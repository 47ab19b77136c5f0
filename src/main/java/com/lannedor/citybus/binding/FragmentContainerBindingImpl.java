/*
 * Binds a layout made of a root LinearLayout, an ImageView, a title text, an action text and a
 * FrameLayout. Each setter stores its value, marks a dirty bit and requests a rebind.
 * executeBindings() later reads the bits and updates only the views they cover. Clicks on the
 * image and on the action text reach onItemClicked(), which forwards them to the current
 * DualActionListener as onStart() and onStop().
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.DualActionListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;

public class FragmentContainerBindingImpl extends FragmentContainerBinding implements PositionClickListener.ItemClickCallback {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slot 4 of the bindings array is the FrameLayout found by the id flFragmentContainer, and the
     * constructor reads slots 0 to 3 for the other views.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;
    /**
     * Bits are 1 selectedIndex, 4 listener, 8 title and 16 full rebind. invalidateAll() replaces the initial
     * -1 in the constructor.
     */
    private long mDirtyFlags = -1;
    private final ImageView mboundView1;
    private final CusBusTextView mboundView2;
    private final CusBusTextView mboundView3;
    private final LinearLayout mboundView0;

    static {
        sViewsWithIds.put(R.id.flFragmentContainer, 4);
    }

    public FragmentContainerBindingImpl(DataBindingComponent dataBindingComponent, View view) {
        // Asks mapBindings() for 5 slots, indexes 0 to 4, which the private constructor casts to
        // their view types.
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 5, sIncludes, sViewsWithIds));
    }

    private FragmentContainerBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
        super(dataBindingComponent, view, 0, (FrameLayout) bindings[4]);
        LinearLayout linearLayout = (LinearLayout) bindings[0];
        this.mboundView0 = linearLayout;
        linearLayout.setTag(null);
        ImageView imageView = (ImageView) bindings[1];
        this.mboundView1 = imageView;
        imageView.setTag(null);
        CusBusTextView titleView = (CusBusTextView) bindings[2];
        this.mboundView2 = titleView;
        titleView.setTag(null);
        CusBusTextView actionView = (CusBusTextView) bindings[3];
        this.mboundView3 = actionView;
        actionView.setTag(null);
        setRootTag(view);
        // The ids 1 and 2 are the values onItemClicked() switches on: 1 for the image and 2 for
        // the action text, as attached in executeBindings().
        this.mCallback1 = new PositionClickListener(this, 1);
        this.mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only the full-rebind bit is set. The masks 17 and 24 in executeBindings() both include it, so
            // every view update runs.
            this.mDirtyFlags = 16;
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
        synchronized (this) {
            // Copies and clears the flags under the lock, so a setter that runs during this pass
            // marks its bit for the next pass instead of losing it.
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        Integer selectedIndex = this.mSelectedIndex;
        String title = this.mTitle;
        int visibility = 0;
        long indexFlags = dirtyFlags & 17;
        if (indexFlags != 0) {
            // safeUnbox turns a null index into 0, so only an index of exactly 1 hides the image.
            // For example, setSelectedIndex(1) sets bit 1, 1 & 17 is nonzero, isFirst is true and
            // visibility becomes 8 (GONE), while null or 0 leaves it at 0 (VISIBLE).
            boolean isFirst = ViewDataBinding.safeUnbox(selectedIndex) == 1;
            if (indexFlags != 0) {
                dirtyFlags |= isFirst ? 64 : 32;
            }
            if (isFirst) {
                visibility = 8;
            }
        }
        long titleFlags = dirtyFlags & 24;
        // Listeners are attached only on a full rebind, and bit 4 from setListener() is tested by
        // no mask here. A new listener still takes effect, since onItemClicked() reads mPresenter
        // at each click.
        if ((dirtyFlags & 16) != 0) {
            this.mboundView1.setOnClickListener(this.mCallback1);
            this.mboundView3.setOnClickListener(this.mCallback2);
        }
        if ((dirtyFlags & 17) != 0) {
            this.mboundView1.setVisibility(visibility);
        }
        // Runs when the title changed or on a full rebind, and TextViewBindingAdapter.setText
        // skips the write when the text is unchanged.
        if (titleFlags != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, title);
        }
    }

    @Override
    public void setSelectedIndex(Integer num) {
        this.mSelectedIndex = num;
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        // Property id 38 is the same id that setVariable() maps to this setter, and ids 39 and 13
        // pair the same way for the title and the listener.
        notifyPropertyChanged(38);
        super.requestRebind();
    }

    @Override
    public void setTitle(String str) {
        this.mTitle = str;
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        notifyPropertyChanged(39);
        super.requestRebind();
    }

    @Override
    public void setListener(DualActionListener dualActionListener) {
        this.mPresenter = dualActionListener;
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int i, View view) {
        DualActionListener listener;
        if (i == 1) {
            DualActionListener presenter = this.mPresenter;
            if (presenter != null) {
                presenter.onStart();
            }
        } else if (i == 2 && (listener = this.mPresenter) != null) {
            listener.onStop();
        }
    }

    @Override
    public void setIsVisible(Boolean bool) {

    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (38 == variableId) {
            setSelectedIndex((Integer) variable);
        } else if (39 == variableId) {
            setTitle((String) variable);
        } else if (13 == variableId) {
            setListener((DualActionListener) variable);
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
