/*
 * Fills a RegistrationActivity's injectable fields from four Dagger providers, the same set the
 * login injector uses. The providers are kept in final fields from construction or create. On each
 * injectMembers call, every provider is read once. The values are routed through static setters in
 * BaseInjectableActivity_MembersInjector (pin lock and fragment injector) and
 * BaseAuthActivity_MembersInjector (social login facade and view model factory). None of the
 * fields are written here directly.
 */
package net.dravevio.android.ui.auth.registration;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.auth.BaseAuthActivity_MembersInjector;
import net.dravevio.android.ui.auth.SocialLoginFacade;
import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class RegistrationActivity_MembersInjector implements MembersInjector<RegistrationActivity> {
  private final Provider<FexPinLock> fexPinLockProvider;

  private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;

  private final Provider<SocialLoginFacade> socialLoginFacadeProvider;

  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  /**
   * Keeps the providers for later without calling them; no dependency is created at construction
   * time.
   */
  public RegistrationActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SocialLoginFacade> socialLoginFacadeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.fexPinLockProvider = fexPinLockProvider;
    this.androidInjectorProvider = androidInjectorProvider;
    this.socialLoginFacadeProvider = socialLoginFacadeProvider;
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  /**
   * Static factory that wraps the constructor; every call builds a fresh injector, and none is
   * shared between calls.
   */
  public static MembersInjector<RegistrationActivity> create(
      Provider<FexPinLock> fexPinLockProvider,
      Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider,
      Provider<SocialLoginFacade> socialLoginFacadeProvider,
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, socialLoginFacadeProvider, viewModelFactoryProvider);
  }

  /**
   * Reads each provider once per call, so injecting the same activity twice fetches values again.
   * A provider that returns null leaves a null in the field, because nothing here checks the
   * values.
   */
  @Override
  public void injectMembers(RegistrationActivity instance) {
    BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
    BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
    BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }
}
