/*
 * Injects a SharePreviewActivity. The base-class injector's helpers set the pin lock and the
 * fragment injector, and this class writes the activity's own viewModelFactory field. The three
 * providers are captured once, and each injectMembers call queries all of them.
 */
package net.dravevio.android.ui.share;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class SharePreviewActivity_MembersInjector implements MembersInjector<SharePreviewActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  /**
   * Supplies the one field that belongs to SharePreviewActivity itself rather than to its base
   * class.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public SharePreviewActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<SharePreviewActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new SharePreviewActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(SharePreviewActivity instance) {
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The activity's own field is filled after the two inherited ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static, this lets the field be set without a provider. The value is stored as given,
   * with no null check.
   */
  public static void injectViewModelFactory(SharePreviewActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
