/*
 * Injects a StartActivity with the same four values as BaseAuthActivity. It calls the static field
 * injectors of BaseInjectableActivity_MembersInjector and BaseAuthActivity_MembersInjector instead
 * of writing fields itself. Those calls type-check only because StartActivity is a
 * BaseAuthActivity. StartActivity adds no injected fields of its own.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class StartActivity_MembersInjector implements MembersInjector<StartActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private final Provider<SocialLoginFacade> socialLoginFacadeProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * All four providers are stored unresolved, and each one is read once per injectMembers call.
     */
    public StartActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SocialLoginFacade> socialLoginFacadeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
        this.socialLoginFacadeProvider = socialLoginFacadeProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<StartActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SocialLoginFacade> socialLoginFacadeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new StartActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, socialLoginFacadeProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(StartActivity instance) {
        // The fields are filled from the top class down: pin lock and fragment injector first,
        // then the auth fields.
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        // Reusing BaseAuthActivity's static injectors keeps the assignment of the inherited auth
        // fields in one place. A change to how BaseAuthActivity stores these fields applies here
        // automatically.
        BaseAuthActivity_MembersInjector.injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
        BaseAuthActivity_MembersInjector.injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }
}
