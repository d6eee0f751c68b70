/*
 * Holds the five views of the frg_reset_password_begin layout, three TextViews, a PhoneView and a
 * Button, as final typed fields, and offers static factories that return a binding for that
 * layout. The inflate overloads fill in the default DataBindingComponent, or a null parent with no
 * attaching, when the caller leaves them out; the bind overloads wrap a view tree that already
 * exists. A concrete subclass passes the views to the protected constructor, which stores each one
 * once.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dravevio.android.lib.ui.phoneview.PhoneView;

public abstract class FrgResetPasswordBeginBinding extends ViewDataBinding {
  @NonNull
  public final TextView frgResetPasswordBeginErrorView;

  @NonNull
  public final TextView frgResetPasswordBeginPhoneNumberDescription;

  @NonNull
  public final TextView frgResetPasswordBeginPhoneNumberTitle;

  @NonNull
  public final PhoneView frgResetPasswordBeginPhoneNumberView;

  @NonNull
  public final Button frgResetPasswordBeginResetButton;

  /**
   * Views arrive in field-name order, and the three TextView slots could be swapped without a
   * compile error, wiring the wrong view to a field.
   */
  protected FrgResetPasswordBeginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView frgResetPasswordBeginErrorView,
      TextView frgResetPasswordBeginPhoneNumberDescription,
      TextView frgResetPasswordBeginPhoneNumberTitle, PhoneView frgResetPasswordBeginPhoneNumberView,
      Button frgResetPasswordBeginResetButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frgResetPasswordBeginErrorView = frgResetPasswordBeginErrorView;
    this.frgResetPasswordBeginPhoneNumberDescription = frgResetPasswordBeginPhoneNumberDescription;
    this.frgResetPasswordBeginPhoneNumberTitle = frgResetPasswordBeginPhoneNumberTitle;
    this.frgResetPasswordBeginPhoneNumberView = frgResetPasswordBeginPhoneNumberView;
    this.frgResetPasswordBeginResetButton = frgResetPasswordBeginResetButton;
  }

  @NonNull
  public static FrgResetPasswordBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component currently set as the DataBindingUtil default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgResetPasswordBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding registered for this layout id; with attachToRoot true the
    // inflated tree is also added to root.
    return (FrgResetPasswordBeginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_reset_password_begin, root, attachToRoot, component);
  }

  @NonNull
  public static FrgResetPasswordBeginBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgResetPasswordBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false leaves the root view detached and without parent
    // layout params.
    return (FrgResetPasswordBeginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_reset_password_begin, null, false, component);
  }

  public static FrgResetPasswordBeginBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FrgResetPasswordBeginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the base class which binding to build around the given view; no new
    // views are created.
    return (FrgResetPasswordBeginBinding)bind(component, view, com.solrivo.fex_android.R.layout.frg_reset_password_begin);
  }
}
