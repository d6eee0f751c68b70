/*
 * Fills the two injected fields of a BaseInjectableActivity, the pin lock and the fragment
 * injector, from providers held since construction. injectMembers pulls one value from each
 * provider and writes it through the static setters, which the subclass injectors also call so
 * those base fields are always written the same way.
 */
package net.dravevio.android.ui.base;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.pinlock.FexPinLock;

public final class BaseInjectableActivity_MembersInjector implements MembersInjector<BaseInjectableActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public BaseInjectableActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Keeps no cache: each call builds a new injector around the given providers, exactly as the
   * constructor does.
   */
  public static MembersInjector<BaseInjectableActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new BaseInjectableActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(BaseInjectableActivity instance) {
    // The pin lock is written before the fragment injector, and each call asks the providers
    // afresh, so whether repeated injections get the same objects depends on how those providers
    // are scoped.
    injectFexPinLock(instance, fexPinLockProvider.get());
    injectAndroidInjector(instance, androidInjectorProvider.get());
  }

  public static void injectFexPinLock(BaseInjectableActivity instance, FexPinLock fexPinLock) {
    instance.fexPinLock = fexPinLock;
  }

  public static void injectAndroidInjector(BaseInjectableActivity instance,
      DispatchingAndroidInjector<Fragment> androidInjector) {
    instance.androidInjector = androidInjector;
  }
}
