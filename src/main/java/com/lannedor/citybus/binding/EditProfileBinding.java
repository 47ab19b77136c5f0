/*
 * Binds the profile-edit screen: a header layout, a profile image, a choose-photo image and a
 * list. The constructor fills five slots, passing slot 1 (the header, found by tag) and slots 2 to
 * 4 (found by id) to the base class, then creates one PositionClickListener and calls
 * invalidateAll. The first executeBindings attaches that listener to the header. Each header click
 * then calls onRefresh on whichever RefreshCallback setUser stored last, and skips the call while
 * none is set.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;
import com.lannedor.citybus.common.RefreshCallback;
import com.lannedor.citybus.customUi.widget.CircleImageView;

public class EditProfileBinding extends EditProfileBaseBinding implements PositionClickListener.ItemClickCallback {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds;

    static {
        // The slot numbers here must match the casts in the private constructor. For example,
        // ivChoosePhoto in slot 3 becomes the AppCompatImageView argument, and
        // recyclerViewEditProfile in slot 4 becomes the RecyclerView.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.ivProfileImage, 2);
        sViewsWithIds.put(R.id.ivChoosePhoto, 3);
        sViewsWithIds.put(R.id.recyclerViewEditProfile, 4);
    }

    /**
     * Bit 0x1 means the callback changed and bit 0x2 requests a full rebind. The value -1 keeps
     * every bit set until the constructor's invalidateAll.
     */
    private long mDirtyFlags = -1L;
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;

    public EditProfileBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private EditProfileBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (RelativeLayout) bindings[1]
                , (AppCompatImageView) bindings[3]
                , (CircleImageView) bindings[2]
                , (RecyclerView) bindings[4]
        );
        // The binding tags are only needed by mapBindings to find these views, so they are cleared
        // once the views are held in fields.
        this.headerLayout.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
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
    public void setUser(RefreshCallback user) {
        // The value is stored in refreshCallback, which onItemClicked reads at click time, so no
        // view needs rebinding. 11 is the variable id that setVariable also accepts.
        this.refreshCallback = user;
        synchronized (this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(11);
        super.requestRebind();
    }

    @Override
    public final void onItemClicked(int position, View view) {
        RefreshCallback refreshCallback = this.refreshCallback;
        boolean refreshCallbackJavaLangObjectNull = (refreshCallback) != (null);
        if (refreshCallbackJavaLangObjectNull) {
            refreshCallback.onRefresh();
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Only a full rebind (0x2) attaches the header listener. A later setUser needs no
        // reattachment because the handler looks up the callback when clicked.
        if ((dirtyFlags & 0x2L) != 0) {
            this.headerLayout.setOnClickListener(clickListener);
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // Only id 11 is accepted. A value that is not a RefreshCallback fails the cast with a
        // ClassCastException.
        if (11 == variableId) {
            setUser((RefreshCallback) variable);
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
