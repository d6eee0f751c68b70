/*
 * Builds FolderSelectorFragmentViewModel through its no-argument constructor. create returns one
 * shared factory, while get, provideInstance and newFolderSelectorFragmentViewModel each make a
 * new view model.
 */
package net.dravevio.android.ui.storage.transfer;

import dagger.internal.Factory;

public final class FolderSelectorFragmentViewModel_Factory implements Factory<FolderSelectorFragmentViewModel> {
    /**
     * Holds no state, so one instance serves every caller.
     */
    private static final FolderSelectorFragmentViewModel_Factory INSTANCE = new FolderSelectorFragmentViewModel_Factory();

    @Override
    public FolderSelectorFragmentViewModel get() {
        return provideInstance();
    }

    public static FolderSelectorFragmentViewModel provideInstance() {
        return new FolderSelectorFragmentViewModel();
    }

    public static FolderSelectorFragmentViewModel_Factory create() {
        return INSTANCE;
    }

    public static FolderSelectorFragmentViewModel newFolderSelectorFragmentViewModel() {
        return new FolderSelectorFragmentViewModel();
    }
}
