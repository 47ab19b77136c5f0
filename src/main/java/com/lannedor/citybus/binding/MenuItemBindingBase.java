/*
 * Declares the abstract binding for a menu badge item. It exposes a background image, a text and
 * an icon as public final fields, plus a RouteBadge model that subclasses receive through
 * setMenuModel and draw into those views.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.trip.RouteBadge;

public abstract class MenuItemBindingBase extends ViewDataBinding {

    public final AppCompatImageView badgeBackground;
    public final CusBusTextView badgeText;
    public final AppCompatImageView badgeIcon;
    /**
     * Nothing here assigns it, so it stays null until a subclass does.
     */
    protected RouteBadge menuModel;
    protected MenuItemBindingBase(Object _bindingComponent, View _root, int _localFieldCount
            , AppCompatImageView badgeBackground
            , CusBusTextView badgeText
            , AppCompatImageView badgeIcon
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badgeBackground = badgeBackground;
        this.badgeText = badgeText;
        this.badgeIcon = badgeIcon;
    }

    public abstract void setMenuModel(RouteBadge menuModel);

}
