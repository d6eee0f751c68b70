/*
 * Holds the twenty-two views of the frg_registration_end layout as final typed fields and offers
 * static factories that return a binding for that layout. Four text entries each come as a
 * TextInputLayout and its TextInputEditText, kept in separate fields. Beside them sit a PhoneView,
 * two Buttons, four TextViews, an AppCompatImageView, a LinearLayout, two plain View fields and
 * three login-with ImageViews. The inflate overloads fill in the default DataBindingComponent, or
 * a null parent with no attaching, when the caller leaves them out. The bind overloads wrap an
 * existing view tree. A concrete subclass passes every view to the protected constructor, which
 * stores each one once.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

import net.dravevio.android.lib.ui.phoneview.PhoneView;

public abstract class FrgRegistrationEndBinding extends ViewDataBinding {
  @NonNull
  public final TextView frgRegistrationEndChangeCode;

  /**
   * Text is read from the edit text, while hints and errors are shown through its TextInputLayout
   * below, so the two fields of a pair serve different calls.
   */
  @NonNull
  public final TextInputEditText frgRegistrationEndCodeTextInputEditText;

  @NonNull
  public final TextInputLayout frgRegistrationEndCodeTextInputLayout;

  /**
   * Typed as AppCompatImageView, unlike the three login-with ImageViews, so AppCompat-specific
   * methods are reachable here without a cast.
   */
  @NonNull
  public final AppCompatImageView frgRegistrationEndExpandImageView;

  @NonNull
  public final TextView frgRegistrationEndPhoneErrorView;

  @NonNull
  public final PhoneView frgRegistrationEndPhoneNumberView;

  @NonNull
  public final Button frgRegistrationEndRegisterButton;

  @NonNull
  public final TextView frgRegistrationEndSmsTimerText;

  /**
   * The email, name and password entries follow the same edit-text-plus-layout pairing as the code
   * entry.
   */
  @NonNull
  public final TextInputEditText frgRegistrationEndUserEmailTextInputEditText;

  @NonNull
  public final TextInputLayout frgRegistrationEndUserEmailTextInputLayout;

  @NonNull
  public final TextInputEditText frgRegistrationEndUserNameTextInputEditText;

  @NonNull
  public final TextInputLayout frgRegistrationEndUserNameTextInputLayout;

  @NonNull
  public final TextInputEditText frgRegistrationEndUserPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout frgRegistrationEndUserPasswordTextInputLayout;

  @NonNull
  public final Button frgRegistrationResentRegistrationCodeButton;

  /**
   * Declared as plain View, so only View methods are available on it without a cast; the same
   * holds for rightDividerView.
   */
  @NonNull
  public final View leftDividerView;

  @NonNull
  public final ImageView loginWithFacebookButton;

  @NonNull
  public final ImageView loginWithGoogleButton;

  @NonNull
  public final TextView loginWithTextView;

  @NonNull
  public final ImageView loginWithVkButton;

  @NonNull
  public final View rightDividerView;

  /**
   * A LinearLayout container, so a visibility change made on it reaches all of its children at
   * once.
   */
  @NonNull
  public final LinearLayout sendAgainHolder;

  /**
   * Views arrive in field-name order, not layout order; with four TextInputEditText, four
   * TextInputLayout and four TextView slots, a swapped argument of the same type still compiles
   * and wires the wrong view to a field.
   */
  protected FrgRegistrationEndBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView frgRegistrationEndChangeCode,
      TextInputEditText frgRegistrationEndCodeTextInputEditText,
      TextInputLayout frgRegistrationEndCodeTextInputLayout,
      AppCompatImageView frgRegistrationEndExpandImageView,
      TextView frgRegistrationEndPhoneErrorView, PhoneView frgRegistrationEndPhoneNumberView,
      Button frgRegistrationEndRegisterButton, TextView frgRegistrationEndSmsTimerText,
      TextInputEditText frgRegistrationEndUserEmailTextInputEditText,
      TextInputLayout frgRegistrationEndUserEmailTextInputLayout,
      TextInputEditText frgRegistrationEndUserNameTextInputEditText,
      TextInputLayout frgRegistrationEndUserNameTextInputLayout,
      TextInputEditText frgRegistrationEndUserPasswordTextInputEditText,
      TextInputLayout frgRegistrationEndUserPasswordTextInputLayout,
      Button frgRegistrationResentRegistrationCodeButton, View leftDividerView,
      ImageView loginWithFacebookButton, ImageView loginWithGoogleButton,
      TextView loginWithTextView, ImageView loginWithVkButton, View rightDividerView,
      LinearLayout sendAgainHolder) {
    // The base class takes the binding component, the root and the count of observable fields
    // before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.frgRegistrationEndChangeCode = frgRegistrationEndChangeCode;
    this.frgRegistrationEndCodeTextInputEditText = frgRegistrationEndCodeTextInputEditText;
    this.frgRegistrationEndCodeTextInputLayout = frgRegistrationEndCodeTextInputLayout;
    this.frgRegistrationEndExpandImageView = frgRegistrationEndExpandImageView;
    this.frgRegistrationEndPhoneErrorView = frgRegistrationEndPhoneErrorView;
    this.frgRegistrationEndPhoneNumberView = frgRegistrationEndPhoneNumberView;
    this.frgRegistrationEndRegisterButton = frgRegistrationEndRegisterButton;
    this.frgRegistrationEndSmsTimerText = frgRegistrationEndSmsTimerText;
    this.frgRegistrationEndUserEmailTextInputEditText = frgRegistrationEndUserEmailTextInputEditText;
    this.frgRegistrationEndUserEmailTextInputLayout = frgRegistrationEndUserEmailTextInputLayout;
    this.frgRegistrationEndUserNameTextInputEditText = frgRegistrationEndUserNameTextInputEditText;
    this.frgRegistrationEndUserNameTextInputLayout = frgRegistrationEndUserNameTextInputLayout;
    this.frgRegistrationEndUserPasswordTextInputEditText = frgRegistrationEndUserPasswordTextInputEditText;
    this.frgRegistrationEndUserPasswordTextInputLayout = frgRegistrationEndUserPasswordTextInputLayout;
    this.frgRegistrationResentRegistrationCodeButton = frgRegistrationResentRegistrationCodeButton;
    this.leftDividerView = leftDividerView;
    this.loginWithFacebookButton = loginWithFacebookButton;
    this.loginWithGoogleButton = loginWithGoogleButton;
    this.loginWithTextView = loginWithTextView;
    this.loginWithVkButton = loginWithVkButton;
    this.rightDividerView = rightDividerView;
    this.sendAgainHolder = sendAgainHolder;
  }

  @NonNull
  public static FrgRegistrationEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fills in the component currently set as the DataBindingUtil default.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgRegistrationEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // DataBindingUtil builds the binding registered for this layout id; with attachToRoot true the
    // inflated tree is added to root as well.
    return (FrgRegistrationEndBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_registration_end, root, attachToRoot, component);
  }

  @NonNull
  public static FrgRegistrationEndBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the two-argument form with the default component; the result is not attached
    // anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrgRegistrationEndBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent and attachToRoot false the root view gets no parent layout params until
    // the caller adds it to a container.
    return (FrgRegistrationEndBinding)DataBindingUtil.<ViewDataBinding>inflate(inflater, com.solrivo.fex_android.R.layout.frg_registration_end, null, false, component);
  }

  public static FrgRegistrationEndBinding bind(@NonNull View view) {
    // Wraps an existing view instead of inflating, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FrgRegistrationEndBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The layout id tells the base class which binding to build around the given view; no new
    // views are created.
    return (FrgRegistrationEndBinding)bind(component, view, com.solrivo.fex_android.R.layout.frg_registration_end);
  }
}
