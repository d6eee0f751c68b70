/*
 * Holds typed, final references to the views of the second reset-password layout. These are a
 * PhoneView, input pairs for an SMS code and for a new password entered twice, a timer text,
 * send-again controls and two buttons. A subclass supplies each view once through the protected
 * constructor, and after that the references cannot change. Reading the entered values and wiring
 * listeners is left to the owning code.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import net.dravevio.android.lib.ui.phoneview.PhoneView;

/**
 * Abstract, so only a subclass that has located all thirteen views can create it.
 */
public abstract class FrgResetPasswordEndBinding extends ViewDataBinding {
  /**
   * Paired with the TextInputLayout field below: text is read from this edit text, while the
   * TextInputLayout is the widget that can show a hint or an error around it.
   */
  @NonNull
  public final TextInputEditText frgResetPasswordEndSmsCodeTextInputEditText;

  @NonNull
  public final TextInputLayout frgResetPasswordEndSmsCodeTextInputLayout;

  @NonNull
  public final TextView frgResetPasswordEndSmsTimerText;

  @NonNull
  public final AppCompatImageView frgResetPasswordExpandImageView;

  /**
   * The two new-password pairs are independent fields, so any check that the passwords match has
   * to compare both edit texts.
   */
  @NonNull
  public final TextInputEditText frgResetPasswordNewPasswordAgainTextInputEditText;

  @NonNull
  public final TextInputLayout frgResetPasswordNewPasswordAgainTextInputLayout;

  @NonNull
  public final TextInputEditText frgResetPasswordNewPasswordTextInputEditText;

  @NonNull
  public final TextInputLayout frgResetPasswordNewPasswordTextInputLayout;

  @NonNull
  public final PhoneView frgResetPasswordPhoneNumberView;

  @NonNull
  public final Button frgResetPasswordResentRegistrationCodeButton;

  @NonNull
  public final Button frgResetPasswordResetButton;

  @NonNull
  public final TextView frgResetPasswordSendAgain;

  @NonNull
  public final LinearLayout frgResetPasswordSendAgainHolder;

  /**
   * Parameters follow the alphabetical order of the field names, so a subclass must line up its
   * arguments by position. Several parameters share a type, so a swap would still compile but
   * would bind the wrong view.
   */
  protected FrgResetPasswordEndBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextInputEditText frgResetPasswordEndSmsCodeTextInputEditText, TextInputLayout frgResetPasswordEndSmsCodeTextInputLayout, TextView frgResetPasswordEndSmsTimerText, AppCompatImageView frgResetPasswordExpandImageView, TextInputEditText frgResetPasswordNewPasswordAgainTextInputEditText, TextInputLayout frgResetPasswordNewPasswordAgainTextInputLayout, TextInputEditText frgResetPasswordNewPasswordTextInputEditText, TextInputLayout frgResetPasswordNewPasswordTextInputLayout, PhoneView frgResetPasswordPhoneNumberView, Button frgResetPasswordResentRegistrationCodeButton, Button frgResetPasswordResetButton, TextView frgResetPasswordSendAgain, LinearLayout frgResetPasswordSendAgainHolder) {
    // The base class is initialised first with the root and the observable field count.
    super(_bindingComponent, _root, _localFieldCount);
    this.frgResetPasswordEndSmsCodeTextInputEditText = frgResetPasswordEndSmsCodeTextInputEditText;
    this.frgResetPasswordEndSmsCodeTextInputLayout = frgResetPasswordEndSmsCodeTextInputLayout;
    this.frgResetPasswordEndSmsTimerText = frgResetPasswordEndSmsTimerText;
    this.frgResetPasswordExpandImageView = frgResetPasswordExpandImageView;
    this.frgResetPasswordNewPasswordAgainTextInputEditText = frgResetPasswordNewPasswordAgainTextInputEditText;
    this.frgResetPasswordNewPasswordAgainTextInputLayout = frgResetPasswordNewPasswordAgainTextInputLayout;
    this.frgResetPasswordNewPasswordTextInputEditText = frgResetPasswordNewPasswordTextInputEditText;
    this.frgResetPasswordNewPasswordTextInputLayout = frgResetPasswordNewPasswordTextInputLayout;
    this.frgResetPasswordPhoneNumberView = frgResetPasswordPhoneNumberView;
    this.frgResetPasswordResentRegistrationCodeButton = frgResetPasswordResentRegistrationCodeButton;
    this.frgResetPasswordResetButton = frgResetPasswordResetButton;
    this.frgResetPasswordSendAgain = frgResetPasswordSendAgain;
    this.frgResetPasswordSendAgainHolder = frgResetPasswordSendAgainHolder;
  }
}
