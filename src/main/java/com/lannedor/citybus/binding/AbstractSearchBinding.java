/*
 * Holds final references to a search field, a title, a close button and two RelativeLayouts for a
 * search-style screen. The constructor forwards the binding plumbing to ViewDataBinding and stores
 * these five views. It binds no data of its own.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class AbstractSearchBinding extends ViewDataBinding {

    public final CusBusEditText searchView;
    public final CusBusTextView titleText;
    public final ImageButton closeButton;
    public final RelativeLayout toolbar;
    public final RelativeLayout contentLayout;

    protected AbstractSearchBinding(Object bindingComponent, View root, int localFieldCount, CusBusEditText search, CusBusTextView header, FrameLayout flToolbar,
                                    ImageButton icClose, LinearLayout llRoot, RelativeLayout toolbar, RelativeLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        // The parameters search, header and icClose are exposed as searchView, titleText and
        // closeButton.
        this.searchView = search;
        this.titleText = header;
        this.closeButton = icClose;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }
}
