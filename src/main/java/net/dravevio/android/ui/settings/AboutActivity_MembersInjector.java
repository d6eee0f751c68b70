/*
 * Fills the two dependency fields an AboutActivity inherits from its base activity. The
 * constructor or create() stores two providers, and each injectMembers call takes one value from
 * each provider and passes it to the base-class injector's static helpers. The activity has no
 * injected fields of its own, so these two values make up its whole injection.
 */
package net.dravevio.android.ui.settings;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class AboutActivity_MembersInjector implements MembersInjector<AboutActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public AboutActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Has the same effect as the constructor. Neither provider is checked for null here, so a null
   * only fails later, when injectMembers calls get().
   */
  public static MembersInjector<AboutActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new AboutActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(AboutActivity instance) {
    // The pin lock is set first and then the fragment injector. Each get() may build a new object
    // or return a shared one, depending on how the provider was bound.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
