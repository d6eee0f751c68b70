/*
 * Gives typed access to the nine views of the security settings layout and declares two bindable
 * variables: a SecuritySettingsActivity view and a ProfileAuthorizationSettingsActivity handler.
 * As with the other bindings, the inflate and bind factories resolve through DataBindingUtil
 * against R.layout.act_security_settings and cast the result. setView and setHandler are abstract,
 * and the getters return the stored fields.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.auth.ProfileAuthorizationSettingsActivity;
import net.dravevio.android.ui.settings.SecuritySettingsActivity;

public abstract class ActSecuritySettingsBinding extends ViewDataBinding {
  /**
   * Each view field is final, non-null and assigned once in the constructor.
   */
  @NonNull
  public final TextView fingerprintError;

  @NonNull
  public final ConstraintLayout passwordChangeContainer;

  @NonNull
  public final LinearLayout passwordChangeContent;

  @NonNull
  public final TextView securityChangePin;

  @NonNull
  public final TextView securityPickTimeout;

  @NonNull
  public final TextView securityRemovePin;

  @NonNull
  public final Toolbar securitySettingsToolbar;

  @NonNull
  public final SwitchCompat switchFingerprint;

  @NonNull
  public final TextView textAccessByFingerprint;

  /**
   * These are the backing fields for the two bindable variables. The subclass assigns them in
   * setView and setHandler, and they stay null until then.
   */
  @Bindable
  protected SecuritySettingsActivity mView;

  @Bindable
  protected ProfileAuthorizationSettingsActivity mHandler;

  /**
   * Each view argument lands in the field of the same name, so the subclass must pass views of
   * these exact types in this order.
   */
  protected ActSecuritySettingsBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView fingerprintError, ConstraintLayout passwordChangeContainer,
      LinearLayout passwordChangeContent, TextView securityChangePin, TextView securityPickTimeout,
      TextView securityRemovePin, Toolbar securitySettingsToolbar, SwitchCompat switchFingerprint,
      TextView textAccessByFingerprint) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fingerprintError = fingerprintError;
    this.passwordChangeContainer = passwordChangeContainer;
    this.passwordChangeContent = passwordChangeContent;
    this.securityChangePin = securityChangePin;
    this.securityPickTimeout = securityPickTimeout;
    this.securityRemovePin = securityRemovePin;
    this.securitySettingsToolbar = securitySettingsToolbar;
    this.switchFingerprint = switchFingerprint;
    this.textAccessByFingerprint = textAccessByFingerprint;
  }

  /**
   * The variable holds a SecuritySettingsActivity, not an android View; getView below returns it,
   * or null if it has not been set.
   */
  public abstract void setView(@Nullable SecuritySettingsActivity view);

  @Nullable
  public SecuritySettingsActivity getView() {
    return mView;
  }

  /**
   * Takes a ProfileAuthorizationSettingsActivity, a different type from the view variable; null is
   * accepted.
   */
  public abstract void setHandler(@Nullable ProfileAuthorizationSettingsActivity handler);

  @Nullable
  public ProfileAuthorizationSettingsActivity getHandler() {
    return mHandler;
  }

  /**
   * Uses the default component. With attachToRoot true and a non-null root, the layout is added to
   * root.
   */
  @NonNull
  public static ActSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent component) {
    return (ActSecuritySettingsBinding)DataBindingUtil.<ActSecuritySettingsBinding>inflate(inflater, R.layout.act_security_settings, root, attachToRoot, component);
  }

  /**
   * Inflates detached, with the default component and no parent.
   */
  @NonNull
  public static ActSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSecuritySettingsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActSecuritySettingsBinding)DataBindingUtil.<ActSecuritySettingsBinding>inflate(inflater, R.layout.act_security_settings, null, false, component);
  }

  /**
   * The view must be the root of an act_security_settings layout.
   */
  public static ActSecuritySettingsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSecuritySettingsBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Passes the layout id so that the binding created for the view matches this layout.
    return (ActSecuritySettingsBinding)bind(component, view, R.layout.act_security_settings);
  }
}
