/*
 * Dagger module that binds both folder selector ViewModels into the ViewModel map, keyed by class
 * for the factory, and generates an Android injector for the selector fragment.
 */
package net.dravevio.android.ui.storage.transfer

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey

@Module
abstract class FolderSelectorUIModule {

    @ViewModelKey(FolderSelectorActivityViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindMainTransferFolderSelectorActivityViewModel(fragmentViewModel: FolderSelectorActivityViewModel): ViewModel

    @ViewModelKey(FolderSelectorFragmentViewModel::class)
    @Binds
    @IntoMap
    abstract fun bindMainTransferFolderSelectorFragmentViewModel(fragmentViewModel: FolderSelectorFragmentViewModel): ViewModel


    /**
     * Dagger generates a subcomponent that injects TransferFolderSelectorFragment.
     */
    @ContributesAndroidInjector
    internal abstract fun contributeTransferFolderSelectorFragment(): TransferFolderSelectorFragment
}
