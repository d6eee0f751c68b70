/*
 * Abstract base binding that exposes an ImageView and a TextView from the layout as final public
 * fields, each assigned once in the constructor, so callers can set them directly; the root and
 * local field count go to ViewDataBinding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemSelectorFolderBinding extends ViewDataBinding {
  @NonNull
  public final ImageView itemSelectorFolderImage;

  @NonNull
  public final TextView itemSelectorFolderTitle;

  protected ItemSelectorFolderBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView itemSelectorFolderImage, TextView itemSelectorFolderTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemSelectorFolderImage = itemSelectorFolderImage;
    this.itemSelectorFolderTitle = itemSelectorFolderTitle;
  }
}
