/*
 * Injects a QRCodeActivity with the two fields it inherits. injectMembers reads one value from
 * each stored provider and passes it to the base-class injector's static helpers. There is no
 * field specific to this activity.
 */
package net.dravevio.android.ui.share;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class QRCodeActivity_MembersInjector implements MembersInjector<QRCodeActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public QRCodeActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Has the same effect as the constructor, and neither provider is checked here.
   */
  public static MembersInjector<QRCodeActivity> create(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new QRCodeActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(QRCodeActivity instance) {
    // Each get() runs once per injected activity, pin lock first.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
