/*
 * Makes RegistrationBeginFragment injectable. Its subcomponent builder goes into the
 * support-fragment injector map, keyed by the fragment class. A
 * DispatchingAndroidInjector<Fragment>, like the one placed into the auth activities, looks up
 * that key when the fragment requests injection.
 */
package net.dravevio.android.ui.auth;

import androidx.fragment.app.Fragment;

import dagger.Binds;
import dagger.Module;
import dagger.Subcomponent;
import dagger.android.AndroidInjector;
import dagger.android.support.FragmentKey;
import dagger.multibindings.IntoMap;

import net.dravevio.android.ui.auth.registration.RegistrationBeginFragment;

@Module(subcomponents = AuthUiModule_ContributeRegistrationBeginFragment$app_release.RegistrationBeginFragmentSubcomponent.class)
public abstract class AuthUiModule_ContributeRegistrationBeginFragment$app_release {
    private AuthUiModule_ContributeRegistrationBeginFragment$app_release() {}

    @Binds
    @IntoMap
    @FragmentKey(RegistrationBeginFragment.class)
    abstract AndroidInjector.Factory<? extends Fragment> bindAndroidInjectorFactory(RegistrationBeginFragmentSubcomponent.Builder builder);

    /**
     * The subcomponent has no modules, so the fragment's dependencies come only from its enclosing
     * component.
     */
    @Subcomponent
    public interface RegistrationBeginFragmentSubcomponent extends AndroidInjector<RegistrationBeginFragment> {

        @Subcomponent.Builder
        abstract class Builder extends AndroidInjector.Builder<RegistrationBeginFragment> {
        }
    }
}
