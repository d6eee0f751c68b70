/*
 * Exposes the sorting dialog's views as public final fields and declares the click listener bound
 * to them. Each of the three sort keys (name, date and size) has a plain row and a Desc row. Each
 * row is a LinearLayout with an icon and a text. The subclass finds all eighteen views and passes
 * them to the protected constructor. It also implements setClick, which stores the listener in
 * mClick so the next binding pass can set it on the six rows.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public abstract class DlgSortingBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout dlgSortingDate;

  @NonNull
  public final LinearLayout dlgSortingDateDesc;

  @NonNull
  public final ImageView dlgSortingDateIcon;

  @NonNull
  public final ImageView dlgSortingDateIconDesc;

  @NonNull
  public final TextView dlgSortingDateText;

  @NonNull
  public final TextView dlgSortingDateTextDesc;

  @NonNull
  public final LinearLayout dlgSortingName;

  @NonNull
  public final LinearLayout dlgSortingNameDesc;

  @NonNull
  public final ImageView dlgSortingNameIcon;

  @NonNull
  public final ImageView dlgSortingNameIconDesc;

  @NonNull
  public final TextView dlgSortingNameText;

  @NonNull
  public final TextView dlgSortingNameTextDesc;

  @NonNull
  public final LinearLayout dlgSortingSize;

  @NonNull
  public final LinearLayout dlgSortingSizeDesc;

  @NonNull
  public final ImageView dlgSortingSizeIcon;

  @NonNull
  public final ImageView dlgSortingSizeIconDesc;

  @NonNull
  public final TextView dlgSortingSizeText;

  @NonNull
  public final TextView dlgSortingSizeTextDesc;

  @Bindable
  protected OnClickListener mClick;

  /**
   * The subclass must pass each view in the position of its matching field. Swapping two views of
   * the same type would still compile but would bind the wrong view.
   */
  protected DlgSortingBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, LinearLayout dlgSortingDate, LinearLayout dlgSortingDateDesc, ImageView dlgSortingDateIcon, ImageView dlgSortingDateIconDesc, TextView dlgSortingDateText, TextView dlgSortingDateTextDesc, LinearLayout dlgSortingName, LinearLayout dlgSortingNameDesc, ImageView dlgSortingNameIcon, ImageView dlgSortingNameIconDesc, TextView dlgSortingNameText, TextView dlgSortingNameTextDesc, LinearLayout dlgSortingSize, LinearLayout dlgSortingSizeDesc, ImageView dlgSortingSizeIcon, ImageView dlgSortingSizeIconDesc, TextView dlgSortingSizeText, TextView dlgSortingSizeTextDesc) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dlgSortingDate = dlgSortingDate;
    this.dlgSortingDateDesc = dlgSortingDateDesc;
    this.dlgSortingDateIcon = dlgSortingDateIcon;
    this.dlgSortingDateIconDesc = dlgSortingDateIconDesc;
    this.dlgSortingDateText = dlgSortingDateText;
    this.dlgSortingDateTextDesc = dlgSortingDateTextDesc;
    this.dlgSortingName = dlgSortingName;
    this.dlgSortingNameDesc = dlgSortingNameDesc;
    this.dlgSortingNameIcon = dlgSortingNameIcon;
    this.dlgSortingNameIconDesc = dlgSortingNameIconDesc;
    this.dlgSortingNameText = dlgSortingNameText;
    this.dlgSortingNameTextDesc = dlgSortingNameTextDesc;
    this.dlgSortingSize = dlgSortingSize;
    this.dlgSortingSizeDesc = dlgSortingSizeDesc;
    this.dlgSortingSizeIcon = dlgSortingSizeIcon;
    this.dlgSortingSizeIconDesc = dlgSortingSizeIconDesc;
    this.dlgSortingSizeText = dlgSortingSizeText;
    this.dlgSortingSizeTextDesc = dlgSortingSizeTextDesc;
  }

  /**
   * DlgSortingBindingImpl stores the listener and schedules a rebind. The new listener reaches the
   * rows only when executeBindings runs.
   */
  public abstract void setClick(@Nullable OnClickListener click);

  @Nullable
  public OnClickListener getClick() {
    return mClick;
  }
}
