/*
 * Defines two toolbar bindings. ImageToolbarBinding declares setters for a title, a handler, a
 * click handler and flags for showing an image and a button, and it keeps the root, image, button
 * and title views from its constructor. ToolbarBinding maps a three-slot layout of a root
 * ConstraintLayout, a back-button image and a title text, and it has no bound variables. Its
 * setVariable accepts nothing and its rebind pass only clears the dirty flags, so in this class
 * the title changes only through setTitle.
 */
package com.lannedor.citybus.binding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.R;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.ToolbarHandler;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

abstract class ImageToolbarBinding extends ViewDataBinding {
    protected ToolbarHandler mHandler;
    protected String mTitle;
    protected Boolean mShowImage;
    protected Boolean mShowButton;
    protected ItemClickListener mClickHandler;
    public final RelativeLayout rootLayout;
    public final ImageView ivImage;
    public final ImageButton ibButton;
    public final CusBusTextView tvTitle;

    public abstract void setHandler(ToolbarHandler handler);
    public abstract void setShowImage(Boolean showImage);
    public abstract void setClickHandler(ItemClickListener clickHandler);
    public abstract void setTitle(String title);
    public abstract void setShowButton(Boolean showButton);

    /**
     * The LinearLayout argument is accepted but not stored, and only the four other views become
     * fields.
     */
    protected ImageToolbarBinding(Object obj, View view, int i, RelativeLayout rootLayout, ImageView ivImage, ImageButton ibButton, LinearLayout linearLayout, CusBusTextView tvTitle) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.ibButton = ibButton;
        this.tvTitle = tvTitle;
    }
}

public class ToolbarBinding extends ToolbarBaseBinding2 {
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    private static final SparseIntArray sViewIds;


    static {
        sIncludes = null;
        sViewIds = new SparseIntArray();
        // Slots 1 and 2 are located by these ids and slot 0 is the root that the constructor reads
        // directly, which is why mapBindings() is asked for 3 slots.
        sViewIds.put(R.id.ivBackButton, 1);
        sViewIds.put(R.id.tvTitle, 2);
    }

    private final ConstraintLayout rootLayout;

    private long dirtyFlags;

    public ToolbarBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewIds));
    }

    private ToolbarBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (ImageView) bindings[1], (CusBusTextView) bindings[2]
        );
        dirtyFlags = -1L;
        rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setTitle(String title) {
        // Writes straight to tvTitle instead of setting a dirty bit, so the text changes at once
        // and the call must be made on the thread that owns the view.
        tvTitle.setText(title);
    }

    @Override
    protected void executeBindings() {
        synchronized (this) {
            // Has no variables to apply, so a pass only clears the flags, which makes
            // hasPendingBindings() return false afterwards.
            dirtyFlags = 0L;
        }
    }


    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
