/*
 * Injects a QrCapturingActivity using only the two base-class fields, the pin lock and the
 * fragment injector, since this activity adds no injected field of its own. Both are written
 * through BaseInjectableActivity_MembersInjector's static setters from providers held since
 * construction.
 */
package net.dravevio.android.ui.qr;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class QrCapturingActivity_MembersInjector implements MembersInjector<QrCapturingActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public QrCapturingActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  public static MembersInjector<QrCapturingActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new QrCapturingActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(QrCapturingActivity instance) {
    // Same order as the base injector: pin lock first, then fragment injector, each fetched fresh
    // from its provider on every injectMembers call.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
