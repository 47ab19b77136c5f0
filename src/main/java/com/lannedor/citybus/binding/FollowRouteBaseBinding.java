/*
 * Adapts an office-row binding whose generated code names its variables route and callback. The
 * base class's setOfficeDetails and setProgressListener are overridden to forward to the abstract
 * setRoute and setCallback, so code written against OfficeItemBaseBinding reaches the subclass's
 * variables.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.lannedor.citybus.common.ProgressListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.ticketing.OfficeDetails;

/**
 * The office row that RouteDetailsBinding2 binds: OfficeItemBaseBinding, with the office set
 * through setRoute and the progress listener through setCallback.
 */
public abstract class FollowRouteBaseBinding extends OfficeItemBaseBinding {

    protected OfficeDetails routeModel;
    protected ProgressListener routeCallback;
    /**
     * The same view as actionButton, which is also handed to the superclass, kept here under a
     * second name.
     */
    public final ImageButton button;

    protected FollowRouteBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , RelativeLayout rootLayout
            , ImageButton actionButton
            , LinearLayout firstLayout
            , LinearLayout secondLayout
            , CusBusTextView titleView
    ) {
        super(_bindingComponent, _root, _localFieldCount, rootLayout, actionButton, firstLayout, secondLayout, titleView);
        this.button = actionButton;
    }

    public abstract void setRoute(OfficeDetails route);

    public abstract void setCallback(ProgressListener callback);

    /**
     * Callers holding this as an OfficeItemBaseBinding land here, and the office, null included,
     * goes on to setRoute unchanged.
     */
    @Override
    public void setOfficeDetails(OfficeDetails officeDetails) {
        setRoute(officeDetails);
    }

    @Override
    public void setProgressListener(ProgressListener progressListener) {
        setCallback(progressListener);
    }
}
