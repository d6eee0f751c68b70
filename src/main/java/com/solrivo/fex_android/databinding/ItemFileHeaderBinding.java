/*
 * Abstract binding for a header item that exposes one non-null TextView; the constructor forwards
 * the base arguments to ViewDataBinding and then stores that view.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemFileHeaderText;

  protected ItemFileHeaderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemFileHeaderText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFileHeaderText = itemFileHeaderText;
  }
}
