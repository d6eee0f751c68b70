/*
 * Holds the share screen's views as public final fields: an access switch, an actions container,
 * three text rows and a toolbar. Callers use these fields instead of looking each view up. The
 * subclass finds the views and passes them to the protected constructor, which stores each one
 * once.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActShareBinding extends ViewDataBinding {
  @NonNull
  public final SwitchCompat actShareAccessEnableSwitch;

  @NonNull
  public final LinearLayout actShareActions;

  @NonNull
  public final TextView actShareByLink;

  @NonNull
  public final TextView actShareCopyLink;

  @NonNull
  public final TextView actShareOpenQr;

  @NonNull
  public final Toolbar actShareToolbar;

  /**
   * Stores the views it receives unchanged. The int tells ViewDataBinding how many observed fields
   * to track; ActShareBindingImpl passes 0, so nothing is observed.
   */
  protected ActShareBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, SwitchCompat actShareAccessEnableSwitch, LinearLayout actShareActions, TextView actShareByLink, TextView actShareCopyLink, TextView actShareOpenQr, Toolbar actShareToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actShareAccessEnableSwitch = actShareAccessEnableSwitch;
    this.actShareActions = actShareActions;
    this.actShareByLink = actShareByLink;
    this.actShareCopyLink = actShareCopyLink;
    this.actShareOpenQr = actShareOpenQr;
    this.actShareToolbar = actShareToolbar;
  }
}
