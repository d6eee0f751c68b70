/*
 * Creates StorageExplorerViewModel instances through one shared factory object with no fields
 * besides itself. get(), provideInstance() and newStorageExplorerViewModel() each call the
 * no-argument constructor, so each call yields a distinct view model.
 */
package net.dravevio.android.ui.storage.explorer;

import dagger.internal.Factory;

public final class StorageExplorerViewModel_Factory implements Factory<StorageExplorerViewModel> {
  private static final StorageExplorerViewModel_Factory INSTANCE = new StorageExplorerViewModel_Factory();

  @Override
  public StorageExplorerViewModel get() {
    return provideInstance();
  }

  public static StorageExplorerViewModel provideInstance() {
    return new StorageExplorerViewModel();
  }

  public static StorageExplorerViewModel_Factory create() {
    return INSTANCE;
  }

  public static StorageExplorerViewModel newStorageExplorerViewModel() {
    return new StorageExplorerViewModel();
  }
}
