/*
 * Exposes the terms screen's nested toolbar binding and its WebView, both stored unchanged from
 * the subclass constructor.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.webkit.WebView;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class TermsBaseBinding extends ViewDataBinding {
  @NonNull
  public final ToolbarBaseBinding2 toolbar;

  @NonNull
  public final WebView termsWebView;

  /**
   * Both arguments must be non-null to keep the NonNull contract of the fields.
   */
  protected TermsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount, ToolbarBaseBinding2 toolbar, WebView termsWebView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbar = toolbar;
    this.termsWebView = termsWebView;
  }
}
