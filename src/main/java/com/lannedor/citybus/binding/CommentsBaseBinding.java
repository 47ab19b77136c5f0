/*
 * Declares the radio button and comments field of a feedback row and the FeedbackReason item shown
 * in it. The concrete subclass implements setItem to store into mItem, which getItem returns.
 */
package com.lannedor.citybus.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.customUi.widget.CusBusEditText;
import com.lannedor.citybus.customUi.widget.CusBusRadioButton;
import com.lannedor.citybus.profile.FeedbackReason;

public abstract class CommentsBaseBinding extends ViewDataBinding {
  @NonNull
  public final CusBusRadioButton radioButton;

  @NonNull
  public final CusBusEditText commentsField;

  /**
   * May be null; the concrete binding then hides the whole row.
   */
  @Bindable
  protected FeedbackReason mItem;

  /**
   * Both views must be non-null; they are the only views this class exposes.
   */
  protected CommentsBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      CusBusRadioButton radioButton, CusBusEditText commentsField) {
    super(_bindingComponent, _root, _localFieldCount);
    this.radioButton = radioButton;
    this.commentsField = commentsField;
  }

  public abstract void setItem(@Nullable FeedbackReason item);

  @Nullable
  public FeedbackReason getItem() {
    return mItem;
  }
}
