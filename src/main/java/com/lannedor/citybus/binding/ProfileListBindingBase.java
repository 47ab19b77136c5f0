/*
 * Declares the abstract binding for a profile list screen. It exposes a header text, a footer text
 * and the RecyclerView of items as public final fields, and subclasses pass the views in the
 * constructor's order.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class ProfileListBindingBase extends ViewDataBinding {

    public final CusBusTextView headerText;
    public final CusBusTextView footerText;
    public final RecyclerView itemsList;
    protected ProfileListBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , CusBusTextView headerText
            , CusBusTextView footerText
            , View view1
            , View view2
            , RecyclerView itemsList
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerText = headerText;
        this.footerText = footerText;
        this.itemsList = itemsList;
    }

}
