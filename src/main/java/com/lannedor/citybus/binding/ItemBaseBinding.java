/*
 * Abstract base for a selectable ticket item binding that keeps the root RelativeLayout as a
 * public field. It holds the BusTicketsDetails data, the selected flag and the click callback,
 * which RouteItemBinding's setters store and which its executeBindings and onItemClicked read.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.ticketing.BusTicketsDetails;

public abstract class ItemBaseBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout root;

  protected BusTicketsDetails mData;

  protected Boolean mSelected;

  protected ItemClickListener mCallback;

  protected ItemBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout root, LinearLayout llContent) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  public abstract void setData(@Nullable BusTicketsDetails data);

  public abstract void setSelected(@Nullable Boolean selected);

  public abstract void setCallback(@Nullable ItemClickListener callback);
}
