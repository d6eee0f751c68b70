/*
 * Adds LoadingViewModel to Dagger's ViewModel map under its class key, so the injected factory in
 * the loading screen can create it.
 */
package net.dravevio.android.ui.loading

import androidx.lifecycle.ViewModel

import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap

import net.dravevio.android.common.di.ViewModelKey

@Module
abstract class LoadingUiModule {

    @Binds
    @IntoMap
    @ViewModelKey(LoadingViewModel::class)
    abstract fun bindMainViewModel(viewModel: LoadingViewModel): ViewModel

}
