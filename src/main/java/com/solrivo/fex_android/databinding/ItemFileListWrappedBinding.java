/*
 * Abstract binding for a layout that wraps one included list row, exposed as a non-null
 * ItemFileListBinding. The constructor forwards the base arguments, stores the row's binding and
 * registers it as a contained binding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFileListWrappedBinding extends ViewDataBinding {
  @NonNull
  public final ItemFileListBinding itemFileWrapped;

  protected ItemFileListWrappedBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ItemFileListBinding itemFileWrapped) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFileWrapped = itemFileWrapped;
    // Registers the row's binding as held by this one.
    setContainedBinding(this.itemFileWrapped);
  }
}
