/*
 * Binds a label string to a text view and sends clicks on the icon to a DismissCallback. setLabel
 * and setListener mark bits in dirtyFlags and request a rebind. executeBindings writes the label
 * and, on a full refresh, attaches the click listener. A click calls onItemClicked, which reads
 * the current listener and calls onDismissed.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.DismissCallback;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class LabelItemBinding extends IconLabelBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Pending bits: 0x1 listener, 0x2 label and 0x4 full refresh. The constructor's invalidateAll
     * replaces the starting all-ones value with 0x4.
     */
    private long dirtyFlags = -1;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public LabelItemBinding(DataBindingComponent bindingComponent, View root) {
        // Uses three slots: 0 for the root, 1 for the icon and 2 for the label.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }

    private LabelItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (ImageView) bindings[1]
                , (CusBusTextView) bindings[2]
        );
        this.ivIcon.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setListener(DismissCallback listener) {
        this.listener = listener;
        synchronized (this) {
            // No view depends on the listener, so this bit only keeps hasPendingBindings true
            // until the next pass clears it.
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public void setLabel(String label) {
        this.label = label;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View v) {
        // The listener is read at click time, so a listener set after binding is used without a
        // rebind. A null listener makes the click do nothing.
        DismissCallback listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onDismissed();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        String label = this.label;
        if ((dirtyFlags & 0x4L) != 0) {
            this.ivIcon.setOnClickListener(clickListener);
        }
        // 0x6 is the label bit 0x2 or the full-refresh bit 0x4. A null label is passed to
        // TextViewBindingAdapter.setText as it is.
        if ((dirtyFlags & 0x6L) != 0) {
            TextViewBindingAdapter.setText(this.tvLabel, label);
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
            // 0x4 is enough for a full refresh because both view updates test it.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Unknown ids return false. A wrong type for a known id throws ClassCastException on the
        // cast.
        if (11 == variableId) {
            setListener((DismissCallback) variable);
        } else if (37 == variableId) {
            setLabel((String) variable);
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
