/*
 * Wires a layout's submit button to a SimpleCallback2 form handler, the only bound variable. The
 * constructor maps the views, builds a PositionClickListener with this binding as its
 * ItemClickCallback, and invalidates; the first executeBindings attaches that listener to the
 * submit button. onItemClicked reads formHandler at call time, so a handler set later needs no
 * view update.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.SimpleCallback2;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public class NameEditBinding extends EmailFormBinding implements PositionClickListener.ItemClickCallback
 {
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Slots 2 and 3 hold the views found by these ids; slot 0 is the root and slot 1, absent from
     * the map, is the submit button, so mapBindings is asked for 4 slots.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final androidx.constraintlayout.widget.ConstraintLayout mRoot;
    private final android.view.View.OnClickListener mCallback;
    /**
     * Bit value 1 marks a new form handler and bit value 2 a full rebind; -1 keeps every bit set
     * until the constructor's invalidateAll replaces it with 2.
     */
    private long mDirtyFlags = -1L;

    static {
        sViewsWithIds.put(R.id.textViewHint, 2);
        sViewsWithIds.put(R.id.editTextName, 3);
    }

    public NameEditBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 4, sIncludes, sViewsWithIds));
    }

    private NameEditBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, 0, (CustomFontButton) bindings[1],
                (CusBusEditText) bindings[3], (CusBusTextView) bindings[2]);
        this.submitButton.setTag(null);
        this.mRoot = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mRoot.setTag(null);
        setRootTag(view);
        this.mCallback = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setFormHandler(com.lannedor.citybus.common.SimpleCallback2 formHandler) {
        this.formHandler = formHandler;
        synchronized (this) {
            mDirtyFlags |= 1;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        SimpleCallback2 mFormHandler = this.formHandler;
        boolean flag = mFormHandler != null;
        if (flag) {
            mFormHandler.onComplete();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Copying and clearing under the lock keeps a bit set by another thread after this point
        // for the next pass.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }

        // Only a full rebind touches the view: after invalidateAll the flags are 2 and 2 & 2
        // attaches the listener, while setFormHandler's flag gives 1 & 2 = 0 and skips it.
        if ((dirtyFlags & 2) != 0) {
            this.submitButton.setOnClickListener(this.mCallback);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 11 is the form handler, the id setFormHandler notifies; any other id returns false so
        // the caller knows this layout lacks that variable.
        if (11 == variableId) {
            setFormHandler((com.lannedor.citybus.common.SimpleCallback2) variable);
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
