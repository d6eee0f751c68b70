/*
 * Hands out FolderExplorerViewModel instances through a single shared factory object. get(),
 * provideInstance() and newFolderExplorerViewModel() each construct a new view model with no
 * arguments, so no instance is reused between calls.
 */
package net.dravevio.android.ui.storage.explorer;

import dagger.internal.Factory;

public final class FolderExplorerViewModel_Factory implements Factory<FolderExplorerViewModel> {
  private static final FolderExplorerViewModel_Factory INSTANCE = new FolderExplorerViewModel_Factory();

  @Override
  public FolderExplorerViewModel get() {
    return provideInstance();
  }

  public static FolderExplorerViewModel provideInstance() {
    return new FolderExplorerViewModel();
  }

  public static FolderExplorerViewModel_Factory create() {
    return INSTANCE;
  }

  public static FolderExplorerViewModel newFolderExplorerViewModel() {
    return new FolderExplorerViewModel();
  }
}
