/*
 * Fills the injected fields of a BaseAuthActivity from four providers. injectMembers calls each
 * provider once per injection. It sets the inherited pin-lock and fragment-injector fields through
 * BaseInjectableActivity_MembersInjector, and then sets the class's own social-login and
 * view-model-factory fields. The static per-field methods let injectors of subclasses, such as
 * StartActivity_MembersInjector, reuse these assignments without holding this class.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class BaseAuthActivity_MembersInjector implements MembersInjector<BaseAuthActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private final Provider<SocialLoginFacade> socialLoginFacadeProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Providers are stored rather than resolved, so each injectMembers call fetches values at
     * injection time according to each binding's scope.
     */
    public BaseAuthActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SocialLoginFacade> socialLoginFacadeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
        this.socialLoginFacadeProvider = socialLoginFacadeProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<BaseAuthActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<SocialLoginFacade> socialLoginFacadeProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new BaseAuthActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, socialLoginFacadeProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(BaseAuthActivity instance) {
        // Superclass fields are set first, so inherited state is in place before the subclass's
        // own fields are assigned.
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectSocialLoginFacade(instance, socialLoginFacadeProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * Direct field assignment requires socialLoginFacade to be non-private and accessible from
     * this package. Making it private would break injection here and in subclass injectors.
     */
    public static void injectSocialLoginFacade(BaseAuthActivity instance, SocialLoginFacade socialLoginFacade) {
        instance.socialLoginFacade = socialLoginFacade;
    }

    /**
     * Whatever the provider returns, null included, is stored as is, with no check.
     */
    public static void injectViewModelFactory(BaseAuthActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
