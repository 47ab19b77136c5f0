/*
 * Holds the included toolbar binding and the web view as public final fields, which subclasses
 * pass in from their mapped view slots, as PrivacyPolicyBinding does.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.databinding.ViewDataBinding;

public abstract class WebPageBindingBase extends ViewDataBinding {
  public final ToolbarBaseBinding2 toolbarInclude;

  public final WebView webView;

  protected WebPageBindingBase(Object _bindingComponent, View _root, int _localFieldCount,
      ToolbarBaseBinding2 toolbarInclude, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarInclude = toolbarInclude;
    this.webView = webView;
  }
}
