/*
 * Gives a FolderExplorerFragment its view model factory. On each injectMembers call the provider
 * is asked for a value, which the static setter stores in the fragment's field. The setter can
 * also be called directly when a factory is already at hand.
 */
package net.dravevio.android.ui.storage.explorer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class FolderExplorerFragment_MembersInjector implements MembersInjector<FolderExplorerFragment> {
  private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

  public FolderExplorerFragment_MembersInjector(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    this.viewModelFactoryProvider = viewModelFactoryProvider;
  }

  public static MembersInjector<FolderExplorerFragment> create(
      Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
    return new FolderExplorerFragment_MembersInjector(viewModelFactoryProvider);
  }

  @Override
  public void injectMembers(FolderExplorerFragment instance) {
    injectViewModelFactory(instance, viewModelFactoryProvider.get());
  }

  public static void injectViewModelFactory(FolderExplorerFragment instance,
      ViewModelProvider.Factory viewModelFactory) {
    // Overwrites any earlier value and accepts null, since nothing is checked.
    instance.viewModelFactory = viewModelFactory;
  }
}
