/*
 * Declares the typed view handles and bindable state for the menu laid out by dlg_share_file_menu,
 * plus static entry points that inflate or bind that layout. The constructor receives the copy
 * link, download, open with, share link and sort rows, the item holder, and the item image, name
 * and info views, and keeps them in final fields. A click listener and the canEdit, isFolder and
 * singleFile flags are read through getters. Their setters are abstract, so a concrete binding
 * decides how a change reaches the views.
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
import com.makeramen.roundedimageview.RoundedImageView;

public abstract class DlgShareFileMenuBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dlgShareFileMenuCopyLink;

  @NonNull
  public final LinearLayout dlgShareFileMenuDownload;

  @NonNull
  public final RelativeLayout dlgShareFileMenuItemHolder;

  @NonNull
  public final RoundedImageView dlgShareFileMenuItemImage;

  @NonNull
  public final ImageView dlgShareFileMenuItemInfo;

  @NonNull
  public final TextView dlgShareFileMenuItemName;

  @NonNull
  public final LinearLayout dlgShareFileMenuOpenWith;

  @NonNull
  public final LinearLayout dlgShareFileMenuShareLink;

  @NonNull
  public final LinearLayout dlgShareFileMenuSort;

  /**
   * The click listener and the flags below are bindable state: the layout's expressions read them,
   * and changes go through the abstract setters.
   */
  @Bindable
  protected View.OnClickListener mClick;

  @Bindable
  protected boolean mCanEdit;

  @Bindable
  protected boolean mIsFolder;

  @Bindable
  protected boolean mSingleFile;

  /**
   * Views arrive already resolved from the inflated layout. The int is the count of observable
   * fields handed to ViewDataBinding.
   */
  protected DlgShareFileMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      LinearLayout dlgShareFileMenuCopyLink, LinearLayout dlgShareFileMenuDownload,
      RelativeLayout dlgShareFileMenuItemHolder, RoundedImageView dlgShareFileMenuItemImage,
      ImageView dlgShareFileMenuItemInfo, TextView dlgShareFileMenuItemName,
      LinearLayout dlgShareFileMenuOpenWith, LinearLayout dlgShareFileMenuShareLink,
      LinearLayout dlgShareFileMenuSort) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlgShareFileMenuCopyLink = dlgShareFileMenuCopyLink;
    this.dlgShareFileMenuDownload = dlgShareFileMenuDownload;
    this.dlgShareFileMenuItemHolder = dlgShareFileMenuItemHolder;
    this.dlgShareFileMenuItemImage = dlgShareFileMenuItemImage;
    this.dlgShareFileMenuItemInfo = dlgShareFileMenuItemInfo;
    this.dlgShareFileMenuItemName = dlgShareFileMenuItemName;
    this.dlgShareFileMenuOpenWith = dlgShareFileMenuOpenWith;
    this.dlgShareFileMenuShareLink = dlgShareFileMenuShareLink;
    this.dlgShareFileMenuSort = dlgShareFileMenuSort;
  }

  /**
   * Abstract so the concrete binding can record the change and refresh the views; assigning mClick
   * directly would not update them.
   */
  public abstract void setClick(@Nullable View.OnClickListener clickEvent);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public abstract void setCanEdit(boolean canEdit);

  public boolean getCanEdit() {
    return mCanEdit;
  }

  public abstract void setIsFolder(boolean isFolder);

  public boolean getIsFolder() {
    return mIsFolder;
  }

  public abstract void setSingleFile(boolean singleFile);

  public boolean getSingleFile() {
    return mSingleFile;
  }

  @NonNull
  public static DlgShareFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlgShareFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because dlg_share_file_menu is the layout tied to this binding type;
    // inflating any other layout through this path would fail at the cast.
    return (DlgShareFileMenuBinding)DataBindingUtil.inflate(inflater, R.layout.dlg_share_file_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DlgShareFileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlgShareFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (DlgShareFileMenuBinding)DataBindingUtil.inflate(inflater, R.layout.dlg_share_file_menu, null, false, bindingComponent);
  }

  public static DlgShareFileMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static DlgShareFileMenuBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view already inflated from dlg_share_file_menu instead of inflating a new one.
    return (DlgShareFileMenuBinding)bind(bindingComponent, view, R.layout.dlg_share_file_menu);
  }
}
