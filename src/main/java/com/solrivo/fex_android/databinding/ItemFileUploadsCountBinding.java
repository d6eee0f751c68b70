/*
 * Abstract binding for an uploads-count item that exposes two non-null TextViews; the constructor
 * forwards the base arguments to ViewDataBinding and then stores both views.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class ItemFileUploadsCountBinding extends ViewDataBinding {
  @NonNull
  public final TextView itemFileUploadsCountText;

  @NonNull
  public final TextView itemFileUploadsCountTitle;

  /**
   * The text view comes before the title view because parameters follow alphabetical order of
   * field name.
   */
  protected ItemFileUploadsCountBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView itemFileUploadsCountText, TextView itemFileUploadsCountTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemFileUploadsCountText = itemFileUploadsCountText;
    this.itemFileUploadsCountTitle = itemFileUploadsCountTitle;
  }
}
