/*
 * Base binding for the act_settings layout. It exposes the layout's fifteen views as final fields,
 * plus two bindable variables: a SettingsActivity handler and a UserUiPresentation user. The
 * setters are abstract, so a subclass decides how storing a value marks the binding dirty and
 * triggers a rebind. The getters simply return the protected fields. Static methods inflate the
 * layout or bind an existing view through DataBindingUtil, using the default component unless one
 * is passed in.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;
import net.dravevio.android.ui.settings.SettingsActivity;
import net.dravevio.android.ui.view.AvatarView;

public abstract class ActSettingsBinding extends ViewDataBinding {
  @NonNull
  public final TextView menuProfileAppVersion;

  @NonNull
  public final TextView navDrawerActiveUntill;

  @NonNull
  public final TextView navDrawerActiveUntillDate;

  @NonNull
  public final AvatarView navDrawerAvatar;

  @NonNull
  public final Button navDrawerTariffButton;

  @NonNull
  public final TextView navDrawerUsedSpace;

  /**
   * A plain View rather than a widget subtype; only its View features are available through this
   * field.
   */
  @NonNull
  public final View navDrawerUserClick;

  @NonNull
  public final TextView navDrawerUserEmail;

  @NonNull
  public final TextView navDrawerUserName;

  @NonNull
  public final RelativeLayout settingsChangePassword;

  @NonNull
  public final RelativeLayout settingsEditProfile;

  @NonNull
  public final RelativeLayout settingsSetupPinCode;

  @NonNull
  public final RelativeLayout settingsUseMobileData;

  @NonNull
  public final SwitchCompat settingsUseMobileDataSwitch;

  @NonNull
  public final Toolbar userProfileToolbar;

  /**
   * Assigned only by a subclass in setHandler; getHandler returns null until then.
   */
  @Bindable
  protected SettingsActivity mHandler;

  /**
   * Like mHandler, this is null until setUser stores a value.
   */
  @Bindable
  protected UserUiPresentation mUser;

  protected ActSettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView menuProfileAppVersion, TextView navDrawerActiveUntill,
      TextView navDrawerActiveUntillDate, AvatarView navDrawerAvatar, Button navDrawerTariffButton,
      TextView navDrawerUsedSpace, View navDrawerUserClick, TextView navDrawerUserEmail,
      TextView navDrawerUserName, RelativeLayout settingsChangePassword,
      RelativeLayout settingsEditProfile, RelativeLayout settingsSetupPinCode,
      RelativeLayout settingsUseMobileData, SwitchCompat settingsUseMobileDataSwitch,
      Toolbar userProfileToolbar) {
    // Passes the local field count up so the base class can reserve slots for any observables the
    // subclass registers.
    super(_bindingComponent, _root, _localFieldCount);
    this.menuProfileAppVersion = menuProfileAppVersion;
    this.navDrawerActiveUntill = navDrawerActiveUntill;
    this.navDrawerActiveUntillDate = navDrawerActiveUntillDate;
    this.navDrawerAvatar = navDrawerAvatar;
    this.navDrawerTariffButton = navDrawerTariffButton;
    this.navDrawerUsedSpace = navDrawerUsedSpace;
    this.navDrawerUserClick = navDrawerUserClick;
    this.navDrawerUserEmail = navDrawerUserEmail;
    this.navDrawerUserName = navDrawerUserName;
    this.settingsChangePassword = settingsChangePassword;
    this.settingsEditProfile = settingsEditProfile;
    this.settingsSetupPinCode = settingsSetupPinCode;
    this.settingsUseMobileData = settingsUseMobileData;
    this.settingsUseMobileDataSwitch = settingsUseMobileDataSwitch;
    this.userProfileToolbar = userProfileToolbar;
  }

  /**
   * Abstract, so whether setting the handler refreshes the views depends on the subclass.
   */
  public abstract void setHandler(@Nullable SettingsActivity handler);

  @Nullable
  public SettingsActivity getHandler() {
    return mHandler;
  }

  /**
   * Abstract as well; the subclass decides how a new user marks the binding dirty.
   */
  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    return mUser;
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component, so this overload behaves like the four-argument one with
    // DataBindingUtil.getDefaultComponent().
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates R.layout.act_settings into root, attaching it only when attachToRoot is true. The
    // cast relies on DataBindingUtil returning the binding registered for that layout.
    return (ActSettingsBinding)DataBindingUtil.<ActSettingsBinding>inflate(inflater, R.layout.act_settings, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // With a null parent and attachToRoot false, the caller receives a detached root view to place
    // itself.
    return (ActSettingsBinding)DataBindingUtil.<ActSettingsBinding>inflate(inflater, R.layout.act_settings, null, false, bindingComponent);
  }

  public static ActSettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Binds a view that already holds the act_settings hierarchy instead of inflating a new one.
    return (ActSettingsBinding)bind(bindingComponent, view, R.layout.act_settings);
  }
}
