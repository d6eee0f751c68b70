/*
 * Supplies BinExplorerViewModel instances, which take no dependencies. create always returns one
 * shared factory object, while get, provideInstance and newBinExplorerViewModel each build a new
 * view model.
 */
package net.dravevio.android.ui.bin;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class BinExplorerViewModel_Factory implements Factory<BinExplorerViewModel> {
  private static final BinExplorerViewModel_Factory INSTANCE = new BinExplorerViewModel_Factory();

  @Override
  public BinExplorerViewModel get() {
    return provideInstance();
  }

  public static BinExplorerViewModel provideInstance() {
    return new BinExplorerViewModel();
  }

  public static BinExplorerViewModel_Factory create() {
    return INSTANCE;
  }

  public static BinExplorerViewModel newBinExplorerViewModel() {
    return new BinExplorerViewModel();
  }
}
