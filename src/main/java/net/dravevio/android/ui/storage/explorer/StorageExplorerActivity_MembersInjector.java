/*
 * Fills a StorageExplorerActivity's injected fields from three providers. The pin lock and the
 * fragment injector are inherited fields, so they are set through the base activity injector's
 * static setters. The view model factory belongs to this activity and is set by its own static
 * setter. All three values are fetched from their providers each time injectMembers runs.
 */
package net.dravevio.android.ui.storage.explorer;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class StorageExplorerActivity_MembersInjector implements MembersInjector<StorageExplorerActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public StorageExplorerActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<StorageExplorerActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new StorageExplorerActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(StorageExplorerActivity instance) {
    // Base class fields are filled before the subclass field, matching the order used for the
    // other activities that share this base.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static and public, so the field can be set without an injector instance; the value is stored
   * as given.
   */
  public static void injectViewModelFactory(StorageExplorerActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
