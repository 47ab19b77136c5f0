/*
 * Abstract binding base that holds typed references to the plan details views: four text views,
 * back and close buttons, a header layout, and content and footer layouts. The constructor passes
 * the binding component, root and observable field count to ViewDataBinding and copies nine of its
 * view arguments into public final fields, which are fixed after construction.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class PlanDetailsBinding extends ViewDataBinding {

    // views
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvPlanTitle;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvPlanSubtitle;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvDuration;
    @NonNull
    public final com.lannedor.citybus.customUi.widget.CusBusTextView tvStatus;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnBack;
    @NonNull
    public final androidx.appcompat.widget.AppCompatImageButton btnClose;
    @NonNull
    public final android.widget.RelativeLayout layoutHeader;
    @NonNull
    public final android.widget.LinearLayout layoutContent;
    @NonNull
    public final android.widget.LinearLayout layoutFooter;

    /**
     * The order of the thirteen view parameters is the contract with any subclass constructor;
     * layoutContent and layoutFooter are the eleventh and thirteenth.
     */
    protected PlanDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount, com.lannedor.citybus.customUi.widget.CusBusTextView tvPlanTitle, com.lannedor.citybus.customUi.widget.CusBusTextView tvPlanSubtitle, com.lannedor.citybus.customUi.widget.CusBusTextView tvDuration, com.lannedor.citybus.customUi.widget.CusBusTextView tvStatus, android.view.View view1, android.view.View view2, android.view.View view3, androidx.appcompat.widget.AppCompatImageButton btnBack, androidx.appcompat.widget.AppCompatImageButton btnClose, android.widget.RelativeLayout layoutHeader, android.widget.LinearLayout layoutContent, android.widget.LinearLayout layoutNested1, android.widget.LinearLayout layoutFooter) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tvPlanTitle = tvPlanTitle;
        this.tvPlanSubtitle = tvPlanSubtitle;
        this.tvDuration = tvDuration;
        this.tvStatus = tvStatus;
        this.btnBack = btnBack;
        this.btnClose = btnClose;
        this.layoutHeader = layoutHeader;
        this.layoutContent = layoutContent;
        this.layoutFooter = layoutFooter;
    }

}
