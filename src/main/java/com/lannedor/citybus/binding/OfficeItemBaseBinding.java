/*
 * Abstract base for an office list item. It keeps the root layout, an action image button and a
 * title text view from the subclass constructor, and declares setters for the OfficeDetails shown,
 * an ItemClickListener and a ProgressListener. Subclasses store these values in the protected
 * fields and decide during binding which views use them.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.common.ProgressListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.ticketing.OfficeDetails;

public abstract class OfficeItemBaseBinding extends ViewDataBinding {

    protected OfficeDetails officeDetails;
    protected ItemClickListener listener;
    protected ProgressListener progressListener;
    /**
     * These are public final fields, so callers reach the views directly without a lookup by id,
     * and the references cannot change after construction.
     */
    public final RelativeLayout rootLayout;
    public final ImageButton actionButton;
    public final CusBusTextView titleView;

    protected OfficeItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , ImageButton actionButton
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , CusBusTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.actionButton = actionButton;
        this.titleView = titleView;
    }

    public abstract void setOfficeDetails(OfficeDetails officeDetails);

    public abstract void setListener(ItemClickListener listener);

    public abstract void setProgressListener(ProgressListener progressListener);
}
