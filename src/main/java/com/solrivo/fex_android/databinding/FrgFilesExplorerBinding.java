/*
 * Holds direct, typed references to the views of the files explorer screen so callers can reach
 * each one without looking it up by id. A subclass supplies every view once through the protected
 * constructor, and each field is final, so the references stay fixed for the life of the binding.
 * By their names, the fields fall into three groups: the app bar header views, the swipe-refresh
 * content views and the empty-state views.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;
import com.google.android.material.appbar.AppBarLayout;

/**
 * Abstract, so an instance comes only from a subclass that has already located all fifteen views
 * and hands them to the protected constructor.
 */
public abstract class FrgFilesExplorerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView emptyStateStorageArrow;

  @NonNull
  public final ImageView emptyStateStorageImage;

  @NonNull
  public final TextView emptyStateStorageText;

  @NonNull
  public final TextView emptyStateStorageTitle;

  /**
   * Parent of the four empty-state views; nothing here sets its visibility, so the owning code
   * decides when it shows.
   */
  @NonNull
  public final LinearLayout filesFragmentEmpty;

  /**
   * Refresh listeners and spinner state are not set here and are left to the owning code.
   */
  @NonNull
  public final SwipeRefreshLayout filesFragmentSwipeLayout;

  @NonNull
  public final AppBarLayout frgFilesAppbar;

  @NonNull
  public final FrameLayout frgFilesContentHolder;

  @NonNull
  public final LinearLayout frgFilesHeaderContainer;

  @NonNull
  public final TextView frgFilesHeaderFilesType;

  @NonNull
  public final ImageView frgFilesHeaderFilesTypeIcon;

  @NonNull
  public final ImageView frgFilesHeaderLayoutType;

  @NonNull
  public final LinearLayout frgFilesHeaderSortingContainer;

  @NonNull
  public final ImageView frgFilesHeaderSortingImage;

  @NonNull
  public final TextView frgFilesHeaderSortingTitle;

  /**
   * Parameters follow the alphabetical order of the field names rather than the layout order, so a
   * subclass must line up its arguments by position. Several parameters share a type, so swapping
   * two of them would still compile but would bind the wrong view.
   */
  protected FrgFilesExplorerBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView emptyStateStorageArrow, ImageView emptyStateStorageImage, TextView emptyStateStorageText, TextView emptyStateStorageTitle, LinearLayout filesFragmentEmpty, SwipeRefreshLayout filesFragmentSwipeLayout, AppBarLayout frgFilesAppbar, FrameLayout frgFilesContentHolder, LinearLayout frgFilesHeaderContainer, TextView frgFilesHeaderFilesType, ImageView frgFilesHeaderFilesTypeIcon, ImageView frgFilesHeaderLayoutType, LinearLayout frgFilesHeaderSortingContainer, ImageView frgFilesHeaderSortingImage, TextView frgFilesHeaderSortingTitle) {
    // The base class is initialised first with the root and _localFieldCount, the number of
    // observable fields it tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyStateStorageArrow = emptyStateStorageArrow;
    this.emptyStateStorageImage = emptyStateStorageImage;
    this.emptyStateStorageText = emptyStateStorageText;
    this.emptyStateStorageTitle = emptyStateStorageTitle;
    this.filesFragmentEmpty = filesFragmentEmpty;
    this.filesFragmentSwipeLayout = filesFragmentSwipeLayout;
    this.frgFilesAppbar = frgFilesAppbar;
    this.frgFilesContentHolder = frgFilesContentHolder;
    this.frgFilesHeaderContainer = frgFilesHeaderContainer;
    this.frgFilesHeaderFilesType = frgFilesHeaderFilesType;
    this.frgFilesHeaderFilesTypeIcon = frgFilesHeaderFilesTypeIcon;
    this.frgFilesHeaderLayoutType = frgFilesHeaderLayoutType;
    this.frgFilesHeaderSortingContainer = frgFilesHeaderSortingContainer;
    this.frgFilesHeaderSortingImage = frgFilesHeaderSortingImage;
    this.frgFilesHeaderSortingTitle = frgFilesHeaderSortingTitle;
  }
}
