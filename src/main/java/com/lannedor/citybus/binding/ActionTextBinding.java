/*
 * Binds a NearByBusDetails model to a title toolbar layout: the route name goes into tvTitle, and
 * the root layout is hidden when no model is set. Setters record a bit in dirtyFlags and request a
 * rebind. executeBindings later reads and clears those bits and touches only the views whose bits
 * are set. Clicks on the title reach onItemClicked through a PositionClickListener and go to
 * whichever click handler is set at that moment.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusDetails;

public class ActionTextBinding extends TitleToolbarBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = null;

    /**
     * Bits of pending work: 0x1 for the model, 0x2 for the click handler and 0x4 for a full
     * refresh. It starts as all ones, but the constructor's invalidateAll replaces that with 0x4.
     */
    private long dirtyFlags = -1;
    private final RelativeLayout rootLayout;
    private final View.OnClickListener clickListener;

    public ActionTextBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a two-slot array from the root: slot 0 is the root RelativeLayout and
        // slot 1 is the title view.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }

    private ActionTextBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (CusBusTextView) bindings[1]
        );
        this.tvTitle.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        this.clickListener = new PositionClickListener(this, 1);
        // Schedules the first pass, which attaches the click listener and applies whatever model
        // is set.
        invalidateAll();
    }

    @Override
    public void setModel(NearByBusDetails model) {
        this.model = model;
        // The bit is set under the same lock that executeBindings uses to read and clear the
        // flags, so a bit set during a pass is kept for the next one.
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(6);
        super.requestRebind();
    }

    @Override
    public void setClickHandler(ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View v) {
        // The handler is read on each click, so setting it needs no view update. Its bit 0x2 only
        // makes hasPendingBindings report true until the next pass.
        ItemClickListener clickHandler = this.clickHandler;
        boolean clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        if (clickHandlerJavaLangObjectNull) {
            clickHandler.onClick();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            // Reading and clearing in one locked step means any setter call after this point
            // leaves its bit for another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        NearByBusDetails model = this.model;

        String modelRouteName = null;
        int modelVisibility = 0;
        // 0x5 is the model bit 0x1 or the full-refresh bit 0x4. Example: setModel(null) sets 0x1,
        // so the title text becomes null and the root layout becomes GONE. A non-null model makes
        // the layout VISIBLE and shows its route name.
        if ((dirtyFlags & 5) != 0) {
            if (model != null) {
                modelRouteName = model.getRouteName();
            }
            final boolean modelJavaLangObjectNull = (model) == (null);

            if ((dirtyFlags & 5) != 0) {
                dirtyFlags |= modelJavaLangObjectNull ? 0x10 : 0x8;
            }

            modelVisibility = ((modelJavaLangObjectNull) ? (View.GONE) : (View.VISIBLE));
        }
        // The listener object never changes after construction, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4) != 0) {
            this.tvTitle.setOnClickListener(clickListener);
        }
        if ((dirtyFlags & 5) != 0) {
            TextViewBindingAdapter.setText(this.tvTitle, modelRouteName);
            this.rootLayout.setVisibility(modelVisibility);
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
            // The flags are assigned rather than OR-ed, because every view update in
            // executeBindings tests 0x4.
            dirtyFlags = 0x4;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The ids match those the two setters pass to notifyPropertyChanged. Any other id returns
        // false, so the caller knows this layout has no such variable.
        if (6 == variableId) {
            setModel((NearByBusDetails) variable);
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
