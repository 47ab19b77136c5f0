/*
 * Abstract toolbar binding base. It stores the done button, back button, icon and title views, and
 * holds the done flag that DoneToolbarBinding sets through setDone and reads when binding.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class ToolbarBaseBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CustomFontButton btnDone;
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageView ivIcon;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvTitle;
    // The layout's view id, the name SelectLocationFromMapActivity uses for tvTitle.
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvLocationHeading;
    // variables
    @Nullable
    protected Boolean mDone;

    protected ToolbarBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lannedor.citybus.customUi.widget.CustomFontButton btnDone, android.widget.ImageButton btnBack, androidx.appcompat.widget.AppCompatImageView ivIcon, android.widget.RelativeLayout toolbar, com.lannedor.citybus.customUi.widget.CusBusTextView tvTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.btnDone = btnDone;
        this.btnBack = btnBack;
        this.ivIcon = ivIcon;
        this.tvTitle = tvTitle;
        // Both fields refer to one view, so a change made through tvLocationHeading also shows
        // through tvTitle.
        this.tvLocationHeading = tvTitle;
    }

    /**
     * DoneToolbarBinding's version stores the flag and marks it dirty; null is accepted.
     */
    public abstract void setDone(@Nullable Boolean Done);


}
