package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * Declares a toolbar with a back button and a title text, both stored by the constructor. The
 * title string is applied through the abstract setTitle. SendFeedbackBinding holds one of these as
 * its included toolbar.
 */
public abstract class ToolbarBaseBinding2 extends ViewDataBinding {

    public final ImageView ivBackButton;
    public final CusBusTextView tvTitle;

    protected ToolbarBaseBinding2(Object bindingComponent, View root, int localFieldCount
            , ImageView ivBackButton
            , CusBusTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.ivBackButton = ivBackButton;
        this.tvTitle = tvTitle;
    }

    public abstract void setTitle(String title);

}
