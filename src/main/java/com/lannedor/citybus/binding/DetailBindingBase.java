/*
 * Declares the abstract binding for a stop-detail layout. It exposes six text views and three
 * constraint layouts as public final fields and holds the StopInfo that a subclass receives
 * through setDetailModel. Subclasses supply the views in the constructor's order and decide how
 * StopInfo values are written into them.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.StopInfo;

public abstract class DetailBindingBase extends ViewDataBinding {

    public final CusBusTextView firstText;
    public final CusBusTextView secondText;
    public final CusBusTextView thirdText;
    public final CusBusTextView fourthText;
    public final CusBusTextView fifthText;
    public final CusBusTextView sixthText;
    public final ConstraintLayout containerLayout;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout headerLayout;
    /**
     * Nothing in this class assigns it, so it stays null until a subclass does. It is protected so
     * that subclass binding code can read it.
     */
    protected StopInfo viewModel;
    /**
     * Subclasses must pass the views in this exact order. Two views of the same type can be
     * swapped without a compile error, and the wrong view would then be bound. Only the six text
     * views and the three layouts are kept as fields.
     */
    protected DetailBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView circleImageView
            , AppCompatImageView imageView
            , AppCompatImageView imageView1
            , AppCompatImageView ivRouteIcon
            , AppCompatImageView ivTimeToWalkIcon
            , AppCompatImageView ivWalkIcon
            , ConstraintLayout containerLayout
            , ConstraintLayout footerLayout
            , ConstraintLayout headerLayout
            , CusBusTextView firstText
            , CusBusTextView secondText
            , CusBusTextView thirdText
            , CusBusTextView fourthText
            , CusBusTextView fifthText
            , CusBusTextView sixthText
            , Guideline guideline
            , Guideline guideline1
            , Guideline guideline2
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.fifthText = fifthText;
        this.sixthText = sixthText;
        this.containerLayout = containerLayout;
        this.footerLayout = footerLayout;
        this.headerLayout = headerLayout;
    }

    public abstract void setDetailModel(StopInfo stopInfo);

}
