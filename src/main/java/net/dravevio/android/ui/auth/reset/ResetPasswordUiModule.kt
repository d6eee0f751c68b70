/*
 * Registers ResetPasswordViewModel in Dagger's view-model map keyed by its class and generates
 * injectors for both reset-password fragments.
 */
package net.dravevio.android.ui.auth.reset

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey

@Module
abstract class ResetPasswordUiModule {

    /**
     * This map entry lets the injected factory create the view model.
     */
    @Binds
    @IntoMap
    @ViewModelKey(ResetPasswordViewModel::class)
    abstract fun bindMainViewModel(viewModel: ResetPasswordViewModel): ViewModel

    @ContributesAndroidInjector
    internal abstract fun contributeResetPasswordBeginFragment(): ResetPasswordBeginFragment

    @ContributesAndroidInjector
    internal abstract fun contributeResetPasswordEndFragment(): ResetPasswordEndFragment
}
