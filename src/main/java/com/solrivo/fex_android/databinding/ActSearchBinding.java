/*
 * Gives typed access to the three views of the search layout: a FrameLayout, a RecyclerView and a
 * Toolbar, with no bindable variables. The inflate and bind factories all resolve through
 * DataBindingUtil against R.layout.act_search and cast the result to this type. The constructor
 * only stores the views the subclass supplies.
 */
package com.solrivo.fex_android.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.solrivo.fex_android.R;

public abstract class ActSearchBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout actSearchEmptyView;

  @NonNull
  public final RecyclerView actSearchRecyclerView;

  @NonNull
  public final Toolbar actSearchToolbar;

  /**
   * _localFieldCount is passed up unchanged, and each view lands in the field of the same name.
   */
  protected ActSearchBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, FrameLayout actSearchEmptyView, RecyclerView actSearchRecyclerView,
      Toolbar actSearchToolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.actSearchEmptyView = actSearchEmptyView;
    this.actSearchRecyclerView = actSearchRecyclerView;
    this.actSearchToolbar = actSearchToolbar;
  }

  /**
   * Uses the default component. With attachToRoot true and a non-null root, the layout is added to
   * root.
   */
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable DataBindingComponent component) {
    return (ActSearchBinding)DataBindingUtil.<ActSearchBinding>inflate(inflater, R.layout.act_search, root, attachToRoot, component);
  }

  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates detached, with no parent to supply layout params.
   */
  @NonNull
  public static ActSearchBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    return (ActSearchBinding)DataBindingUtil.<ActSearchBinding>inflate(inflater, R.layout.act_search, null, false, component);
  }

  /**
   * The view must be the root of an act_search layout; the default component is used.
   */
  public static ActSearchBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActSearchBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    return (ActSearchBinding)bind(component, view, R.layout.act_search);
  }
}
