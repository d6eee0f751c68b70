/*
 * Declares the view fields and the user variable for the files drawer menu layout, and leaves
 * setUser for a subclass to implement. The views arrive through the protected constructor, already
 * mapped from the inflated layout, and are kept as non-null finals that callers use directly. All
 * static inflate and bind overloads route to DataBindingUtil.inflate or ViewDataBinding.bind with
 * the view_files_drawer_menu layout id. Each one fills in the default DataBindingComponent when
 * none is passed and casts the result to this type.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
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

public abstract class ViewFilesDrawerMenuBinding extends ViewDataBinding {
  @NonNull
  public final TextView navDrawerActiveUntill;

  @NonNull
  public final TextView navDrawerActiveUntillDate;

  @NonNull
  public final AvatarView navDrawerAvatar;

  @NonNull
  public final LinearLayout navDrawerFavoritesSection;

  @NonNull
  public final RelativeLayout navDrawerFexLogo;

  @NonNull
  public final LinearLayout navDrawerHelpSection;

  @NonNull
  public final LinearLayout navDrawerNotificationsSection;

  @NonNull
  public final LinearLayout navDrawerOfflineSection;

  @NonNull
  public final LinearLayout navDrawerQrSection;

  @NonNull
  public final LinearLayout navDrawerRecentSection;

  @NonNull
  public final LinearLayout navDrawerSettingsSection;

  @NonNull
  public final LinearLayout navDrawerStorageSection;

  @NonNull
  public final ImageView navDrawerStorageSectionIcon;

  @NonNull
  public final LinearLayout navDrawerTariffsSection;

  @NonNull
  public final LinearLayout navDrawerTrashSection;

  @NonNull
  public final TextView navDrawerUsedSpace;

  @NonNull
  public final TextView navDrawerUsedSpaceText;

  @NonNull
  public final TextView navDrawerUsedSpaceTotal;

  /**
   * Typed as a plain View, so the layout may use any view class for this element.
   */
  @NonNull
  public final View navDrawerUserClick;

  @NonNull
  public final TextView navDrawerUserEmail;

  @NonNull
  public final TextView navDrawerUserName;

  /**
   * Returned by getUser; it stays null until a subclass stores a user in it.
   */
  @Bindable
  protected UserUiPresentation mUser;

  /**
   * Each view parameter is stored as given, so the subclass must pass views of the declared types;
   * _localFieldCount sets how many observable objects the superclass tracks.
   */
  protected ViewFilesDrawerMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      TextView navDrawerActiveUntill, TextView navDrawerActiveUntillDate,
      AvatarView navDrawerAvatar, LinearLayout navDrawerFavoritesSection,
      RelativeLayout navDrawerFexLogo, LinearLayout navDrawerHelpSection,
      LinearLayout navDrawerNotificationsSection, LinearLayout navDrawerOfflineSection,
      LinearLayout navDrawerQrSection, LinearLayout navDrawerRecentSection,
      LinearLayout navDrawerSettingsSection, LinearLayout navDrawerStorageSection,
      ImageView navDrawerStorageSectionIcon, LinearLayout navDrawerTariffsSection,
      LinearLayout navDrawerTrashSection, TextView navDrawerUsedSpace,
      TextView navDrawerUsedSpaceText, TextView navDrawerUsedSpaceTotal, View navDrawerUserClick,
      TextView navDrawerUserEmail, TextView navDrawerUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navDrawerActiveUntill = navDrawerActiveUntill;
    this.navDrawerActiveUntillDate = navDrawerActiveUntillDate;
    this.navDrawerAvatar = navDrawerAvatar;
    this.navDrawerFavoritesSection = navDrawerFavoritesSection;
    this.navDrawerFexLogo = navDrawerFexLogo;
    this.navDrawerHelpSection = navDrawerHelpSection;
    this.navDrawerNotificationsSection = navDrawerNotificationsSection;
    this.navDrawerOfflineSection = navDrawerOfflineSection;
    this.navDrawerQrSection = navDrawerQrSection;
    this.navDrawerRecentSection = navDrawerRecentSection;
    this.navDrawerSettingsSection = navDrawerSettingsSection;
    this.navDrawerStorageSection = navDrawerStorageSection;
    this.navDrawerStorageSectionIcon = navDrawerStorageSectionIcon;
    this.navDrawerTariffsSection = navDrawerTariffsSection;
    this.navDrawerTrashSection = navDrawerTrashSection;
    this.navDrawerUsedSpace = navDrawerUsedSpace;
    this.navDrawerUsedSpaceText = navDrawerUsedSpaceText;
    this.navDrawerUsedSpaceTotal = navDrawerUsedSpaceTotal;
    this.navDrawerUserClick = navDrawerUserClick;
    this.navDrawerUserEmail = navDrawerUserEmail;
    this.navDrawerUserName = navDrawerUserName;
  }

  /**
   * Subclasses decide how a new user reaches the views; this class only declares the hook and the
   * field.
   */
  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    return mUser;
  }

  @NonNull
  public static ViewFilesDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component set through DataBindingUtil, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFilesDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, root only lends layout parameters and the new view is left for the
    // caller to add.
    return (ViewFilesDrawerMenuBinding)DataBindingUtil.inflate(inflater, R.layout.view_files_drawer_menu, root, attachToRoot, component);
  }

  @NonNull
  public static ViewFilesDrawerMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewFilesDrawerMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent is given, so the returned root is unattached and has no container layout
    // parameters.
    return (ViewFilesDrawerMenuBinding)DataBindingUtil.inflate(inflater, R.layout.view_files_drawer_menu, null, false, component);
  }

  public static ViewFilesDrawerMenuBinding bind(@NonNull View view) {
    // Binds a view already inflated from view_files_drawer_menu rather than inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ViewFilesDrawerMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent component) {
    // The layout id selects which binding class the library builds for the view, and the result is
    // cast to this type.
    return (ViewFilesDrawerMenuBinding)bind(component, view, R.layout.view_files_drawer_menu);
  }
}
