/*
 * Declares a toolbar with a single title view, bound to a NearByBusDetails model and an
 * ItemClickListener click handler. Subclasses implement the setters, and the getters return the
 * last stored values.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusDetails;

public abstract class TitleToolbarBinding extends ViewDataBinding {

    /**
     * Both variables stay null until their setter stores a value.
     */
    protected NearByBusDetails model;
    protected ItemClickListener clickHandler;
    public final CusBusTextView tvTitle;

    protected TitleToolbarBinding(Object bindingComponent, View root, int localFieldCount, CusBusTextView tvTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvTitle = tvTitle;
    }

    public abstract void setClickHandler(ItemClickListener clickHandler);

    public abstract void setModel(NearByBusDetails model);

    public NearByBusDetails getModel() {
        return model;
    }

    public ItemClickListener getClickHandler() {
        return clickHandler;
    }

}
