/*
 * Holds final references to the storage-explorer screen's views, one included tariff-label binding
 * and a bindable user value, so callers reach views without looking them up by id. The static
 * inflate methods build the R.layout.act_storage_explorer hierarchy, and the bind methods wrap a
 * hierarchy that already exists. Each returns the concrete subclass that the data binding library
 * creates for that layout. The view fields are set once in the constructor and never change. Only
 * mUser changes afterwards, through the abstract setUser, which the subclass implements to pass
 * the user down to the views.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.appbar.CollapsingToolbarLayout;
import com.google.android.material.navigation.NavigationView;
import com.solrivo.fex_android.R;

import net.dravevio.android.ui.base.UserUiPresentation;
import net.dravevio.android.ui.view.FexPlayerPortable;
import net.dravevio.android.ui.view.fab.FloatingActionButton;
import net.dravevio.android.ui.view.fab.FloatingActionsMenu;

public abstract class ActStorageExplorerBinding extends ViewDataBinding {
  @NonNull
  public final NavigationView actMainNavView;

  @NonNull
  public final ImageView actMaintenanceImage;

  @NonNull
  public final TextView actMaintenanceTitle;

  @NonNull
  public final AppBarLayout actObjectExplorerAppbar;

  @NonNull
  public final CollapsingToolbarLayout actObjectExplorerCollapsingToolbar;

  @NonNull
  public final CoordinatorLayout actObjectExplorerCoordinator;

  @NonNull
  public final DrawerLayout actObjectExplorerDrawer;

  @NonNull
  public final FloatingActionsMenu actObjectExplorerFabAction;

  @NonNull
  public final FloatingActionButton actObjectExplorerFabCreateFolder;

  @NonNull
  public final FloatingActionButton actObjectExplorerFabUploadFiles;

  @NonNull
  public final FrameLayout actObjectExplorerFadeLayout;

  @NonNull
  public final FexPlayerPortable actObjectExplorerFexPlayer;

  @NonNull
  public final CardView actObjectExplorerFexPlayerHolder;

  @NonNull
  public final FrameLayout actObjectExplorerFolderFragmentContainer;

  /**
   * This field is a binding for an included layout rather than a View. The constructor registers
   * it as contained in this binding, so its rebinds are driven from this binding.
   */
  @NonNull
  public final ViewTariffLabelBindableBinding actObjectExplorerTariff;

  @NonNull
  public final Toolbar actObjectExplorerToolbar;

  @NonNull
  public final ConstraintLayout actStorageExplorerMaintenance;

  @NonNull
  public final Guideline guideCenter;

  @NonNull
  public final Guideline guideEnd;

  @NonNull
  public final Guideline guideStart;

  @Bindable
  protected UserUiPresentation mUser;

  /**
   * The subclass passes the views in the order it picks them out of its mapped bindings array.
   * _localFieldCount tells the base class how many observable slots to track for change callbacks.
   */
  protected ActStorageExplorerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, NavigationView actMainNavView, ImageView actMaintenanceImage,
      TextView actMaintenanceTitle, AppBarLayout actObjectExplorerAppbar,
      CollapsingToolbarLayout actObjectExplorerCollapsingToolbar,
      CoordinatorLayout actObjectExplorerCoordinator, DrawerLayout actObjectExplorerDrawer,
      FloatingActionsMenu actObjectExplorerFabAction,
      FloatingActionButton actObjectExplorerFabCreateFolder,
      FloatingActionButton actObjectExplorerFabUploadFiles, FrameLayout actObjectExplorerFadeLayout,
      FexPlayerPortable actObjectExplorerFexPlayer, CardView actObjectExplorerFexPlayerHolder,
      FrameLayout actObjectExplorerFolderFragmentContainer,
      ViewTariffLabelBindableBinding actObjectExplorerTariff, Toolbar actObjectExplorerToolbar,
      ConstraintLayout actStorageExplorerMaintenance, Guideline guideCenter, Guideline guideEnd,
      Guideline guideStart) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actMainNavView = actMainNavView;
    this.actMaintenanceImage = actMaintenanceImage;
    this.actMaintenanceTitle = actMaintenanceTitle;
    this.actObjectExplorerAppbar = actObjectExplorerAppbar;
    this.actObjectExplorerCollapsingToolbar = actObjectExplorerCollapsingToolbar;
    this.actObjectExplorerCoordinator = actObjectExplorerCoordinator;
    this.actObjectExplorerDrawer = actObjectExplorerDrawer;
    this.actObjectExplorerFabAction = actObjectExplorerFabAction;
    this.actObjectExplorerFabCreateFolder = actObjectExplorerFabCreateFolder;
    this.actObjectExplorerFabUploadFiles = actObjectExplorerFabUploadFiles;
    this.actObjectExplorerFadeLayout = actObjectExplorerFadeLayout;
    this.actObjectExplorerFexPlayer = actObjectExplorerFexPlayer;
    this.actObjectExplorerFexPlayerHolder = actObjectExplorerFexPlayerHolder;
    this.actObjectExplorerFolderFragmentContainer = actObjectExplorerFolderFragmentContainer;
    this.actObjectExplorerTariff = actObjectExplorerTariff;
    // Marks the included tariff binding as a child of this one, so its pending bindings run when
    // this binding executes instead of being scheduled on their own.
    setContainedBinding(this.actObjectExplorerTariff);
    this.actObjectExplorerToolbar = actObjectExplorerToolbar;
    this.actStorageExplorerMaintenance = actStorageExplorerMaintenance;
    this.guideCenter = guideCenter;
    this.guideEnd = guideEnd;
    this.guideStart = guideStart;
  }

  /**
   * The subclass stores the value in mUser and schedules a rebind. Null is accepted and is passed
   * on to the views as it is.
   */
  public abstract void setUser(@Nullable UserUiPresentation user);

  @Nullable
  public UserUiPresentation getUser() {
    // Returns null until setUser has been called.
    return mUser;
  }

  @NonNull
  public static ActStorageExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the four-argument overload with the library's default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStorageExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is false, root only supplies layout parameters and the new hierarchy is
    // not added to it. When it is true, the hierarchy is attached to root.
    return ViewDataBinding.<ActStorageExplorerBinding>inflate(inflater, R.layout.act_storage_explorer, root, attachToRoot, component);
  }

  @NonNull
  public static ActStorageExplorerBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with the default component, which leads to a detached inflation with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActStorageExplorerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes a null parent and false, so the returned hierarchy has no parent and no
    // parent-derived layout parameters.
    return ViewDataBinding.<ActStorageExplorerBinding>inflate(inflater, R.layout.act_storage_explorer, null, false, component);
  }

  public static ActStorageExplorerBinding bind(@NonNull View view) {
    // Wraps an existing view tree, using the default binding component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActStorageExplorerBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must come from act_storage_explorer. The cast relies on the library returning the
    // binding for that layout id.
    return (ActStorageExplorerBinding)bind(component, view, R.layout.act_storage_explorer);
  }
}
