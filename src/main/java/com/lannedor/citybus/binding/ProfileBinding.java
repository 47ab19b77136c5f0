/*
 * Declares the views and variables of a profile screen: a profile image, a next button, a list of
 * items and four text fields. They are bound to a ProfileDetail view model and a SimpleCallback
 * navigator. Subclasses implement the abstract setters, which store the values. The getters return
 * whatever was last stored, or null if nothing has been stored.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.common.SimpleCallback;
import com.lannedor.citybus.customUi.widget.CircleImageView;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;
import com.lannedor.citybus.profile.ProfileDetail;

public abstract class ProfileBinding extends ViewDataBinding {

    /**
     * The navigation callback for the screen, read back through getNavigator.
     */
    protected SimpleCallback navigator;
    /**
     * The profile data for the screen, set through setViewModel and read back through
     * getViewModel.
     */
    protected ProfileDetail viewModel;
    public final CustomFontButton btnNext;
    public final CircleImageView civProfile;
    public final RecyclerView rvItems;
    public final CusBusTextView tvFirst;
    public final CusBusTextView tvFourth;
    public final CusBusTextView tvSecond;
    public final CusBusTextView tvThird;

    protected ProfileBinding(Object bindingComponent, View root, int localFieldCount, CustomFontButton btnNext, View divider, CircleImageView civProfile, ConstraintLayout fabPhotoAction, LinearLayout llContactUs, RecyclerView rvItems, CusBusTextView tvFirst, CusBusTextView tvFourth, CusBusTextView tvSecond, CusBusTextView tvVerification, CusBusTextView tvThird) {
        super(bindingComponent, root, localFieldCount);
        this.btnNext = btnNext;
        this.civProfile = civProfile;
        this.rvItems = rvItems;
        this.tvFirst = tvFirst;
        this.tvFourth = tvFourth;
        this.tvSecond = tvSecond;
        this.tvThird = tvThird;
    }

    public abstract void setNavigator(SimpleCallback navigator);

    public abstract void setViewModel(ProfileDetail viewModel);

    public SimpleCallback getNavigator() {
        return navigator;
    }

    public ProfileDetail getViewModel() {
        return viewModel;
    }

}
