/*
 * Sets the viewModelFactory field of a RegistrationBeginFragment from a single Dagger provider.
 * The provider is held in a final field and is read again on every injectMembers call.
 */
package net.dravevio.android.ui.auth.registration;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationBeginFragment_MembersInjector implements MembersInjector<RegistrationBeginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationBeginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationBeginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationBeginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationBeginFragment instance) {
    // Pulls one factory from the provider per call and routes it through the static setter below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static, so it can be called without an injector or provider; it writes the value as given,
   * null included.
   */
  public static void injectViewModelFactory(RegistrationBeginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
