/*
 * Sets the viewModelFactory field of a TransferFolderSelectorFragment from a provider fixed at
 * construction; no base-class fields are touched.
 */
package net.dravevio.android.ui.storage.transfer;

import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;

import javax.inject.Provider;

public final class TransferFolderSelectorFragment_MembersInjector implements MembersInjector<TransferFolderSelectorFragment> {
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    public TransferFolderSelectorFragment_MembersInjector(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<TransferFolderSelectorFragment> create(Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new TransferFolderSelectorFragment_MembersInjector(viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(TransferFolderSelectorFragment instance) {
        // The provider is asked again on each call, so each fragment gets whatever it returns
        // then.
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Writes the field directly, so the fragment must keep viewModelFactory non-private and in
     * this package.
     */
    public static void injectViewModelFactory(TransferFolderSelectorFragment instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
