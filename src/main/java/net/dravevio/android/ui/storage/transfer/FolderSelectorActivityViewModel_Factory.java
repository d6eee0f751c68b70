/*
 * Builds FolderSelectorActivityViewModel through its no-argument constructor. create returns one
 * shared factory, while get, provideInstance and newFolderSelectorActivityViewModel each make a
 * new view model.
 */
package net.dravevio.android.ui.storage.transfer;

import dagger.internal.Factory;

public final class FolderSelectorActivityViewModel_Factory implements Factory<FolderSelectorActivityViewModel> {
    /**
     * The factory holds no state, so this single instance serves every caller.
     */
    private static final FolderSelectorActivityViewModel_Factory INSTANCE = new FolderSelectorActivityViewModel_Factory();

    @Override
    public FolderSelectorActivityViewModel get() {
        return provideInstance();
    }

    public static FolderSelectorActivityViewModel provideInstance() {
        return new FolderSelectorActivityViewModel();
    }

    public static FolderSelectorActivityViewModel_Factory create() {
        return INSTANCE;
    }

    public static FolderSelectorActivityViewModel newFolderSelectorActivityViewModel() {
        return new FolderSelectorActivityViewModel();
    }
}
