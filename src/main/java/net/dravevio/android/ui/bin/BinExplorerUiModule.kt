/*
 * Registers the bin explorer's view models in Dagger's ViewModel map, keyed by their classes, so
 * an injected factory can create them on request.
 */
package net.dravevio.android.ui.bin

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import net.dravevio.android.common.di.ViewModelKey
import net.dravevio.android.ui.storage.explorer.FilesLayoutTypeViewModel

@Module
abstract class BinExplorerUiModule {


    @Binds
    @IntoMap
    @ViewModelKey(BinExplorerViewModel::class)
    abstract fun binExplorerViewModel(objectsViewModel: BinExplorerViewModel): ViewModel


    /**
     * The files layout view model is bound under its own class key as well.
     */
    @Binds
    @IntoMap
    @ViewModelKey(FilesLayoutTypeViewModel::class)
    abstract fun bindFilesLayoutTypeViewModel(objectsViewModel: FilesLayoutTypeViewModel): ViewModel

}
