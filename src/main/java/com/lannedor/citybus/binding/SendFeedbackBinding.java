/*
 * Binds a screen built on FavouriteBaseBinding that includes a toolbar layout, a send button, a
 * no-data text and a list whose visibility follows the showEmpty flag. The included toolbar
 * binding is registered as a contained binding. invalidateAll, hasPendingBindings and
 * executeBindings each act on the toolbar as well as on this binding's own dirty word.
 * setShowEmpty sets bit 2 and invalidateAll sets bit 4, and executeBindings acts on either one.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public class SendFeedbackBinding extends FavouriteBaseBinding {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;

    static {
        // Five slots. The root in slot 0 includes the toolbar layout, and that layout's binding
        // goes into slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0, new String[]{"common_toolbar_with_title_backbutton_layout"}, new int[]{2}, new int[]{R.layout.common_toolbar_with_title_backbutton_layout});
        sViewIds = new SparseIntArray();
        // Slots 3 and 4 are found by id. Slot 1, the list, comes from its binding tag.
        sViewIds.put(R.id.btnSend, 3);
        sViewIds.put(R.id.ctvNoData, 4);
    }

    private final LinearLayout rootLayout;
    private long dirtyFlags;

    public SendFeedbackBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewIds));
    }

    private SendFeedbackBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 holds the included toolbar's binding, cast to ToolbarBaseBinding2, and slot 1 is
        // the list.
        super(bindingComponent, root, 1, (CustomFontButton) bindings[3], (CusBusTextView) bindings[4], (RecyclerView) bindings[1], (ToolbarBaseBinding2) bindings[2]);
        dirtyFlags = -1L;
        favouriteList.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        // Makes this binding the toolbar's container, so toolbar rebinds run through this binding.
        setContainedBinding(toolbar);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setShowEmpty(Boolean showEmpty) {
        this.showEmpty = showEmpty;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        // Id 22 is the same id that setVariable routes here.
        notifyPropertyChanged(22);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlagsLocal;
        synchronized (this) {
            dirtyFlagsLocal = dirtyFlags;
            dirtyFlags = 0L;
        }
        Boolean showEmpty = this.showEmpty;
        int visibilityValue = 0;
        boolean showEmptyFalse = false;
        boolean showEmptyIsNull = false;
        // Mask 6 covers the showEmpty bit 2 and the invalidate bit 4.
        if ((dirtyFlagsLocal & 6L) != 0) {
            showEmptyIsNull = showEmpty == null;
            if ((dirtyFlagsLocal & 6L) != 0) {
                if (showEmptyIsNull) {
                    dirtyFlagsLocal |= 16L;
                } else {
                    dirtyFlagsLocal |= 8L;
                }
            }
        }
        if ((dirtyFlagsLocal & 8L) != 0) {
            // Runs only when showEmpty is non-null, because bit 8 is set only in that case.
            showEmptyFalse = !ViewDataBinding.safeUnbox(showEmpty);
        }
        boolean temp = false;
        if ((dirtyFlagsLocal & 6L) != 0) {
            // the list is hidden unless showEmpty is true
            temp = showEmptyIsNull ? true : showEmptyFalse;
            if ((dirtyFlagsLocal & 6L) != 0) {
                if (temp) {
                    dirtyFlagsLocal |= 64L;
                } else {
                    dirtyFlagsLocal |= 32L;
                }
            }
            // Worked cases: null or false gives 8, View.GONE, and true gives 0, View.VISIBLE.
            visibilityValue = temp ? 8 : 0;
        }
        if ((dirtyFlagsLocal & 6L) != 0) {
            favouriteList.setVisibility(visibilityValue);
        }
        // The toolbar is rebound on every pass, whatever this binding's flags were.
        executeBindingsOn(toolbar);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending if either this binding or the toolbar has unbound changes. The toolbar is
        // checked outside the lock.
        if (toolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 4L;
        }
        // Invalidates the toolbar too, so both rebind together.
        toolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        if (22 == variableId) {
            setShowEmpty((Boolean) variable);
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
