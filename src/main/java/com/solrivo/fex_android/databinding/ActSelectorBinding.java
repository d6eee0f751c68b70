/*
 * Holds typed references to the views of the act_selector layout and provides static methods that
 * inflate that layout or bind an already-inflated view through DataBindingUtil. A subclass
 * supplies the views through the constructor, and this class declares no bindable variables. The
 * overloads without a component argument delegate to DataBindingUtil's default component.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.solrivo.fex_android.R;

public abstract class ActSelectorBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout actSelectorButtonsHolder;

  @NonNull
  public final Button actSelectorCancelButton;

  @NonNull
  public final Button actSelectorConfirmButton;

  @NonNull
  public final FrameLayout actSelectorContainer;

  @NonNull
  public final View actSelectorDivider;

  @NonNull
  public final TextView actSelectorFileName;

  @NonNull
  public final AppBarLayout actSelectorToolbarLayout;

  @NonNull
  public final Toolbar selectorToolbar;

  protected ActSelectorBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout actSelectorButtonsHolder, Button actSelectorCancelButton,
      Button actSelectorConfirmButton, FrameLayout actSelectorContainer, View actSelectorDivider,
      TextView actSelectorFileName, AppBarLayout actSelectorToolbarLayout,
      Toolbar selectorToolbar) {
    // _localFieldCount tells the base class how many observable slots to reserve for registration.
    super(_bindingComponent, _root, _localFieldCount);
    this.actSelectorButtonsHolder = actSelectorButtonsHolder;
    this.actSelectorCancelButton = actSelectorCancelButton;
    this.actSelectorConfirmButton = actSelectorConfirmButton;
    this.actSelectorContainer = actSelectorContainer;
    this.actSelectorDivider = actSelectorDivider;
    this.actSelectorFileName = actSelectorFileName;
    this.actSelectorToolbarLayout = actSelectorToolbarLayout;
    this.selectorToolbar = selectorToolbar;
  }

  @NonNull
  public static ActSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates with the default component, so callers that have no custom component get the same
    // behaviour.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable DataBindingComponent bindingComponent) {
    // DataBindingUtil inflates R.layout.act_selector and returns the binding class registered for
    // that layout. When attachToRoot is true, the inflated view is added to root.
    return (ActSelectorBinding)DataBindingUtil.<ActSelectorBinding>inflate(inflater, R.layout.act_selector, root, attachToRoot, bindingComponent);
  }

  @NonNull
  public static ActSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent bindingComponent) {
    // Inflates with no parent and without attaching, leaving the caller to place the returned root
    // view.
    return (ActSelectorBinding)DataBindingUtil.<ActSelectorBinding>inflate(inflater, R.layout.act_selector, null, false, bindingComponent);
  }

  public static ActSelectorBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSelectorBinding bind(@NonNull View view,
      @Nullable DataBindingComponent bindingComponent) {
    // Wraps a view that was already inflated from act_selector instead of inflating a new one.
    return (ActSelectorBinding)bind(bindingComponent, view, R.layout.act_selector);
  }
}
