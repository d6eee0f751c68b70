/*
 * Holds public final references to the seven views of a login form: a toolbar, login and password
 * input layouts with their edit texts, a forgot-password text and a login button. A subclass
 * passes them once through the protected constructor, and they do not change afterwards.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class ActLoginBinding extends ViewDataBinding {
  @NonNull
  public final TextView forgotPasswordButton;

  @NonNull
  public final Button loginButton;

  @NonNull
  public final TextInputEditText loginTextInputEditText;

  @NonNull
  public final TextInputLayout loginTextInputLayout;

  @NonNull
  public final TextInputEditText passwordTextInputEditText;

  @NonNull
  public final TextInputLayout passwordTextInputLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Each argument is stored as given, so its position decides which field it fills. The local
   * field count goes straight to ViewDataBinding.
   */
  protected ActLoginBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView forgotPasswordButton, Button loginButton, TextInputEditText loginTextInputEditText, TextInputLayout loginTextInputLayout, TextInputEditText passwordTextInputEditText, TextInputLayout passwordTextInputLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.forgotPasswordButton = forgotPasswordButton;
    this.loginButton = loginButton;
    this.loginTextInputEditText = loginTextInputEditText;
    this.loginTextInputLayout = loginTextInputLayout;
    this.passwordTextInputEditText = passwordTextInputEditText;
    this.passwordTextInputLayout = passwordTextInputLayout;
    this.toolbar = toolbar;
  }
}
