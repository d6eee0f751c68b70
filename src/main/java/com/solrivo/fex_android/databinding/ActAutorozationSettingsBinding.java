/*
 * Typed view holder for act_autorozation_settings, a password change form with inputs for the old
 * password, the new password and the new password repeated, plus save and cancel buttons and a
 * forgot-password text view. Besides the final view fields it carries one bindable variable, the
 * handler, whose setter is left abstract for a concrete subclass; the getter here just returns the
 * stored reference. The inflate and bind overloads follow the usual data binding pattern and
 * differ from the audio player binding only in layout id and return type.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solrivo.fex_android.R;

import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity;

public abstract class ActAutorozationSettingsBinding extends ViewDataBinding {
  /**
   * Each password edit text pairs with a til* TextInputLayout field of matching name, so code that
   * reads the text and code that shows input state address different objects.
   */
  @NonNull
  public final TextInputEditText etNewPassword;

  @NonNull
  public final TextInputEditText etNewPasswordAgain;

  @NonNull
  public final TextInputEditText etOldPassword;

  /**
   * Typed as a plain TextView, not a Button, so only TextView methods are available on it here.
   */
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final AppBarLayout passwordChangeAppbar;

  @NonNull
  public final Button passwordChangeCancelButton;

  @NonNull
  public final ConstraintLayout passwordChangeContainer;

  @NonNull
  public final RelativeLayout passwordChangeContent;

  @NonNull
  public final Button passwordChangeSaveButton;

  @NonNull
  public final Toolbar passwordChangeToolbar;

  @NonNull
  public final LinearLayout profileSettingsButtonsHolder;

  @NonNull
  public final TextInputLayout tilNewPassword;

  @NonNull
  public final TextInputLayout tilNewPasswordAgain;

  @NonNull
  public final TextInputLayout tilOldPassword;

  @Bindable
  protected ProfileAuthorizationSettingsActivity mHandler;

  /**
   * The handler is not a constructor argument, so every new binding starts with mHandler null
   * until setHandler is called.
   */
  protected ActAutorozationSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText etNewPassword, TextInputEditText etNewPasswordAgain,
      TextInputEditText etOldPassword, TextView forgotPasswordButton,
      AppBarLayout passwordChangeAppbar, Button passwordChangeCancelButton,
      ConstraintLayout passwordChangeContainer, RelativeLayout passwordChangeContent,
      Button passwordChangeSaveButton, Toolbar passwordChangeToolbar,
      LinearLayout profileSettingsButtonsHolder, TextInputLayout tilNewPassword,
      TextInputLayout tilNewPasswordAgain, TextInputLayout tilOldPassword) {
    super(_bindingComponent, _root, _localFieldCount);
    this.etNewPassword = etNewPassword;
    this.etNewPasswordAgain = etNewPasswordAgain;
    this.etOldPassword = etOldPassword;
    this.forgotPasswordButton = forgotPasswordButton;
    this.passwordChangeAppbar = passwordChangeAppbar;
    this.passwordChangeCancelButton = passwordChangeCancelButton;
    this.passwordChangeContainer = passwordChangeContainer;
    this.passwordChangeContent = passwordChangeContent;
    this.passwordChangeSaveButton = passwordChangeSaveButton;
    this.passwordChangeToolbar = passwordChangeToolbar;
    this.profileSettingsButtonsHolder = profileSettingsButtonsHolder;
    this.tilNewPassword = tilNewPassword;
    this.tilNewPasswordAgain = tilNewPasswordAgain;
    this.tilOldPassword = tilOldPassword;
  }

  /**
   * The concrete subclass supplies the body and is responsible for storing the value in mHandler;
   * null is allowed by the annotation.
   */
  public abstract void setHandler(@Nullable ProfileAuthorizationSettingsActivity handler);

  /**
   * Returns null until setHandler has stored a handler, so callers must check before use.
   */
  @Nullable
  public ProfileAuthorizationSettingsActivity getHandler() {
    return mHandler;
  }

  /**
   * attachToRoot decides whether the form is added to root or only takes layout parameters from
   * it.
   */
  @NonNull
  public static ActAutorozationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAutorozationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Both inflate paths that take a component end in a DataBindingUtil call naming
    // R.layout.act_autorozation_settings.
    return DataBindingUtil.<ActAutorozationSettingsBinding>inflate(inflater, R.layout.act_autorozation_settings, root, attachToRoot, bindingComponent);
  }

  /**
   * Uses the default component and no parent, so the caller must attach the root view.
   */
  @NonNull
  public static ActAutorozationSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActAutorozationSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    return DataBindingUtil.<ActAutorozationSettingsBinding>inflate(inflater, R.layout.act_autorozation_settings, null, false, bindingComponent);
  }

  /**
   * For a view already inflated from this layout; it goes through the overload below with the
   * default component.
   */
  public static ActAutorozationSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActAutorozationSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // The cast narrows the library's ViewDataBinding result to this form's binding type.
    return (ActAutorozationSettingsBinding)bind(bindingComponent, view, R.layout.act_autorozation_settings);
  }
}
