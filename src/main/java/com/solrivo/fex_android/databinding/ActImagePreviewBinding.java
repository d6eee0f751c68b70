/*
 * Holds public final references to the eight named views of an image preview screen: a view pager,
 * a toolbar inside an app bar, and a row of four image buttons. Subclasses look the views up and
 * pass them once through the protected constructor. After that the fields never change.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Callers reach the views through this type whichever subclass inflated the layout.
 */
public abstract class ActImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actImagePreviewButtonsHolder;

  @NonNull
  public final ImageView actImagePreviewDelete;

  @NonNull
  public final ImageView actImagePreviewDownload;

  @NonNull
  public final ImageView actImagePreviewInfo;

  @NonNull
  public final ImageView actImagePreviewShare;

  @NonNull
  public final Toolbar actImagePreviewToolbar;

  @NonNull
  public final AppBarLayout actImagePreviewToolbarContainer;

  @NonNull
  public final ViewPager actImagePreviewViewPager;

  /**
   * The local field count goes straight to ViewDataBinding. Each view is stored exactly as given,
   * so a subclass must pass the views in this parameter order or fields will hold the wrong view,
   * or a cast will fail first.
   */
  protected ActImagePreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actImagePreviewButtonsHolder, ImageView actImagePreviewDelete, ImageView actImagePreviewDownload, ImageView actImagePreviewInfo, ImageView actImagePreviewShare, Toolbar actImagePreviewToolbar, AppBarLayout actImagePreviewToolbarContainer, ViewPager actImagePreviewViewPager) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actImagePreviewButtonsHolder = actImagePreviewButtonsHolder;
    this.actImagePreviewDelete = actImagePreviewDelete;
    this.actImagePreviewDownload = actImagePreviewDownload;
    this.actImagePreviewInfo = actImagePreviewInfo;
    this.actImagePreviewShare = actImagePreviewShare;
    this.actImagePreviewToolbar = actImagePreviewToolbar;
    this.actImagePreviewToolbarContainer = actImagePreviewToolbarContainer;
    this.actImagePreviewViewPager = actImagePreviewViewPager;
  }
}
