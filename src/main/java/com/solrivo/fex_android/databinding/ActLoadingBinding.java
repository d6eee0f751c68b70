/*
 * Holds public final references to five views of a queue screen: a toolbar, a recycler view, an
 * empty-queue text and two buttons. A subclass looks the views up and passes them once through the
 * protected constructor, and they never change afterwards.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ActLoadingBinding extends ViewDataBinding {
  @NonNull
  public final Button actLoadingCancelButton;

  @NonNull
  public final TextView actLoadingEmptyQueueView;

  @NonNull
  public final RecyclerView actLoadingQueueRecyclerView;

  @NonNull
  public final Button actLoadingResumeButton;

  @NonNull
  public final Toolbar actLoadingToolbar;

  /**
   * Views are stored exactly as passed, so the subclass must supply them in this parameter order.
   * The local field count is forwarded to ViewDataBinding.
   */
  protected ActLoadingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button actLoadingCancelButton, TextView actLoadingEmptyQueueView, RecyclerView actLoadingQueueRecyclerView, Button actLoadingResumeButton, Toolbar actLoadingToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actLoadingCancelButton = actLoadingCancelButton;
    this.actLoadingEmptyQueueView = actLoadingEmptyQueueView;
    this.actLoadingQueueRecyclerView = actLoadingQueueRecyclerView;
    this.actLoadingResumeButton = actLoadingResumeButton;
    this.actLoadingToolbar = actLoadingToolbar;
  }
}
