/*
 * Fills the two fields that BaseFileManagerInjectableActivity inherits from its base activity: a
 * pin lock and a fragment injector. Each is fetched from its provider and passed to the base
 * activity injector's static setters. This type has no injected fields of its own, so nothing is
 * set beyond what the base defines.
 */
package net.dravevio.android.ui.storage;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class BaseFileManagerInjectableActivity_MembersInjector implements MembersInjector<BaseFileManagerInjectableActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public BaseFileManagerInjectableActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<BaseFileManagerInjectableActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new BaseFileManagerInjectableActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseFileManagerInjectableActivity instance) {
    // Values are fetched only when an instance is injected, not when this injector is built, so
    // the providers run once per injected activity.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
