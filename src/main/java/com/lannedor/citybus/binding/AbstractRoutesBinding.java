/*
 * Declares the shared shape of a trip-row binding: final references to a container, three text
 * views and a nested RecyclerView, plus a Trip model and an ItemClickListener. The constructor
 * stores views and binds nothing. A subclass's setViewModel and setCallback keep the values in the
 * protected fields and trigger the rebind that reads them.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.Trip;

public abstract  class AbstractRoutesBinding extends ViewDataBinding {

    public final RelativeLayout root;
    public final CusBusTextView rideStatusText;
    public final CusBusTextView routeNameText;
    public final CusBusTextView routeDetailText;
    public final RecyclerView routesList;
    /**
     * Protected so a subclass's setter can store the Trip and its binding pass can read it later.
     */
    protected Trip viewModel;
    protected ItemClickListener callback;

    protected AbstractRoutesBinding(Object bindingComponent, View root, int localFieldCount, RelativeLayout root1, CusBusTextView rideStatusText,
                                    CusBusTextView routeNameText, CusBusTextView routeDetailText,
                                    LinearLayout llContent, RecyclerView routesList) {
        super(bindingComponent, root, localFieldCount);
        this.root = root1;
        this.rideStatusText = rideStatusText;
        this.routeNameText = routeNameText;
        this.routeDetailText = routeDetailText;
        this.routesList = routesList;
    }

    public abstract void setViewModel(Trip viewModel);

    public abstract void setCallback(ItemClickListener callback);
}
