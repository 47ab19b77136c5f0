/*
 * Abstract data-binding base of a header layout. It keeps four of the views the generated subclass
 * passes in and declares five bindable variables whose setters that subclass implements. Callers
 * set the variables through the abstract setters, and the protected fields hold values for the
 * generated code.
 */
package com.lannedor.citybus.binding;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.lannedor.citybus.common.ItemActionListener;
import com.lannedor.citybus.common.ItemClickListener;
import com.lannedor.citybus.customUi.widget.CusBusTextView;

/**
 * Exposes the row, its icon, close button and description of a recent-search row.
 */
public abstract class HeaderBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final ImageView backImageView;

  @NonNull
  public final ImageButton closeButton;

  @NonNull
  public final CusBusTextView titleTextView;

  @Bindable
  protected ItemActionListener headerModel;

  /**
   * Boxed Boolean, so null is a third state besides true and false until a value is set; showClose
   * works the same way.
   */
  @Bindable
  protected Boolean showBack;

  @Bindable
  protected ItemClickListener clickHandler;

  @Bindable
  protected String title;

  @Bindable
  protected Boolean showClose;

  /**
   * llContent is taken but not stored, so the binding exposes no field for it.
   */
  protected HeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout rootLayout, ImageView backImageView, ImageButton closeButton,
      LinearLayout llContent, CusBusTextView titleTextView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.backImageView = backImageView;
    this.closeButton = closeButton;
    this.titleTextView = titleTextView;
  }

  /**
   * Each setter takes a nullable value, so clearing a variable means passing null rather than
   * calling a separate method.
   */
  public abstract void setHeaderModel(@Nullable ItemActionListener headerModel);

  public abstract void setShowBack(@Nullable Boolean showBack);

  public abstract void setClickHandler(@Nullable ItemClickListener clickHandler);

  public abstract void setTitle(@Nullable String title);

  public abstract void setShowClose(@Nullable Boolean showClose);
}
