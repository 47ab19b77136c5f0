/*
 * Binds the edit-profile screen by passing two values into an included toolbar binding: the
 * DismissCallback becomes the toolbar's listener and the user name becomes its label. Each setter
 * marks its own bit in mDirtyFlags and requests a rebind. executeBindings pushes only the changed
 * value into the toolbar and then runs the toolbar's own pending bindings. invalidateAll and
 * hasPendingBindings also reach into the toolbar, so the two bindings are refreshed together.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.DismissCallback;

public class EditProfileBindingImpl extends EditProfileBinding2 {

    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The array has three slots. Slot 0, the root, includes the toolbar layout, which
        // mapBindings places in slot 1 as its own binding object; the container id maps to slot 2.
        sIncludes = new ViewDataBinding.IncludedLayouts(3);
        sIncludes.setIncludes(0, new String[] {"edit_profile_toolbar"}, new int[] {1}, new int[] {R.layout.edit_profile_toolbar});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.container, 2);
    }
    private final ConstraintLayout rootLayout;

    public EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private EditProfileBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (FrameLayout) bindings[2]
            , (com.lannedor.citybus.binding.IconLabelBinding) bindings[1]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The toolbar binding is registered as contained in this one before the first
        // invalidateAll.
        setContainedBinding(toolbarBinding);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x8 marks invalidate all, and the toolbar is invalidated as well so its own
                // views rebind on the next pass.
                mDirtyFlags = 0x8L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // A toolbar that has work of its own counts as pending even when this binding's flags are
        // clear.
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void setEditProfileHandler(DismissCallback EditProfileHandler) {
        this.handler = EditProfileHandler;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Ids 11 and 37 match the ones that setVariable routes to the two setters.
        notifyPropertyChanged(11);
        super.requestRebind();
    }
    @Override
    public void setUserName(java.lang.String UserName) {
        this.userName = UserName;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(37);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        DismissCallback editProfileHandler = handler;
        java.lang.String userName = this.userName;
        // Mask 0xa is the handler bit 0x2 plus invalidate all 0x8, and 0xc is the name bit 0x4
        // plus 0x8. For example, after setUserName alone the flags are 0x4: 0x4 & 0xa = 0 skips
        // the listener, and 0x4 & 0xc = 4 updates the label.
        if ((dirtyFlags & 0xaL) != 0) {
            this.toolbarBinding.setListener(editProfileHandler);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            this.toolbarBinding.setLabel(userName);
        }

        // This runs after both values are pushed, so the toolbar's pass sees the listener and
        // label just set.
        ViewDataBinding.executeBindingsOn(toolbarBinding);
    }
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 1 (0x2L): editProfileHandler
        flag 2 (0x4L): userName
        flag 3 (0x8L): invalidate all
    flag mapping end*/

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Ids other than 11 and 37 return false. A value of the wrong type throws
        // ClassCastException.
        if (11 == variableId) {
            setEditProfileHandler((DismissCallback) variable);
        } else if (37 == variableId) {
            setUserName((java.lang.String) variable);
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
