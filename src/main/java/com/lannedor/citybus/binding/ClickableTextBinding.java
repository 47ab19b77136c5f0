/*
 * Binds a layout whose single text view forwards clicks to an ItemClickListener. The constructor
 * maps the root and the text view into slots 0 and 1, creates one PositionClickListener with id 1
 * and calls invalidateAll, so the first executeBindings attaches that click handler. setListener
 * and setVariable only store the listener. onItemClicked reads the field at click time, so a
 * listener swapped in later takes effect without reattaching anything.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public class ClickableTextBinding extends ClickableTextBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    /**
     * Bit 0x1 marks the listener as changed and bit 0x2 marks a full rebind. Starting at -1 keeps
     * every bit set until the constructor's invalidateAll narrows the flags to 0x2.
     */
    private long mDirtyFlags = -1L;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;

    public ClickableTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills 2 slots. With no id table, both views are found through their binding
        // tags, which the private constructor then clears with setTag(null).
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ClickableTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusBusTextView) bindings[1]
        );
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x2L;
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
    public void setListener(ItemClickListener listener) {
        this.listener = listener;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        // 27 is the same variable id that setVariable matches, so observers of that property learn
        // that the listener changed.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        ItemClickListener listener = this.listener;
        boolean listenerJavaLangObjectNull = (listener) != (null);
        if (listenerJavaLangObjectNull) {
            listener.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x2L) != 0) {
            this.textView.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 27. Any other id returns false, telling the caller this layout
        // has no such variable.
        if (27 == variableId) {
            setListener((ItemClickListener) variable);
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
