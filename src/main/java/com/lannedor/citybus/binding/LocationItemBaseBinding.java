/*
 * Bridges InfoRowBaseBinding's setViewModel to the generated setListener, so a click listener set
 * under either name reaches the same variable.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * The edit-profile row that EmailStatusBinding binds and EditProfileAdapter fills: InfoRowBaseBinding
 * whose click listener is set through setListener.
 */
public abstract class LocationItemBaseBinding extends InfoRowBaseBinding {

    protected ItemClickListener listener;

    protected LocationItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount
            , CusBusTextView titleView
            , CusBusTextView subtitleView
            , CusBusTextView detailView
    ) {
        // Only the three text views are passed on; this class keeps no view fields of its own.
        super(_bindingComponent, _root, _localFieldCount, titleView, subtitleView, detailView);
    }

    public abstract void setListener(ItemClickListener listener);

    @Override
    public void setViewModel(ItemClickListener viewModel) {
        // The argument is forwarded as is, null included.
        setListener(viewModel);
    }
}
