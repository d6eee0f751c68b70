/*
 * Injects a ShareActivity with the pin lock and fragment injector it inherits. injectMembers
 * fetches each value from its provider and delegates the writes to the base-class injector's
 * static helpers. Nothing specific to ShareActivity is injected.
 */
package net.dravevio.android.ui.share;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class ShareActivity_MembersInjector implements MembersInjector<ShareActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public ShareActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Has the same effect as the constructor, and nothing is validated here.
   */
  public static MembersInjector<ShareActivity> create(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new ShareActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(ShareActivity instance) {
    // Both values are requested fresh from their providers on every call, in this order.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
