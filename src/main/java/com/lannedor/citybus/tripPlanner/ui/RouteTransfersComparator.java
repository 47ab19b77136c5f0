package com.lannedor.citybus.tripPlanner.ui;

import com.lannedor.citybus.trip.Trip;

import kotlin.comparisons.ComparisonsKt;

import java.util.Collection;
import java.util.Comparator;

// Orders trips by their number of route legs; trips without route details compare as null.
public final class RouteTransfersComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      // The leg count stands in for transfers. Each argument must be a Trip, or the cast throws
      // ClassCastException.
      Collection<?> firstRoutes = ((Trip)first).getRouteDetails();
      Integer firstCount = firstRoutes != null ? Integer.valueOf(firstRoutes.size()) : null;
      Collection<?> secondRoutes = ((Trip)second).getRouteDetails();
      return ComparisonsKt.compareValues(firstCount, secondRoutes != null ? Integer.valueOf(secondRoutes.size()) : null);
   }
}
