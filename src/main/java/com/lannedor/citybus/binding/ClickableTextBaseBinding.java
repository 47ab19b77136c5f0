/*
 * Abstract base for a binding around one clickable text view. It keeps the text view handed in by
 * the subclass constructor, plus an ItemClickListener field that subclasses fill through
 * setListener and call when the view is clicked.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class ClickableTextBaseBinding extends ViewDataBinding {

    protected ItemClickListener listener;
    public final CusBusTextView textView;

    protected ClickableTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CusBusTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = titleView;
    }

    public abstract void setListener(ItemClickListener listener);
}
