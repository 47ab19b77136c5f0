/*
 * Declares an email form binding that exposes a submit button and an email field as public final
 * fields. It also stores a SimpleCallback2 form handler whose setter subclasses implement.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.SimpleCallback2;
import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusTextView;
import com.lannedor.citybus.customUi.widget.CustomFontButton;

public abstract class EmailFormBinding extends ViewDataBinding {
  public final CustomFontButton submitButton;

  public final CusBusEditText emailField;

  protected EmailFormBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CustomFontButton submitButton, CusBusEditText emailField, CusBusTextView textViewHint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.submitButton = submitButton;
    this.emailField = emailField;
  }

  /**
   * Only subclass setters write this field, and getFormHandler reads it back.
   */
  protected SimpleCallback2 formHandler;

  public abstract void setFormHandler(SimpleCallback2 formHandler);

  public SimpleCallback2 getFormHandler() {
    return formHandler;
  }
}
