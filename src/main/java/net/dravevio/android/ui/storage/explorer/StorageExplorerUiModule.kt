/*
 * Dagger module for the storage explorer screen. It generates Android injectors for two fragments
 * and binds three view models into the ViewModel map.
 */
package net.dravevio.android.ui.storage.explorer

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey

@Module
abstract class StorageExplorerUiModule {

    /**
     * Dagger generates a subcomponent for this fragment, so its fields can be member-injected.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeFilesExplorerFragment(): FolderExplorerFragment

    @ContributesAndroidInjector
    internal abstract fun contributeFilesListFragment(): FilesListFragment

    /**
     * Each binding adds the concrete view model to the map under its ViewModelKey class. Dagger
     * ignores the method names, so they need not match the bound types.
     */
    @Binds
    @IntoMap
    @ViewModelKey(StorageExplorerViewModel::class)
    abstract fun bindObjectDetailsViewModel(objectsViewModel: StorageExplorerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FolderExplorerViewModel::class)
    abstract fun bindFilesExplorerViewModel(objectsViewModel: FolderExplorerViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FilesLayoutTypeViewModel::class)
    abstract fun bindFilesLayoutTypeViewModel(objectsViewModel: FilesLayoutTypeViewModel): ViewModel

}
