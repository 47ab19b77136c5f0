/*
 * Declares the views of one step of a route plan, start and end icons, a padding space and six
 * text views for titles, times and a description, and holds the RouteDetails plan that subclasses
 * bind through setPlan.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.Space;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteDetails;

public abstract class PlanDetailBaseBinding extends ViewDataBinding {
    public final AppCompatImageView endPlanIcon;
    public final AppCompatImageView startPlanIcon;
    public final Space spacePadding;
    public final CusBusTextView textPlanDescription;
    public final CusBusTextView textPlanEndTitle;
    public final CusBusTextView textPlanStartTitle;
    public final CusBusTextView textPlanTimeEnd;
    public final CusBusTextView textPlanTimeDetail;
    public final CusBusTextView textPlanTimeStart;

    /**
     * Stored by a subclass's setPlan and read back when PlanDetailBinding rebinds; that subclass
     * accepts null here.
     */
    protected RouteDetails plan;

    /**
     * Parameters are renamed on storage: planDetailView becomes textPlanDescription,
     * planPlaceStart and planPlaceEnd the start and end titles, and planTimeStartView, planTimeEnd
     * and planTimeDetails the three time texts.
     */
    protected PlanDetailBaseBinding(Object bindingComponent, View root, int localFieldCount,
                                    AppCompatImageView endPlanIcon, AppCompatImageView startPlanIcon,
                                    AppCompatImageView walkPlanIcon, Space spacePadding,
                                    CusBusTextView planDetailView, CusBusTextView planPlaceEnd,
                                    CusBusTextView planPlaceStart, CusBusTextView planTimeEnd,
                                    CusBusTextView planTimeDetails, CusBusTextView planTimeStartView, Guideline verticalGuideLine) {
        super(bindingComponent, root, localFieldCount);
        this.endPlanIcon = endPlanIcon;
        this.startPlanIcon = startPlanIcon;
        this.spacePadding = spacePadding;
        this.textPlanDescription = planDetailView;
        this.textPlanEndTitle = planPlaceEnd;
        this.textPlanStartTitle = planPlaceStart;
        this.textPlanTimeEnd = planTimeEnd;
        this.textPlanTimeDetail = planTimeDetails;
        this.textPlanTimeStart = planTimeStartView;

    }

    public abstract void setPlan(RouteDetails plan);
}
