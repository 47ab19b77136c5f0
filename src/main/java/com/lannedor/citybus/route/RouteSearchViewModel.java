/*
 * Gives the route search screen a fresh route request through RouteRepository and filters a loaded
 * route list by search text. The filter ignores case and checks the route name first, then the
 * English description, then the Arabic description.
 */
package com.lannedor.citybus.route;

import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModel;

import com.lannedor.citybus.common.model.ApiResult;

import kotlin.text.StringsKt;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * Route search ViewModel.
 *
 */
public final class RouteSearchViewModel extends ViewModel {
    private final RouteRepository repository;

    public RouteSearchViewModel() {
        this.repository = new RouteRepository();
    }

    public final MutableLiveData<ApiResult<List<BusRoute>>> getRoutes() {
        return this.repository.loadRoutes();
    }

    public final List<BusRoute> filterRoutes(List<BusRoute> routes, String searchString) {
        ArrayList filteredRoutes = new ArrayList();
        Iterator prev = routes.iterator();
        Object item;

        // a route is kept when its name or one of its descriptions contains the search text
        while(prev.hasNext()) {
            // isMatch ends up true only when none of the three fields contains the text, and only
            // those routes are skipped.
            boolean isMatch;
            item = prev.next();
            BusRoute route = (BusRoute)item;
            String name = route.getRouteName();
            // A null field counts as no match. An empty search string is contained in any non-null
            // text, so it keeps every route with at least one non-null field. For example, the
            // search "ring" keeps the name "Ring Road" because ignoreCase is true.
            if (name != null ? !StringsKt.contains(name, searchString, true) : true) {
                String description = route.getRouteDescriptionEn();
                if (description != null ? !StringsKt.contains(description, searchString, true) : true) {
                    description = route.getRouteDescriptionAr();
                    isMatch = description != null ? !StringsKt.contains(description, searchString, true) : true;
                }
                else {
                    isMatch = false;
                }
            }
            else {
                isMatch = false;
            }

            if (!isMatch) {
                filteredRoutes.add(item);
            }
        }

        return (List<BusRoute>)filteredRoutes;
    }
}
