/*
 * Declares a location heading binding. Its constructor passes only the binding component, root and
 * field count to ViewDataBinding, and the class keeps no view fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class LocationHeadingBaseBinding extends ViewDataBinding {

    protected LocationHeadingBaseBinding(Object bindingComponent, View root, int localFieldCount
            , ImageView imvMarker, CusBusTextView tvLocationHeading) {
        super(bindingComponent, root, localFieldCount);
    }

}
