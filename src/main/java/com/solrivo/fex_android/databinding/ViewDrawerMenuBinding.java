/*
 * Declares the view fields and the user variable for the drawer menu layout, and leaves setUser to
 * the generated subclass. A subclass constructor passes in the views it mapped from the inflated
 * layout, and they are kept as non-null final references that callers read directly. Every static
 * inflate and bind overload ends in DataBindingUtil.inflate or ViewDataBinding.bind with the
 * view_drawer_menu layout id. Each one uses the default DataBindingComponent when none is given
 * and casts the result to this type.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;
import net.dravevio.android.ui.view.AvatarView;

public abstract class ViewDrawerMenuBinding extends ViewDataBinding {
  @NonNull
  public final AvatarView drawerAvatar;

  @NonNull
  public final ImageView drawerCloud;

  @NonNull
  public final ImageView drawerIcLoadings;

  @NonNull
  public final LinearLayout drawerItemCreateObject;

  @NonNull
  public final LinearLayout drawerItemGetFiles;

  @NonNull
  public final LinearLayout drawerItemHelp;

  @NonNull
  public final RelativeLayout drawerItemLoadings;

  @NonNull
  public final LinearLayout drawerItemObjects;

  @NonNull
  public final LinearLayout drawerItemQrScanner;

  @NonNull
  public final LinearLayout drawerItemSettings;

  @NonNull
  public final LinearLayout drawerItemSync;

  @NonNull
  public final RelativeLayout drawerObjectHeader;

  @NonNull
  public final TextView drawerObjectUserLogin;

  @NonNull
  public final TextView drawerObjectUserPhone;

  @NonNull
  public final TextView drawerPlanText;

  @NonNull
  public final ProgressBar drawerProgress;

  @NonNull
  public final RelativeLayout drawerUserInfoContainer;

  /**
   * Returned by getUser and written by the subclass's setUser; it is null until a user is set and
   * may be set back to null.
   */
  @Bindable
  protected UserUiPresentation mUser;

  /**
   * _localFieldCount tells the superclass how many observable objects the binding may watch; the
   * drawer subclass passes 1, for the user.
   */
  protected ViewDrawerMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      AvatarView drawerAvatar, ImageView drawerCloud, ImageView drawerIcLoadings,
      LinearLayout drawerItemCreateObject, LinearLayout drawerItemGetFiles,
      LinearLayout drawerItemHelp, RelativeLayout drawerItemLoadings,
      LinearLayout drawerItemObjects, LinearLayout drawerItemQrScanner,
      LinearLayout drawerItemSettings, LinearLayout drawerItemSync,
      RelativeLayout drawerObjectHeader, TextView drawerObjectUserLogin,
      TextView drawerObjectUserPhone, TextView drawerPlanText, ProgressBar drawerProgress,
      RelativeLayout drawerUserInfoContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.drawerAvatar = drawerAvatar;
    this.drawerCloud = drawerCloud;
    this.drawerIcLoadings = drawerIcLoadings;
    this.drawerItemCreateObject = drawerItemCreateObject;
    this.drawerItemGetFiles = drawerItemGetFiles;
    this.drawerItemHelp = drawerItemHelp;
    this.drawerItemLoadings = drawerItemLoadings;
    this.drawerItemObjects = drawerItemObjects;
    this.drawerItemQrScanner = drawerItemQrScanner;
    this.drawerItemSettings = drawerItemSettings;
    this.drawerItemSync = drawerItemSync;
    this.drawerObjectHeader = drawerObjectHeader;
    this.drawerObjectUserLogin = drawerObjectUserLogin;
    this.drawerObjectUserPhone = drawerObjectUserPhone;
    this.drawerPlanText = drawerPlanText;
    this.drawerProgress = drawerProgress;
    this.drawerUserInfoContainer = drawerUserInfoContainer;
  }

  /**
   * The implementation stores the user, registers for its changes and schedules a rebind of the
   * avatar and text views.
   */
  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    return mUser;
  }

  @NonNull
  public static ViewDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true the inflated view is added to root; when false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ViewDrawerMenuBinding)DataBindingUtil.inflate(inflater, R.layout.view_drawer_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Inflates with no parent, so the returned root is detached and gets no layout parameters from
    // a container until it is added to one.
    return (ViewDrawerMenuBinding)DataBindingUtil.inflate(inflater, R.layout.view_drawer_menu, null, false, component);
  }

  /**
   * Wraps an already inflated view_drawer_menu view instead of inflating a new one.
   */
  public static ViewDrawerMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewDrawerMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id tells the library which binding class to build for the view.
    return (ViewDrawerMenuBinding)bind(component, view, R.layout.view_drawer_menu);
  }
}
