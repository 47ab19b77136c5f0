/*
 * Declares an icon-and-label view pair with abstract setters for the label text and for a
 * DismissCallback listener. A subclass implements these setters to store each value and update the
 * views. Neither variable has a getter here.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.DismissCallback;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class IconLabelBinding extends ViewDataBinding {

    protected DismissCallback listener;
    protected String label;
    public final ImageView ivIcon;
    public final CusBusTextView tvLabel;

    protected IconLabelBinding(Object bindingComponent, View root, int localFieldCount, ImageView ivIcon, CusBusTextView tvLabel) {
        super(bindingComponent, root, localFieldCount);
        this.ivIcon = ivIcon;
        this.tvLabel = tvLabel;
    }

    public abstract void setLabel(String label);

    public abstract void setListener(DismissCallback listener);

}
