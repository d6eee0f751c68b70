/*
 * Sets the viewModelFactory field of a ResetPasswordEndFragment from one Dagger provider. The
 * provider is kept in a final field and queried again on each injectMembers call.
 */
package net.dravevio.android.ui.auth.reset;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class ResetPasswordEndFragment_MembersInjector implements MembersInjector<ResetPasswordEndFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public ResetPasswordEndFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<ResetPasswordEndFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new ResetPasswordEndFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(ResetPasswordEndFragment instance) {
    // One provider read per call, handed straight to the static setter below.
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  /**
   * Callable without an injector instance; it assigns the argument to the field as given, with no
   * null check.
   */
  public static void injectViewModelFactory(ResetPasswordEndFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    instance.viewModelFactory = viewModelFactory;
  }
}
