/*
 * Holds the ten views of the frg_registration_begin layout as final typed fields and offers static
 * factories that return a binding for that layout. The inflate overloads differ only in whether
 * they take a parent with an attach flag and whether they take a DataBindingComponent. The shorter
 * forms fill in the default component and, without a parent, pass null and false. The bind
 * overloads wrap a view tree that already exists. A concrete subclass passes the views to the
 * protected constructor, which stores each one once, so a field never changes for the life of the
 * binding.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import net.dravevio.android.lib.ui.phoneview.PhoneView;

/**
 * Declares no binding variables, so the view fields below are the only state it adds to
 * ViewDataBinding.
 */
public abstract class FrgRegistrationBeginBinding extends ViewDataBinding {
  @NonNull
  public final Button frgRegistrationBeginContinueButton;

  @NonNull
  public final TextView frgRegistrationBeginErrorView;

  @NonNull
  public final TextView frgRegistrationBeginPhoneNumberTitle;

  @NonNull
  public final PhoneView frgRegistrationBeginPhoneNumberView;

  @NonNull
  public final CheckBox frgRegistrationBeginPolicyCheckbox;

  @NonNull
  public final TextView frgRegistrationBeginPolicyCheckedTextView;

  @NonNull
  public final TextView frgRegistrationBeginPolicyErrorTextView;

  @NonNull
  public final CheckBox frgRegistrationBeginTermsCheckbox;

  @NonNull
  public final TextView frgRegistrationBeginTermsCheckedTextView;

  @NonNull
  public final TextView frgRegistrationBeginTermsErrorTextView;

  /**
   * Views arrive in field-name order, not layout order, and a subclass must put each one in its
   * matching slot: the six TextView slots or the two CheckBox slots could be swapped without any
   * compile error.
   */
  protected FrgRegistrationBeginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button frgRegistrationBeginContinueButton,
      TextView frgRegistrationBeginErrorView, TextView frgRegistrationBeginPhoneNumberTitle,
      PhoneView frgRegistrationBeginPhoneNumberView, CheckBox frgRegistrationBeginPolicyCheckbox,
      TextView frgRegistrationBeginPolicyCheckedTextView,
      TextView frgRegistrationBeginPolicyErrorTextView, CheckBox frgRegistrationBeginTermsCheckbox,
      TextView frgRegistrationBeginTermsCheckedTextView,
      TextView frgRegistrationBeginTermsErrorTextView) {
    // The base class sizes its tracking of observable fields from _localFieldCount.
    super(_bindingComponent, _root, _localFieldCount);
    this.frgRegistrationBeginContinueButton = frgRegistrationBeginContinueButton;
    this.frgRegistrationBeginErrorView = frgRegistrationBeginErrorView;
    this.frgRegistrationBeginPhoneNumberTitle = frgRegistrationBeginPhoneNumberTitle;
    this.frgRegistrationBeginPhoneNumberView = frgRegistrationBeginPhoneNumberView;
    this.frgRegistrationBeginPolicyCheckbox = frgRegistrationBeginPolicyCheckbox;
    this.frgRegistrationBeginPolicyCheckedTextView = frgRegistrationBeginPolicyCheckedTextView;
    this.frgRegistrationBeginPolicyErrorTextView = frgRegistrationBeginPolicyErrorTextView;
    this.frgRegistrationBeginTermsCheckbox = frgRegistrationBeginTermsCheckbox;
    this.frgRegistrationBeginTermsCheckedTextView = frgRegistrationBeginTermsCheckedTextView;
    this.frgRegistrationBeginTermsErrorTextView = frgRegistrationBeginTermsErrorTextView;
  }

  @NonNull
  public static FrgRegistrationBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses whatever component is currently set as the DataBindingUtil default, so a caller gets
    // the same result as passing it explicitly.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgRegistrationBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil picks the binding class for this layout id, and the cast holds because that
    // binding extends this class; with attachToRoot true the new tree is also added to root.
    return (FrgRegistrationBeginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_registration_begin, root, attachToRoot, component);
  }

  @NonNull
  public static FrgRegistrationBeginBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component; the result has no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgRegistrationBeginBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // A null parent with attachToRoot false means the inflated root gets no layout params from a
    // parent until the caller adds it somewhere.
    return (FrgRegistrationBeginBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_registration_begin, null, false, component);
  }

  public static FrgRegistrationBeginBinding bind(@NonNull View view) {
    // Wraps an existing view rather than inflating, filling in the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FrgRegistrationBeginBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the base class which binding to build for the given view; no new views
    // are created.
    return (FrgRegistrationBeginBinding)bind(component, view, com.solrivo.fex_android.R.layout.frg_registration_begin);
  }
}
