/*
 * Declares the typed view handles and bindable state of the file action menu laid out by
 * dlg_file_menu, and the static entry points that inflate or bind that layout. The constructor
 * receives the action rows (copy, delete, download, move, open with, rename, restore, share) and
 * the item image, name and info icon, and keeps them in final fields. A click listener and five
 * flags are read through getters here. Their setters are abstract, so the concrete binding can
 * record what changed and refresh the views. Callers inflate, set the listener and flags, and a
 * later rebind applies the row visibility.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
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

public abstract class DlgFileMenuBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout dlgFileMenuCopy;

  @NonNull
  public final RelativeLayout dlgFileMenuDelete;

  @NonNull
  public final RelativeLayout dlgFileMenuDownload;

  @NonNull
  public final RoundedImageView dlgFileMenuItemImage;

  @NonNull
  public final ImageView dlgFileMenuItemInfo;

  @NonNull
  public final TextView dlgFileMenuItemName;

  @NonNull
  public final RelativeLayout dlgFileMenuMove;

  @NonNull
  public final RelativeLayout dlgFileMenuOpenWith;

  @NonNull
  public final RelativeLayout dlgFileMenuRename;

  @NonNull
  public final RelativeLayout dlgFileMenuRestore;

  @NonNull
  public final RelativeLayout dlgFileMenuShare;

  /**
   * In the concrete binding, this single listener is attached to every row and to the info icon,
   * so the handler must tell them apart by the clicked view.
   */
  @Bindable
  protected View.OnClickListener mClick;

  /**
   * The concrete binding combines these five flags to decide which rows are shown, so no single
   * flag maps to exactly one row.
   */
  @Bindable
  protected boolean mShared;

  @Bindable
  protected boolean mIsBin;

  @Bindable
  protected boolean mSingleFile;

  @Bindable
  protected boolean mCanEdit;

  @Bindable
  protected boolean mIsFolder;

  /**
   * The views come already resolved from the inflated layout. The int is the count of observable
   * fields handed to ViewDataBinding, and the concrete binding passes zero.
   */
  protected DlgFileMenuBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout dlgFileMenuCopy, RelativeLayout dlgFileMenuDelete,
      RelativeLayout dlgFileMenuDownload, RoundedImageView dlgFileMenuItemImage,
      ImageView dlgFileMenuItemInfo, TextView dlgFileMenuItemName, RelativeLayout dlgFileMenuMove,
      RelativeLayout dlgFileMenuOpenWith, RelativeLayout dlgFileMenuRename,
      RelativeLayout dlgFileMenuRestore, RelativeLayout dlgFileMenuShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlgFileMenuCopy = dlgFileMenuCopy;
    this.dlgFileMenuDelete = dlgFileMenuDelete;
    this.dlgFileMenuDownload = dlgFileMenuDownload;
    this.dlgFileMenuItemImage = dlgFileMenuItemImage;
    this.dlgFileMenuItemInfo = dlgFileMenuItemInfo;
    this.dlgFileMenuItemName = dlgFileMenuItemName;
    this.dlgFileMenuMove = dlgFileMenuMove;
    this.dlgFileMenuOpenWith = dlgFileMenuOpenWith;
    this.dlgFileMenuRename = dlgFileMenuRename;
    this.dlgFileMenuRestore = dlgFileMenuRestore;
    this.dlgFileMenuShare = dlgFileMenuShare;
  }

  /**
   * Abstract so the concrete binding can set a dirty bit and schedule a rebind; assigning mClick
   * directly would leave the views unchanged.
   */
  public abstract void setClick(@Nullable View.OnClickListener clickEvent);

  @Nullable
  public View.OnClickListener getClick() {
    return mClick;
  }

  public boolean getCanEdit() {
    return mCanEdit;
  }

  public abstract void setShared(boolean shared);

  public boolean getIsFolder() {
    return mIsFolder;
  }

  public boolean getSingleFile() {
    return mSingleFile;
  }

  public abstract void setIsBin(boolean isBin);

  public boolean getShared() {
    return mShared;
  }

  public abstract void setSingleFile(boolean singleFile);

  public boolean getIsBin() {
    return mIsBin;
  }

  public abstract void setIsFolder(boolean isFolder);

  public abstract void setCanEdit(boolean canEdit);

  /**
   * Uses the default DataBindingComponent. When attachToRoot is true, the inflated layout is added
   * to root.
   */
  @NonNull
  public static DlgFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlgFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
    // The cast holds because dlg_file_menu is the layout tied to this binding type; inflating
    // through this path with any other layout would fail at the cast.
    return (DlgFileMenuBinding)DataBindingUtil.inflate(inflater, R.layout.dlg_file_menu, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static DlgFileMenuBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DlgFileMenuBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, so the caller must place the returned root
    // view itself.
    return (DlgFileMenuBinding)DataBindingUtil.inflate(inflater, R.layout.dlg_file_menu, null, false, bindingComponent);
  }

  public static DlgFileMenuBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Wraps a view already inflated from dlg_file_menu instead of inflating a new one.
   */
  public static DlgFileMenuBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
    return (DlgFileMenuBinding)bind(bindingComponent, view, R.layout.dlg_file_menu);
  }
}
