/*
 * Dagger module for the auth screens: it adds AuthViewModel to the ViewModel map under its class
 * key and generates injectors for the two registration fragments.
 */
package net.dravevio.android.ui.auth

import androidx.lifecycle.ViewModel
import dagger.Binds
import dagger.Module
import dagger.android.ContributesAndroidInjector
import dagger.multibindings.IntoMap
import net.dravevio.android.common.di.ViewModelKey
import net.dravevio.android.ui.auth.registration.RegistrationBeginFragment
import net.dravevio.android.ui.auth.registration.RegistrationEndFragment

@Module
abstract class AuthUiModule {
    @Binds
    @IntoMap
    @ViewModelKey(AuthViewModel::class)
    abstract fun bindMainViewModel(viewModel: AuthViewModel): ViewModel

    @ContributesAndroidInjector
    internal abstract fun contributeRegistrationBeginFragment(): RegistrationBeginFragment

    @ContributesAndroidInjector
    internal abstract fun contributeRegistrationEndFragment(): RegistrationEndFragment
}
