/*
 * Holds typed references to every view of the profile settings layout and declares the two
 * bindable variables the layout reads: a ProfileSettingsActivity handler and a UserUiPresentation
 * user. All the static inflate and bind factories go through DataBindingUtil with
 * R.layout.act_profile_settings and cast the result to this type. setHandler and setUser are
 * abstract and left to the subclass, while getHandler and getUser return whatever the subclass
 * last stored.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;
import net.dravevio.android.ui.settings.ProfileSettingsActivity;
import net.dravevio.android.ui.view.AvatarView;

/**
 * Callers work with this abstract type; the instance they get is the concrete binding that
 * DataBindingUtil creates for the layout.
 */
public abstract class ActProfileSettingsBinding extends ViewDataBinding {
  /**
   * Each view field is final, set once in the constructor and marked non-null, so it can be used
   * without null checks.
   */
  @NonNull
  public final AppBarLayout profileSettingsAppbar;

  @NonNull
  public final LinearLayout profileSettingsButtonsHolder;

  @NonNull
  public final Button profileSettingsCancelButton;

  @NonNull
  public final TextView profileSettingsChangeAvatar;

  @NonNull
  public final TextView profileSettingsChangePassword;

  @NonNull
  public final LinearLayout profileSettingsContent;

  @NonNull
  public final ScrollView profileSettingsContentSv;

  @NonNull
  public final TextInputEditText profileSettingsNameTextInputEditText;

  @NonNull
  public final Button profileSettingsSaveButton;

  @NonNull
  public final Toolbar profileSettingsToolbar;

  @NonNull
  public final AvatarView profileSettingsUserAvatar;

  @NonNull
  public final TextInputEditText profileSettingsUserEmailTextInputEditText;

  @NonNull
  public final TextInputLayout profileSettingsUserEmailTextInputLayout;

  @NonNull
  public final TextInputLayout profileSettingsUserNameTextInputLayout;

  @NonNull
  public final TextInputEditText profileSettingsUserPhoneTextInputEditText;

  @NonNull
  public final TextInputLayout profileSettingsUserPhoneTextInputLayout;

  /**
   * These are the backing fields for the bindable variables. The subclass setters write them, the
   * getters below read them, and both stay null until set.
   */
  @Bindable
  protected ProfileSettingsActivity mHandler;

  @Bindable
  protected UserUiPresentation mUser;

  /**
   * _localFieldCount is the number of observable slots the subclass tracks. Each view argument
   * lands in the field of the same name, so a subclass must pass the views in exactly this
   * parameter order.
   */
  protected ActProfileSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout profileSettingsAppbar,
      LinearLayout profileSettingsButtonsHolder, Button profileSettingsCancelButton,
      TextView profileSettingsChangeAvatar, TextView profileSettingsChangePassword,
      LinearLayout profileSettingsContent, ScrollView profileSettingsContentSv,
      TextInputEditText profileSettingsNameTextInputEditText, Button profileSettingsSaveButton,
      Toolbar profileSettingsToolbar, AvatarView profileSettingsUserAvatar,
      TextInputEditText profileSettingsUserEmailTextInputEditText,
      TextInputLayout profileSettingsUserEmailTextInputLayout,
      TextInputLayout profileSettingsUserNameTextInputLayout,
      TextInputEditText profileSettingsUserPhoneTextInputEditText,
      TextInputLayout profileSettingsUserPhoneTextInputLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.profileSettingsAppbar = profileSettingsAppbar;
    this.profileSettingsButtonsHolder = profileSettingsButtonsHolder;
    this.profileSettingsCancelButton = profileSettingsCancelButton;
    this.profileSettingsChangeAvatar = profileSettingsChangeAvatar;
    this.profileSettingsChangePassword = profileSettingsChangePassword;
    this.profileSettingsContent = profileSettingsContent;
    this.profileSettingsContentSv = profileSettingsContentSv;
    this.profileSettingsNameTextInputEditText = profileSettingsNameTextInputEditText;
    this.profileSettingsSaveButton = profileSettingsSaveButton;
    this.profileSettingsToolbar = profileSettingsToolbar;
    this.profileSettingsUserAvatar = profileSettingsUserAvatar;
    this.profileSettingsUserEmailTextInputEditText = profileSettingsUserEmailTextInputEditText;
    this.profileSettingsUserEmailTextInputLayout = profileSettingsUserEmailTextInputLayout;
    this.profileSettingsUserNameTextInputLayout = profileSettingsUserNameTextInputLayout;
    this.profileSettingsUserPhoneTextInputEditText = profileSettingsUserPhoneTextInputEditText;
    this.profileSettingsUserPhoneTextInputLayout = profileSettingsUserPhoneTextInputLayout;
  }

  /**
   * The subclass implements this; null is accepted.
   */
  public abstract void setHandler(@Nullable ProfileSettingsActivity handler);

  @Nullable
  public ProfileSettingsActivity getHandler() {
    return mHandler;
  }

  /**
   * The subclass implements this; null is accepted and leaves the user-bound views empty after the
   * next bind.
   */
  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    return mUser;
  }

  /**
   * Uses the default DataBindingComponent. With attachToRoot true and a non-null root, the
   * inflated layout is added to root.
   */
  @NonNull
  public static ActProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    // The cast narrows the binding that DataBindingUtil builds for R.layout.act_profile_settings
    // to this type.
    return (ActProfileSettingsBinding)DataBindingUtil.<ActProfileSettingsBinding>inflate(inflater, R.layout.act_profile_settings, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the result is not attached and no parent layout params are
   * applied.
   */
  @NonNull
  public static ActProfileSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActProfileSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActProfileSettingsBinding)DataBindingUtil.<ActProfileSettingsBinding>inflate(inflater, R.layout.act_profile_settings, null, false, component);
  }

  /**
   * Wraps an already inflated view, using the default component; the view must come from
   * R.layout.act_profile_settings.
   */
  public static ActProfileSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActProfileSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes the layout id so that the binding created for the view matches this layout.
    return (ActProfileSettingsBinding)bind(component, view, R.layout.act_profile_settings);
  }
}
