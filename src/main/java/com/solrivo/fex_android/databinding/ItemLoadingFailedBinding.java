/*
 * Abstract base that ItemLoadingFailedBindingImpl extends; it declares no views or variables and
 * only forwards its constructor arguments to ViewDataBinding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemLoadingFailedBinding extends ViewDataBinding {
  protected ItemLoadingFailedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }
}
