/*
 * Abstract data binding for a layout of four text views, two icons, four linear sections, a
 * RecyclerView and an empty-state text, each exposed as a public final field. Three bound
 * variables (a NearByBusDetails presenter, a text and a checked flag) live in protected fields;
 * subclasses implement the setters, and the getters here just return those fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.model.NearByBusDetails;

public abstract class CommonLayoutBinding extends ViewDataBinding {
  @NonNull
  public final CusBusTextView tvTitle;

  @NonNull
  public final CusBusTextView tvSubtitle;

  @NonNull
  public final CusBusTextView tvStatus;

  @NonNull
  public final CusBusTextView tvDate;

  @NonNull
  public final ImageView ivIcon;

  @NonNull
  public final AppCompatImageView ivArrow;

  @NonNull
  public final LinearLayout llFirst;

  @NonNull
  public final LinearLayout llSecond;

  @NonNull
  public final LinearLayout llThird;

  @NonNull
  public final LinearLayout llFourth;

  @NonNull
  public final RecyclerView rvItems;

  @NonNull
  public final CusBusTextView tvEmpty;

  /**
   * Nothing in this class assigns mPresenter, mText or mChecked, so each getter returns null until
   * a subclass setter stores a value.
   */
  protected NearByBusDetails mPresenter;

  protected String mText;

  protected Boolean mChecked;

  /**
   * Hands the component, root and local field count to ViewDataBinding, then stores each of the
   * twelve views as passed.
   */
  protected CommonLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView tvTitle, CusBusTextView tvSubtitle, CusBusTextView tvStatus,
      CusBusTextView tvDate, ImageView ivIcon, AppCompatImageView ivArrow, LinearLayout llFirst,
      LinearLayout llSecond, LinearLayout llThird, LinearLayout llFourth, RecyclerView rvItems,
      CusBusTextView tvEmpty) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvTitle = tvTitle;
    this.tvSubtitle = tvSubtitle;
    this.tvStatus = tvStatus;
    this.tvDate = tvDate;
    this.ivIcon = ivIcon;
    this.ivArrow = ivArrow;
    this.llFirst = llFirst;
    this.llSecond = llSecond;
    this.llThird = llThird;
    this.llFourth = llFourth;
    this.rvItems = rvItems;
    this.tvEmpty = tvEmpty;
  }

  public abstract void setPresenter(@Nullable NearByBusDetails presenter);

  public abstract void setText(@Nullable String text);

  public abstract void setChecked(@Nullable Boolean checked);

  public NearByBusDetails getPresenter() {
      return mPresenter;
  }

  public String getText() {
      return mText;
  }

  public Boolean getChecked() {
      return mChecked;
  }
}
