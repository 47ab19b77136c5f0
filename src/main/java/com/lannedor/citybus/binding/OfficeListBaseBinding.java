/*
 * Declares the views of an office list screen: its root layout, back and search buttons, office
 * RecyclerView and no-data label, as final fields set once by the constructor.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class OfficeListBaseBinding extends ViewDataBinding {
    public final ImageButton backButton;
    public final CusBusTextView noDataText;
    public final RecyclerView officeList;
    public final LinearLayout rootLayout;
    public final ImageButton searchButton;

    /**
     * OfficeListBinding passes its slot 0 root as rootLayout, so that field is the layout root.
     */
    protected OfficeListBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                    LinearLayout rootLayout, CusBusTextView noDataText, ImageButton searchButton,
                                    ImageButton backButton, RecyclerView officeList, RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.noDataText = noDataText;
        this.searchButton = searchButton;
        this.backButton = backButton;
        this.officeList = officeList;
    }
}
