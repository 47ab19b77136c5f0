/*
 * Binds a favourite-list row with a title text, a root layout that is hidden when the title is
 * null, and a close button whose visibility follows showClose and whose tint follows showBack.
 * Each setter stores its variable, ORs one bit into mDirtyFlags, notifies observers and requests a
 * rebind. executeBindings then snapshots and clears the flags and updates only the views whose
 * bits are set. Clicks on the root layout and on the close button go through two
 * PositionClickListener instances to onItemClicked, which reads clickHandler or headerModel at
 * click time.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.lannedor.citybus.R;
import com.lannedor.citybus.click.PositionClickListener;

public class FavouriteItemBinding extends HeaderBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Only indices 3–5 are located by view id; mapBindings finds indices 0–2 through their
        // binding tags, and the constructor clears those tags afterwards.
        sViewsWithIds.put(R.id.llContent, 3);
        sViewsWithIds.put(R.id.ivCategory, 4);
        sViewsWithIds.put(R.id.tvDescription, 5);
    }
    @NonNull
    private final com.lannedor.citybus.customUi.widget.CusBusTextView mboundView1;
    private final android.view.View.OnClickListener mCallback7;
    private final android.view.View.OnClickListener mCallback8;
    /**
     * Bit layout: 1 showClose, 2 headerModel, 4 title, 8 clickHandler, 16 showBack, 32 full
     * invalidation; bits 0x40 and above are only ORed into the local copy inside executeBindings.
     */
    private long mDirtyFlags = -1L;

    public FavouriteItemBinding(@NonNull androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: root layout (0), title text (1), close button (2), and the three views listed
        // in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FavouriteItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.RelativeLayout) bindings[0]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageButton) bindings[2]
            , (android.widget.LinearLayout) bindings[3]
            , (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[5]
            );
        this.rootLayout.setTag(null);
        this.closeButton.setTag(null);
        this.mboundView1 = (com.lannedor.citybus.customUi.widget.CusBusTextView) bindings[1];
        this.mboundView1.setTag(null);
        setRootTag(root);
        // Source id 1 is the root-layout click and id 2 the close-button click; onItemClicked
        // switches on these same ids, so they must stay paired with the views the listeners are
        // attached to in executeBindings.
        mCallback7 = new com.lannedor.citybus.click.PositionClickListener(this, 1);
        mCallback8 = new com.lannedor.citybus.click.PositionClickListener(this, 2);
        // Requests a rebind, and the rebind reads rootLayout, closeButton and mboundView1, so this
        // call comes after all of them are assigned.
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags rather than ORing into them: bit 32 alone is enough because
                // every mask tested in executeBindings (0x21, 0x24, 0x30, 0x20) contains it, so
                // all views are refreshed.
                mDirtyFlags = 32L;
        }
        requestRebind();
    }

    @Override
    public void setHeaderModel(@Nullable com.lannedor.citybus.common.ItemActionListener headerModel) {
        this.headerModel = headerModel;
        synchronized(this) {
            // Bit 2 appears in no mask in executeBindings; the header model is only read when the
            // close button is clicked, so setting it changes no view.
            mDirtyFlags |= 2L;
        }
        notifyPropertyChanged(2);
        super.requestRebind();
    }
    @Override
    public void setShowBack(@Nullable Boolean showBack) {
        this.showBack = showBack;
        synchronized(this) {
            mDirtyFlags |= 16L;
        }
        notifyPropertyChanged(25);
        super.requestRebind();
    }
    @Override
    public void setClickHandler(@Nullable com.lannedor.citybus.common.ItemClickListener clickHandler) {
        this.clickHandler = clickHandler;
        synchronized(this) {
            // Like headerModel, bit 8 is tested by no mask; clickHandler is read in onItemClicked
            // when the root layout is clicked.
            mDirtyFlags |= 8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    @Override
    public void setTitle(@Nullable String title) {
        this.title = title;
        synchronized(this) {
            mDirtyFlags |= 4L;
        }
        notifyPropertyChanged(34);
        super.requestRebind();
    }
    @Override
    public void setShowClose(@Nullable Boolean showClose) {
        this.showClose = showClose;
        synchronized(this) {
            mDirtyFlags |= 1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // re-marks its bit and schedules another rebind instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.Boolean showClose = this.showClose;
        java.lang.String title = this.title;
        java.lang.Boolean showBack = this.showBack;
        int showCloseViewVisibleGone = 0;
        int titleViewVisibleGone = 0;
        int showBackTintColor = 0;

        // Runs when showClose changed (bit 1) or on full invalidation (bit 32). For example,
        // setShowClose(true) sets bit 1, 1 & 0x21 is nonzero, and the button becomes VISIBLE; a
        // null showClose unboxes to false and gives GONE.
        if ((dirtyFlags & 0x21L) != 0) {
            // read ViewDataBinding.safeUnbox(showClose)
            boolean androidxDatabindingViewDataBindingSafeUnboxShowClose = androidx.databinding.ViewDataBinding.safeUnbox(showClose);
            if((dirtyFlags & 0x21L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowClose) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }

            // read ViewDataBinding.safeUnbox(showClose) ? View.VISIBLE : View.GONE
            showCloseViewVisibleGone = ((androidxDatabindingViewDataBindingSafeUnboxShowClose) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Runs for bit 4 or 32; a null title hides the whole root layout, so a row with no title
        // takes no space.
        if ((dirtyFlags & 0x24L) != 0) {
            // read title == null
            boolean titleNull = (title) == (null);
            if((dirtyFlags & 0x24L) != 0) {
                if(titleNull) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }
            }

            // read title == null ? View.GONE : View.VISIBLE
            titleViewVisibleGone = ((titleNull) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
        }
        // Runs for bit 16 or 32; a null showBack unboxes to false and selects the not_favourite
        // colour.
        if ((dirtyFlags & 0x30L) != 0) {
            // read ViewDataBinding.safeUnbox(showBack)
            boolean androidxDatabindingViewDataBindingSafeUnboxShowBack = androidx.databinding.ViewDataBinding.safeUnbox(showBack);
            if((dirtyFlags & 0x30L) != 0) {
                if(androidxDatabindingViewDataBindingSafeUnboxShowBack) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }

            // green tint when set, otherwise the "not favourite" colour
            showBackTintColor = androidx.databinding.ViewDataBinding.getColorFromResource(this.closeButton, ((androidxDatabindingViewDataBindingSafeUnboxShowBack) ? (R.color.common_green_color) : (R.color.not_favourite)));
        }
        // The listener objects never change and look up their handlers at click time, so they are
        // attached only on full invalidation.
        if ((dirtyFlags & 0x20L) != 0) {
            this.rootLayout.setOnClickListener(mCallback7);
            this.closeButton.setOnClickListener(mCallback8);
        }
        if ((dirtyFlags & 0x24L) != 0) {
            this.rootLayout.setVisibility(titleViewVisibleGone);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, title);
        }
        // image tint lists are only available from API 21
        if ((dirtyFlags & 0x30L) != 0 && androidx.databinding.ViewDataBinding.getBuildSdkInt() >= 21) {
            this.closeButton.setImageTintList(androidx.databinding.adapters.Converters.convertColorToColorStateList(showBackTintColor));
        }
        if ((dirtyFlags & 0x21L) != 0) {
            this.closeButton.setVisibility(showCloseViewVisibleGone);
        }
    }

    /**
     * Dispatches on the source id given to each PositionClickListener: 1 calls
     * clickHandler.onClick() and 2 calls headerModel.onClick(); a null handler or any other id
     * does nothing.
     */
    @Override
    public final void onItemClicked(int sourceId, @Nullable android.view.View view) {
        // headerModel
        com.lannedor.citybus.common.ItemActionListener headerModel = this.headerModel;
        // headerModel != null
        boolean headerModelJavaLangObjectNull = false;
        // clickHandler != null
        boolean clickHandlerJavaLangObjectNull = false;
        // clickHandler
        com.lannedor.citybus.common.ItemClickListener clickHandler = this.clickHandler;

        headerModelJavaLangObjectNull = (headerModel) != (null);
        clickHandlerJavaLangObjectNull = (clickHandler) != (null);
        switch(sourceId) {
            case 2: {

                if (headerModelJavaLangObjectNull) {
                    headerModel.onClick();
                }
                break;
            }
            case 1: {

                if (clickHandlerJavaLangObjectNull) {
                    clickHandler.onClick();
                }
                break;
            }
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        // The variable ids match the ones each setter passes to notifyPropertyChanged; an unknown
        // id returns false and leaves all state untouched.
        if (2 == variableId) {
            setHeaderModel((com.lannedor.citybus.common.ItemActionListener) variable);
        } else if (25 == variableId) {
            setShowBack((Boolean) variable);
        } else if (27 == variableId) {
            setClickHandler((com.lannedor.citybus.common.ItemClickListener) variable);
        } else if (34 == variableId) {
            setTitle((String) variable);
        } else if (35 == variableId) {
            setShowClose((Boolean) variable);
        } else {
            return false;
        }
        return true;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered (local field count 0), so there is nothing to react
        // to.
        return false;
    }
}
