/*
 * Gives typed access to the single RecyclerView of the files list layout; a subclass sets it once
 * through the protected constructor, and the final field keeps it fixed.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrgFilesListBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView frgFilesListRecyclerView;

  /**
   * _localFieldCount goes to the base class as the number of observable fields it tracks.
   */
  protected FrgFilesListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, RecyclerView frgFilesListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frgFilesListRecyclerView = frgFilesListRecyclerView;
  }
}
