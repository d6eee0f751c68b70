/*
 * Injects a SecuritySettingsActivity with only the pin lock and fragment injector it inherits from
 * its base activity. Each injectMembers call asks the two stored providers for a value and hands
 * each value to the base-class injector's matching static helper.
 */
package net.dravevio.android.ui.settings;

import androidx.fragment.app.Fragment;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class SecuritySettingsActivity_MembersInjector implements MembersInjector<SecuritySettingsActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  public SecuritySettingsActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
  }

  /**
   * Has the same effect as calling the constructor. No provider is checked for null until
   * injectMembers calls it.
   */
  public static MembersInjector<SecuritySettingsActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider) {
    return new SecuritySettingsActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider);
  }

  @Override
  public void injectMembers(SecuritySettingsActivity instance) {
    // Inherited fields are filled in a fixed order, pin lock first, then the fragment injector.
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
  }
}
