/*
 * Abstract base for a place search screen. It holds a search input, title and subtitle text views,
 * an image and two lists passed in by the subclass. It also holds a LifecycleCallbacks listener
 * and a boxed visibility flag, which subclasses set through the abstract setters.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.LifecycleCallbacks;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class PlaceSearchBaseBinding extends ViewDataBinding {

    protected Boolean visible;
    protected LifecycleCallbacks listener;
    public final CusBusEditText searchInput;
    public final CusBusTextView titleView;
    public final CusBusTextView subtitleView;
    public final ImageView imageView;
    /**
     * routesView and resultsView are two separate lists. resultsView is the one passed as the
     * rvRecentLocations argument.
     */
    public final RecyclerView routesView;
    public final RecyclerView resultsView;

    protected PlaceSearchBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CusBusEditText searchInput
            , CusBusTextView titleView
            , CusBusTextView subtitleView
            , View divider1
            , View divider2
            , ImageView imageView
            , LinearLayout llSearchHeader
            , RecyclerView routesView
            , RecyclerView rvRecentLocations
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.searchInput = searchInput;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
        this.imageView = imageView;
        this.routesView = routesView;
        this.resultsView = rvRecentLocations;
    }

    public abstract void setListener(LifecycleCallbacks listener);

    public abstract void setVisible(Boolean visible);

    /**
     * Returns the stored Boolean without unboxing, so callers must handle null, which is the value
     * until setVisible stores something else.
     */
    public Boolean getVisible() {
        return visible;
    }
}
