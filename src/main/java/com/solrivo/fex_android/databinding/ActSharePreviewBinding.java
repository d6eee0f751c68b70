/*
 * Exposes the share preview screen's views as public final fields: the CoordinatorLayout root, a
 * frame holder, a player view and a toolbar. The subclass finds the views and passes them to the
 * protected constructor, which stores each one once.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.dravevio.android.ui.view.FexPlayerPortable;

public abstract class ActSharePreviewBinding extends ViewDataBinding {
  @NonNull
  public final CoordinatorLayout actSharePreviewCl;

  @NonNull
  public final FexPlayerPortable actSharePreviewFexPlayer;

  @NonNull
  public final FrameLayout actSharePreviewHolder;

  @NonNull
  public final Toolbar actSharePreviewToolbar;

  /**
   * The CoordinatorLayout passed here is also the layout root, so actSharePreviewCl and the
   * binding's root are the same view.
   */
  protected ActSharePreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, CoordinatorLayout actSharePreviewCl, FexPlayerPortable actSharePreviewFexPlayer, FrameLayout actSharePreviewHolder, Toolbar actSharePreviewToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSharePreviewCl = actSharePreviewCl;
    this.actSharePreviewFexPlayer = actSharePreviewFexPlayer;
    this.actSharePreviewHolder = actSharePreviewHolder;
    this.actSharePreviewToolbar = actSharePreviewToolbar;
  }
}
