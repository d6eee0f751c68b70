/*
 * Gives typed access to the PhotoView of the image preview layout; a subclass assigns it once, and
 * the final field keeps it fixed afterwards.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.github.chrisbanes.photoview.PhotoView;

public abstract class FrgImagePreviewBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView frgImagePreviewPhotoView;

  /**
   * Protected, so only a subclass that has located the PhotoView can build the binding.
   */
  protected FrgImagePreviewBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, PhotoView frgImagePreviewPhotoView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frgImagePreviewPhotoView = frgImagePreviewPhotoView;
  }
}
