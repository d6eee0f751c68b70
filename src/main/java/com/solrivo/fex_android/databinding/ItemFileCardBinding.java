/*
 * Abstract binding for a card-style file item that exposes thirteen child views as public final
 * fields, each marked non-null. The constructor forwards the component, root and observed-field
 * count to ViewDataBinding, then stores each view handed in by the subclass. Because the fields
 * cannot be reassigned, callers read them directly instead of searching the view tree.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import net.dravevio.android.ui.view.ExpectableRIV;

public abstract class ItemFileCardBinding extends ViewDataBinding {
  @NonNull
  public final ImageView btnMediaPlay;

  @NonNull
  public final ImageView cardItemCancelUpload;

  /**
   * Typed as CardView, so callers get that class's API here without a cast.
   */
  @NonNull
  public final CardView cardItemContainer;

  @NonNull
  public final TextView cardItemExtension;

  @NonNull
  public final ImageView cardItemIcon;

  /**
   * Typed as the ExpectableRIV view class rather than a plain ImageView.
   */
  @NonNull
  public final ExpectableRIV cardItemImage;

  @NonNull
  public final ImageView cardItemMultiselectCheckbox;

  @NonNull
  public final ImageView cardItemRetry;

  @NonNull
  public final ImageView cardItemSettings;

  @NonNull
  public final ImageView cardItemShared;

  @NonNull
  public final TextView cardItemSize;

  @NonNull
  public final TextView cardItemTitle;

  @NonNull
  public final ProgressBar cardItemUploadingProgress;

  /**
   * Parameters arrive in alphabetical order of field name, not layout order, so a subclass must
   * line up each cast with this position.
   */
  protected ItemFileCardBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ImageView btnMediaPlay, ImageView cardItemCancelUpload, CardView cardItemContainer, TextView cardItemExtension, ImageView cardItemIcon, ExpectableRIV cardItemImage, ImageView cardItemMultiselectCheckbox, ImageView cardItemRetry, ImageView cardItemSettings, ImageView cardItemShared, TextView cardItemSize, TextView cardItemTitle, ProgressBar cardItemUploadingProgress) {
    // The base class is set up before any field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.btnMediaPlay = btnMediaPlay;
    this.cardItemCancelUpload = cardItemCancelUpload;
    this.cardItemContainer = cardItemContainer;
    this.cardItemExtension = cardItemExtension;
    this.cardItemIcon = cardItemIcon;
    this.cardItemImage = cardItemImage;
    this.cardItemMultiselectCheckbox = cardItemMultiselectCheckbox;
    this.cardItemRetry = cardItemRetry;
    this.cardItemSettings = cardItemSettings;
    this.cardItemShared = cardItemShared;
    this.cardItemSize = cardItemSize;
    this.cardItemTitle = cardItemTitle;
    this.cardItemUploadingProgress = cardItemUploadingProgress;
  }
}
