/*
 * Declares the edit-profile screen's binding surface: the included toolbar binding, a user name
 * and a DismissCallback handler. Subclasses implement the two setters, and the getters return the
 * stored fields.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.DismissCallback;

public abstract class EditProfileBinding2 extends ViewDataBinding {
  public final IconLabelBinding toolbarBinding;

  protected EditProfileBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout container, IconLabelBinding toolbarBinding) {
    super(_bindingComponent, _root, _localFieldCount);
    this.toolbarBinding = toolbarBinding;
  }

  /**
   * Subclass setters write this field, and getUserName reads it back.
   */
  protected String userName;

  protected DismissCallback handler;

  public abstract void setEditProfileHandler(DismissCallback handler);

  public abstract void setUserName(String userName);

  public DismissCallback getEditProfileHandler() {
    return handler;
  }

  public String getUserName() {
    return userName;
  }
}
