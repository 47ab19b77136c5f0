package com.lannedor.citybus.rides;

/**
 * The route a route row is bound to; the row only tells whether it has one.
 */
public final class RouteDetails {
}
