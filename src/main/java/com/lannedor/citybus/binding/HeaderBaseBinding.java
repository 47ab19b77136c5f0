/*
 * Abstract binding for a header with a title and back and close icons, holding a RouteDetails view
 * model; the constructor only passes the component, root and local field count to ViewDataBinding.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.rides.RouteDetails;

public abstract class HeaderBaseBinding extends ViewDataBinding {
  protected RouteDetails viewModel;

  protected HeaderBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusTextView tvTitle, AppCompatImageView ivBack, AppCompatImageView ivClose) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
