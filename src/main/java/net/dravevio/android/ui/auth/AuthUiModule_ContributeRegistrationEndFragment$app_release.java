/*
 * Binds RegistrationEndFragment's subcomponent builder into the fragment-injector map, keyed by
 * its class. A DispatchingAndroidInjector<Fragment> held by the hosting activity can then build
 * that subcomponent and inject the fragment.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.registration.RegistrationEndFragment;

@Module(subcomponents = AuthUiModule_ContributeRegistrationEndFragment$app_release.RegistrationEndFragmentSubcomponent.class)
public abstract class AuthUiModule_ContributeRegistrationEndFragment$app_release {
    private AuthUiModule_ContributeRegistrationEndFragment$app_release() {}

    @Binds
    @IntoMap
    @FragmentKey(RegistrationEndFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegistrationEndFragmentSubcomponent.Builder builder);

    /**
     * Without modules, this subcomponent resolves everything through its parent, so a new fragment
     * dependency must be bound there.
     */
    @Subcomponent
    public interface RegistrationEndFragmentSubcomponent extends AndroidInjector<RegistrationEndFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationEndFragment> {
        }
    }
}
