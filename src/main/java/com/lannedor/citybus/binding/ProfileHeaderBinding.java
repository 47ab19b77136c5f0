/*
 * Declares a profile header with an avatar image, a root layout and an item list, plus a
 * RefreshCallback named user that subclasses store through setUser. The constructor keeps three of
 * the views it is given in final fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.RefreshCallback;
import com.lannedor.citybus.customUi.widget.CircleImageView;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
    protected RefreshCallback user;
    public final CircleImageView civAvatar;

    public final RelativeLayout rlRoot;

    public final RecyclerView rvItems;



    protected ProfileHeaderBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rlRoot, AppCompatImageView ivIcon
            , CircleImageView civAvatar
            , RecyclerView rvItems) {
        super(bindingComponent, root, localFieldCount);
        this.rlRoot = rlRoot;
        this.civAvatar = civAvatar;
        this.rvItems = rvItems;
    }
    public abstract void setUser(RefreshCallback user);

}
