/*
 * Holds final references to the parts of a trip-planning header: from, to and when texts, a
 * divider, two image buttons and the header container. The constructor forwards the binding
 * plumbing to ViewDataBinding and stores the views callers need. It has no model fields and binds
 * no data.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageButton;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;

public abstract class AbstractTripPlannerBinding extends ViewDataBinding {

    public final CusBusTextView ctvFrom;
    public final CusBusTextView ctvTo;
    public final CusBusTextView ctvWhenLabel;
    public final CusBusTextView ctvWhen;
    public final View divider3;
    public final AppCompatImageButton ibInterChange;
    public final AppCompatImageButton ibNavigateToSearch;
    public final RelativeLayout root;

    protected AbstractTripPlannerBinding(Object bindingComponent, View root, int localFieldCount, CusBusTextView ctvFrom, CusBusTextView ctvTo,
                                         CusBusTextView ctvWhen, CusBusTextView ctvWhenLabel, View divider1, View divider2, View divider3,
                                         AppCompatImageButton ibInterChange, AppCompatImageButton ibNavigateToSearch, RelativeLayout layoutHeader,
                                         LinearLayout llfrom, LinearLayout llto, LinearLayout lltime) {
        super(bindingComponent, root, localFieldCount);
        this.ctvFrom = ctvFrom;
        this.ctvTo = ctvTo;
        this.ctvWhenLabel = ctvWhenLabel;
        this.ctvWhen = ctvWhen;
        this.divider3 = divider3;
        this.ibInterChange = ibInterChange;
        this.ibNavigateToSearch = ibNavigateToSearch;
        // The header container arrives as layoutHeader and is exposed as root; it is separate from
        // the root View handed to ViewDataBinding.
        this.root = layoutHeader;
    }
}
