/*
 * Abstract base for a three-line info row. It exposes the title, subtitle and detail text views
 * passed in by the subclass, and declares setters for three strings, a Boolean visibility flag and
 * an ItemClickListener. Subclasses implement these setters, and the protected fields give them a
 * place to keep the values between binding passes.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class InfoRowBaseBinding extends ViewDataBinding {

    protected ItemClickListener viewModel;
    protected String firstText;
    protected String secondText;
    /**
     * The flag is a boxed Boolean, so it can be null as well as true or false. A subclass has to
     * decide how to treat null when it unboxes it.
     */
    protected Boolean visible;
    protected String thirdText;
    public final CusBusTextView titleView;
    public final CusBusTextView subtitleView;
    public final CusBusTextView detailView;

    protected InfoRowBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CusBusTextView titleView
            , CusBusTextView subtitleView
            , CusBusTextView detailView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.detailView = detailView;
    }

    public abstract void setFirst(String firstText);

    public abstract void setSecond(String secondText);

    public abstract void setVisible(Boolean visible);

    public abstract void setViewModel(ItemClickListener viewModel);

    public abstract void setThird(String thirdText);
}
