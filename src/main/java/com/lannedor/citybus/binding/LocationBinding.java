package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.appmaster.CountryModel;
import com.lannedor.citybus.common.ItemClickListener;

/**
 * Declares a location row with one marker image and two bound values, a location model and a click
 * listener. Subclasses store these through the abstract setLocation and setViewModel.
 */
public abstract class LocationBinding extends ViewDataBinding {

    protected CountryModel locationInfo;



    protected ItemClickListener viewModel;

    public final ImageView ivMarker;

    protected LocationBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView ivMarker) {
        super(bindingComponent, root, localFieldCount);
        this.ivMarker = ivMarker;
    }

    public abstract void setViewModel(ItemClickListener viewModel);

    public abstract void setLocation(CountryModel locationInfo);
}
