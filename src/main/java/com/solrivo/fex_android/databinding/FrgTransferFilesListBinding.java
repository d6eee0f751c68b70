/*
 * Gives typed, final access to the four views of the transfer files list layout: a create-folder
 * button, two text views and a RecyclerView. A subclass hands each of them in once through the
 * protected constructor.
 */
package com.solrivo.fex_android.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class FrgTransferFilesListBinding extends ViewDataBinding {
  @NonNull
  public final Button frgTransferFilesListCreateFolderButton;

  @NonNull
  public final TextView frgTransferFilesListEmpty;

  @NonNull
  public final TextView frgTransferFilesListFolderPatchTextView;

  @NonNull
  public final RecyclerView frgTransferFilesListRecyclerView;

  /**
   * Views arrive in the alphabetical order of the field names, so a subclass must pass them by
   * that position; the two TextViews could be swapped without a compile error.
   */
  protected FrgTransferFilesListBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, Button frgTransferFilesListCreateFolderButton, TextView frgTransferFilesListEmpty, TextView frgTransferFilesListFolderPatchTextView, RecyclerView frgTransferFilesListRecyclerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frgTransferFilesListCreateFolderButton = frgTransferFilesListCreateFolderButton;
    this.frgTransferFilesListEmpty = frgTransferFilesListEmpty;
    this.frgTransferFilesListFolderPatchTextView = frgTransferFilesListFolderPatchTextView;
    this.frgTransferFilesListRecyclerView = frgTransferFilesListRecyclerView;
  }
}
