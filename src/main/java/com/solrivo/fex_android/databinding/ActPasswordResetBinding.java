/*
 * Holds public final references to a toolbar and a FrameLayout container of a password reset
 * screen, which a subclass passes once through the protected constructor.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.FrameLayout;
import androidx.annotation.NonNull;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ActPasswordResetBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actPasswordResetFragmentContainer;

  @NonNull
  public final Toolbar actPasswordResetToolbar;

  /**
   * The container comes before the toolbar, and a subclass must keep that order.
   */
  protected ActPasswordResetBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actPasswordResetFragmentContainer, Toolbar actPasswordResetToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actPasswordResetFragmentContainer = actPasswordResetFragmentContainer;
    this.actPasswordResetToolbar = actPasswordResetToolbar;
  }
}
