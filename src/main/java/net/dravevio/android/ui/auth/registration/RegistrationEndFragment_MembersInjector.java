/*
 * Sets the viewModelFactory field of a RegistrationEndFragment from one Dagger provider. The
 * provider is kept in a final field and read afresh on each injectMembers call.
 */
package net.dravevio.android.ui.auth.registration;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class RegistrationEndFragment_MembersInjector implements MembersInjector<RegistrationEndFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public RegistrationEndFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<RegistrationEndFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new RegistrationEndFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(RegistrationEndFragment instance) {
    // Fetches a factory once per call and writes it through the static setter below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Needs no injector instance or provider; it stores the argument as is, with no null check.
   */
  public static void injectViewModelFactory(RegistrationEndFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
