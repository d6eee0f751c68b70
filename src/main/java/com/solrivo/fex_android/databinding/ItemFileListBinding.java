/*
 * Abstract binding for a list-style file item that exposes thirteen child views as public final,
 * non-null fields. The constructor forwards the component, root and observed-field count to
 * ViewDataBinding, then stores each view passed in by the subclass. One of those views, the
 * container, is also the layout's root in the implementation below, and the same binding is
 * embedded as an included row by the wrapped item binding.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.dravevio.android.ui.view.ExpectableRIV;

public abstract class ItemFileListBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMediaPlay;

  @NonNull
  public final ImageView listItemCancelUpload;

  /**
   * In ItemFileListBindingImpl this is the root view itself, taken from slot 0.
   */
  @NonNull
  public final LinearLayout listItemContainer;

  @NonNull
  public final TextView listItemExtension;

  @NonNull
  public final ExpectableRIV listItemImage;

  @NonNull
  public final ImageView listItemMultiselectCheckbox;

  @NonNull
  public final TextView listItemProperties;

  /**
   * One view field is exposed for both retry and pause, unlike the card binding's separate retry
   * field.
   */
  @NonNull
  public final ImageView listItemRetryPause;

  @NonNull
  public final ImageView listItemSettings;

  @NonNull
  public final ImageView listItemShared;

  @NonNull
  public final TextView listItemSize;

  @NonNull
  public final TextView listItemTitle;

  @NonNull
  public final ProgressBar listItemUploadingProgress;

  /**
   * Parameters are in alphabetical order of field name, so a subclass must match each cast to its
   * position, not to layout order.
   */
  protected ItemFileListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMediaPlay, ImageView listItemCancelUpload, LinearLayout listItemContainer, TextView listItemExtension, ExpectableRIV listItemImage, ImageView listItemMultiselectCheckbox, TextView listItemProperties, ImageView listItemRetryPause, ImageView listItemSettings, ImageView listItemShared, TextView listItemSize, TextView listItemTitle, ProgressBar listItemUploadingProgress) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMediaPlay = btnMediaPlay;
    this.listItemCancelUpload = listItemCancelUpload;
    this.listItemContainer = listItemContainer;
    this.listItemExtension = listItemExtension;
    this.listItemImage = listItemImage;
    this.listItemMultiselectCheckbox = listItemMultiselectCheckbox;
    this.listItemProperties = listItemProperties;
    this.listItemRetryPause = listItemRetryPause;
    this.listItemSettings = listItemSettings;
    this.listItemShared = listItemShared;
    this.listItemSize = listItemSize;
    this.listItemTitle = listItemTitle;
    this.listItemUploadingProgress = listItemUploadingProgress;
  }
}
