/*
 * Sets the viewModelFactory field of a ResetPasswordBeginFragment from a single Dagger provider.
 * The provider is stored in a final field and read once per injectMembers call.
 */
package net.dravevio.android.ui.auth.reset;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordBeginFragment_MembersInjector implements MembersInjector<ResetPasswordBeginFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResetPasswordBeginFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResetPasswordBeginFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResetPasswordBeginFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordBeginFragment instance) {
    // Takes a fresh value from the provider on every call and passes it to the static setter
    // below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Static field writer, usable without a provider; the given factory is stored unchanged, even
   * when null.
   */
  public static void injectViewModelFactory(ResetPasswordBeginFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
