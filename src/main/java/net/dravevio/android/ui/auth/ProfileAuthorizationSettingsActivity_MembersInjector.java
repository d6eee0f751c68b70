/*
 * Injects a ProfileAuthorizationSettingsActivity from three providers. The pin lock and fragment
 * injector inherited from BaseInjectableActivity are set through that class's static injectors.
 * The activity's own viewModelFactory field is then assigned directly. The view-model factory is
 * injected here but not the social-login facade, which shows that this activity does not depend on
 * BaseAuthActivity's fields.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProvider;

import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;

import javax.inject.Provider;

import net.dravevio.android.ui.base.BaseInjectableActivity_MembersInjector;
import net.dravevio.pinlock.FexPinLock;

public final class ProfileAuthorizationSettingsActivity_MembersInjector implements MembersInjector<ProfileAuthorizationSettingsActivity> {
    private final Provider<FexPinLock> fexPinLockProvider;
    private final Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider;
    private final Provider<ViewModelProvider.Factory> viewModelFactoryProvider;

    /**
     * Providers are kept unresolved until injectMembers, so building the injector does not create
     * any dependency.
     */
    public ProfileAuthorizationSettingsActivity_MembersInjector(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        this.fexPinLockProvider = fexPinLockProvider;
        this.androidInjectorProvider = androidInjectorProvider;
        this.viewModelFactoryProvider = viewModelFactoryProvider;
    }

    public static MembersInjector<ProfileAuthorizationSettingsActivity> create(Provider<FexPinLock> fexPinLockProvider, Provider<DispatchingAndroidInjector<Fragment>> androidInjectorProvider, Provider<ViewModelProvider.Factory> viewModelFactoryProvider) {
        return new ProfileAuthorizationSettingsActivity_MembersInjector(fexPinLockProvider, androidInjectorProvider, viewModelFactoryProvider);
    }

    @Override
    public void injectMembers(ProfileAuthorizationSettingsActivity instance) {
        // Inherited fields come first, in the same order as the other activity injectors.
        BaseInjectableActivity_MembersInjector.injectFexPinLock(instance, fexPinLockProvider.get());
        BaseInjectableActivity_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
        injectViewModelFactory(instance, viewModelFactoryProvider.get());
    }

    /**
     * This activity has its own viewModelFactory field, separate from BaseAuthActivity's. The
     * field must stay visible to this package for the assignment to compile.
     */
    public static void injectViewModelFactory(ProfileAuthorizationSettingsActivity instance, ViewModelProvider.Factory viewModelFactory) {
        instance.viewModelFactory = viewModelFactory;
    }
}
