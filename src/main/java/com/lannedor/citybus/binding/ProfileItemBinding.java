/*
 * Binds a profile list row made of a container, a text view and a padding view, routing the
 * container's click to an ItemClickListener handler. The constructor creates one
 * PositionClickListener with id 1. invalidateAll sets bit 0x2, and executeBindings attaches that
 * listener to the container only when that bit is present. setHandler stores the handler and sets
 * bit 0x1 without reattaching, since onItemClicked reads the handler at click time.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.click.PositionClickListener;

public class ProfileItemBinding extends ProfileItemBindingBase implements PositionClickListener.ItemClickCallback {

    private static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = null;
    /**
     * Puts the padding view at slot 1 and the text view at slot 2; slot 0 is the container, which
     * is also the root.
     */
    private static final android.util.SparseIntArray viewIdMap = new android.util.SparseIntArray();
    static {
        viewIdMap.put(R.id.viewPaddingProfile, 1);
        viewIdMap.put(R.id.tvProfileListItem, 2);
    }
    private final View.OnClickListener clickListener;

    private long dirtyFlags = -1L;

    public ProfileItemBinding(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, mapBindings(dataBindingComponent, root, 3, includes, viewIdMap));
    }
    private ProfileItemBinding(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Argument order is container (slot 0), text view (slot 2), then padding view (slot 1),
        // matching the base constructor's parameters.
        super(dataBindingComponent, root, 0, (ConstraintLayout) bindings[0], (CusBusTextView) bindings[2],
                (View) bindings[1]);
        this.profileContainer.setTag(null);
        setRootTag(root);

        // The id 1 is the clickEvent onItemClicked receives; with a single listener, that method
        // does not check it.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void setHandler(ItemClickListener handler) {
        this.handler = handler;
        synchronized(this) {
            dirtyFlags |= 0x1L;
        }
        // Notifies observers with id 27, the id setVariable maps to the handler.
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int clickEvent, View item) {
        // A local copy keeps the null check and the call on the same handler; without a handler
        // the click is ignored.
        ItemClickListener handlerCallback = handler;
        boolean handlerJavaLangObjectNull = (handlerCallback) != (null);
        if (handlerJavaLangObjectNull) {

            handlerCallback.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // Only a full invalidation (0x2) attaches the listener; a handler change (0x1) alone
        // changes no view.
        if ((dirtyFlags & 0x2L) != 0) {
            this.profileContainer.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only 0x2, which is enough for the first pass to attach the click listener.
                dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Id 27 is the handler; any other id returns false, and a value of the wrong type fails
        // the cast.
        if (27 == variableId) {
            setHandler((ItemClickListener) variable);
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
