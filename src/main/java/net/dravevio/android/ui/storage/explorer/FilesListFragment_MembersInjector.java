/*
 * Sets a FilesListFragment's view model factory from a provider. injectMembers fetches a value on
 * each call and hands it to the static setter. Code that already holds a factory can call that
 * setter directly.
 */
package net.dravevio.android.ui.storage.explorer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FilesListFragment_MembersInjector implements MembersInjector<FilesListFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FilesListFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FilesListFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FilesListFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FilesListFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FilesListFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Plain field assignment with no null check; injecting the same fragment again replaces the
    // earlier factory.
    instance.viewModelFactory = viewModelFactory;
  }
}
