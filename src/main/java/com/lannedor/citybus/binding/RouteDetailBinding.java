/*
 * Declares the route-detail screen's binding surface. Two Group views, the content and footer
 * layouts, a RecyclerView of stops and eleven text views are each exposed as a public final field.
 * A RouteDetails model is kept in routeModel through an abstract setter that subclasses implement,
 * and no getter is declared.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteDetails;

public abstract class RouteDetailBinding extends ViewDataBinding {
  public final Group groupHeader;

  public final Group groupFooter;

  public final ConstraintLayout layoutContent;

  public final ConstraintLayout layoutFooter;

  public final RecyclerView recyclerStops;

  public final CusBusTextView textRouteTitle;

  public final CusBusTextView textRouteSubtitle;

  public final CusBusTextView textStopCount;

  public final CusBusTextView textFirstStop;

  public final CusBusTextView textLastStop;

  public final CusBusTextView textFare;

  public final CusBusTextView textDuration;

  public final CusBusTextView textFrequency;

  public final CusBusTextView textDirection;

  public final CusBusTextView textNote;

  public final CusBusTextView textFooter;

  /**
   * Arguments are matched by position, so a subclass must pass each view in exactly this order.
   * Neighbours of the same type, such as the eleven text views, would be swapped without any error
   * if the order were wrong.
   */
  protected RouteDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Group groupHeader, Group groupFooter, AppCompatImageView iconBusStopTop,
      AppCompatImageView iconBusStop, AppCompatImageView iconBusStopTopFooter,
      AppCompatImageView iconBusStopFooter, ConstraintLayout layoutHeader,
      ConstraintLayout layoutContent, ConstraintLayout layoutFooter, RecyclerView recyclerStops,
      CusBusTextView textRouteTitle, CusBusTextView textRouteSubtitle, CusBusTextView textStopCount,
      CusBusTextView textFirstStop, CusBusTextView textLastStop, CusBusTextView textFare,
      CusBusTextView textDuration, CusBusTextView textFrequency, CusBusTextView textDirection,
      CusBusTextView textNote, CusBusTextView textFooter, Guideline guideline,
      Guideline glVerticalBusStop, Guideline guidelineFooter) {
    // The base constructor runs before any field is set, and each view field is then assigned once
    // and stays fixed.
    super(_bindingComponent, _root, _localFieldCount);
    this.groupHeader = groupHeader;
    this.groupFooter = groupFooter;
    this.layoutContent = layoutContent;
    this.layoutFooter = layoutFooter;
    this.recyclerStops = recyclerStops;
    this.textRouteTitle = textRouteTitle;
    this.textRouteSubtitle = textRouteSubtitle;
    this.textStopCount = textStopCount;
    this.textFirstStop = textFirstStop;
    this.textLastStop = textLastStop;
    this.textFare = textFare;
    this.textDuration = textDuration;
    this.textFrequency = textFrequency;
    this.textDirection = textDirection;
    this.textNote = textNote;
    this.textFooter = textFooter;
  }

  /**
   * The field is protected so that a subclass's setRouteModel can store the model. It starts as
   * null.
   */
  protected RouteDetails routeModel;

  public abstract void setRouteModel(RouteDetails routeModel);
}
