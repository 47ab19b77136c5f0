/*
 * Access contract for stored PlaceDetails: insert one, or read all stored places.
 */
package com.lannedor.citybus.common;

import java.util.List;

public interface PlaceDao {
    void insert(PlaceDetails place);

    List<PlaceDetails> getAll();
}
