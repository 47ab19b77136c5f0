package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.RefreshCallback;
import com.lannedor.citybus.customUi.widget.CircleImageView;

/**
 * The edit-profile header that EditProfileBinding binds: ProfileHeaderBinding with its header
 * layout exposed and the callback that a tap on the header refreshes.
 */
public abstract class EditProfileBaseBinding extends ProfileHeaderBinding {
    protected RefreshCallback refreshCallback;
    public final RelativeLayout headerLayout;

    protected EditProfileBaseBinding(Object bindingComponent, View root, int localFieldCount
            , RelativeLayout rlRoot, AppCompatImageView ivIcon
            , CircleImageView civAvatar
            , RecyclerView rvItems) {
        super(bindingComponent, root, localFieldCount, rlRoot, ivIcon, civAvatar, rvItems);
        this.headerLayout = rlRoot;
    }
}
