/*
 * Hands out LoadingViewModel instances, which take no dependencies. create returns a single static
 * factory object, and each of get, provideInstance and newLoadingViewModel constructs a fresh view
 * model.
 */
package net.dravevio.android.ui.loading;

import dagger.internal.Factory;

@SuppressWarnings({
    "unchecked",
    "rawtypes"
})
public final class LoadingViewModel_Factory implements Factory<LoadingViewModel> {
  private static final LoadingViewModel_Factory INSTANCE = new LoadingViewModel_Factory();

  @Override
  public LoadingViewModel get() {
    return provideInstance();
  }

  public static LoadingViewModel provideInstance() {
    return new LoadingViewModel();
  }

  public static LoadingViewModel_Factory create() {
    return INSTANCE;
  }

  public static LoadingViewModel newLoadingViewModel() {
    return new LoadingViewModel();
  }
}
