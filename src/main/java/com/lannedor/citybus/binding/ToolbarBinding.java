package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.ToolbarHandler;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * Subclasses set these fields through the abstract setters. This base class never reads them.
 */
abstract public class ToolbarBinding extends ViewDataBinding {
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
     * linearLayout is accepted but not stored. Only rootLayout, ivImage, ibButton and tvTitle can
     * be reached through this binding.
     */
    protected ToolbarBinding(Object obj, View view, int i, RelativeLayout rootLayout, ImageView ivImage, ImageButton ibButton, LinearLayout linearLayout, CusBusTextView tvTitle) {
        super(obj, view, i);
        this.rootLayout = rootLayout;
        this.ivImage = ivImage;
        this.ibButton = ibButton;
        this.tvTitle = tvTitle;
    }
}
