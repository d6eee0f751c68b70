/*
 * Injects a ProfileSettingsActivity. The two fields it inherits go through the base-class
 * injector's static helpers, and its own view-model factory field is written directly. The three
 * providers are captured once, at construction, and queried again on every injectMembers call, so
 * injecting two activities calls each provider twice.
 */
package net.dravevio.android.ui.settings;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class ProfileSettingsActivity_MembersInjector implements MembersInjector<ProfileSettingsActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  /**
   * Supplies the activity's own viewModelFactory field, which is the only member not handled by
   * the base-class injector.
   */
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ProfileSettingsActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ProfileSettingsActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ProfileSettingsActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ProfileSettingsActivity instance) {
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // The subclass's own field is filled last, after both inherited ones.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Being static and public, this lets the field be set without any provider. The value is stored
   * as given, including null, so the field must be visible within this package.
   */
  public static void injectViewModelFactory(ProfileSettingsActivity instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
