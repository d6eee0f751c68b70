/*
 * Registers three ViewModels in a map keyed by their class, so a map-based factory can build them
 * by type. It also generates injectors for the two explorer fragments.
 */
package net.dravevio.android.ui.share

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey
import net.dravevio.android.ui.storage.explorer.FilesLayoutTypeViewModel
import net.dravevio.android.ui.storage.explorer.FilesListFragment
import net.dravevio.android.ui.storage.explorer.FolderExplorerFragment
import net.dravevio.android.ui.storage.explorer.FolderExplorerViewModel

/**
 * This is a Dagger module. It binds the share screen's ViewModels and contributes its fragment injectors.
 */
@Module
abstract class ShareUIModule {

    /**
     * Binds puts the injected instance into the map as a plain ViewModel without a factory method
     * body, and ViewModelKey supplies the map key.
     */
    @Binds
    @IntoMap
    @ViewModelKey(SharePreviewViewModel::class)
    abstract fun bindSharePreviewViewModel(viewModel: SharePreviewViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FilesLayoutTypeViewModel::class)
    abstract fun bindFilesLayoutTypeViewModel(viewModel: FilesLayoutTypeViewModel): ViewModel

    @Binds
    @IntoMap
    @ViewModelKey(FolderExplorerViewModel::class)
    abstract fun bindFolderExplorerViewModel(viewModel: FolderExplorerViewModel): ViewModel

    /**
     * Dagger generates a subcomponent that injects this fragment's dependencies when it is
     * attached.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeFolderExplorerFragment(): FolderExplorerFragment

    @ContributesAndroidInjector
    internal abstract fun contributeFilesListFragment(): FilesListFragment

}
