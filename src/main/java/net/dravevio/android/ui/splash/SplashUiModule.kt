/*
 * Registers SplashViewModel in Dagger's multibound ViewModel map, keyed by its class, so a
 * ViewModel factory can provide it.
 */
package net.dravevio.android.ui.splash

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey

@Module
abstract class SplashUiModule {

    @Binds
    @IntoMap
    @ViewModelKey(SplashViewModel::class)
    abstract fun bindSplashViewModel(viewModel: SplashViewModel): ViewModel
}
