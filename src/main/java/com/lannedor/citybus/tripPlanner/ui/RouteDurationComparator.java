/*
 * Orders elements, cast to Trip, by ascending duration using Kotlin's compareValues, which sorts a
 * null duration first.
 */
package com.lannedor.citybus.tripPlanner.ui;

import com.lannedor.citybus.trip.Trip;

import kotlin.comparisons.ComparisonsKt;

import java.util.Comparator;

public final class RouteDurationComparator<T> implements Comparator<T> {
   @Override
   public final int compare(T first, T second) {
      return ComparisonsKt.compareValues(((Trip)first).getDuration(), ((Trip)second).getDuration());
   }
}
