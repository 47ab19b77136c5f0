/*
 * Holds final references to a done button, a header text view, a search field, a close icon and a
 * RecyclerView. Callers reach these views through fields instead of looking them up. The
 * constructor hands the binding plumbing to ViewDataBinding and stores the views; it binds no
 * data.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class AbstractCountryCodeBinding extends ViewDataBinding {

    public final CustomFontButton doneButton;
    public final CusBusTextView titleText;
    public final CusBusEditText searchView;
    public final ImageView closeIcon;
    public final RecyclerView countryCodeList;

    protected AbstractCountryCodeBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton doneButton,
                                         CusBusTextView tvHeader,
                                         CusBusEditText search, ImageView icClose, RecyclerView rvChooseCountryCode) {
        super(bindingComponent, root, localFieldCount);
        this.doneButton = doneButton;
        // The header view arrives as tvHeader but is exposed as titleText, so code that uses this
        // class must go by the field names.
        this.titleText = tvHeader;
        this.searchView = search;
        this.closeIcon = icClose;
        this.countryCodeList = rvChooseCountryCode;
    }
}
